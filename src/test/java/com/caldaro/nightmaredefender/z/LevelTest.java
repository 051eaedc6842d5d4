package com.caldaro.nightmaredefender.z;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.MotionEvent;

import com.caldaro.nightmaredefender.GameTest;
import com.caldaro.nightmaredefender.attributes.AttributeCreator;
import com.caldaro.nightmaredefender.database.EquipSlot;
import com.caldaro.nightmaredefender.database.SaveSlot;
import com.caldaro.nightmaredefender.database.SaveSlotsDataBase;
import com.caldaro.nightmaredefender.manager.App;
import com.caldaro.nightmaredefender.settings.GlobalGameData;
import com.caldaro.nightmaredefender.util.RewardService;
import com.caldaro.nightmaredefender.z.extensions.SpeechBubble;
import com.caldaro.nightmaredefender.z.monster.Monster;
import com.caldaro.nightmaredefender.z.monster.NotShootableMonster;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.andengine.entity.IEntity;
import org.andengine.entity.shape.IAreaShape;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;

/** Sets up a save slot through the game's database classes, then plays into its stage by taps. */
public abstract class LevelTest extends GameTest {

	protected GameManagerScene2 game;

	protected App app() {
		return RewardService.app;
	}

	/**
	 * Starts the game, stores slot 1 (stage, player level, attributes as {id, value}, equip slots as
	 * {slot, item}), loads it from the menu and presses Play on the upgrade screen.
	 */
	protected GameManagerScene2 enterLevel(int stage, int level, int[][] attributes, int[][] equips) {
		start();
		waitReal(700);
		GlobalGameData data = GlobalGameData.getInstance(app());
		data.writeSlotToDatabase(new SaveSlot(1, stage, level, 0, 0, 5, 0));
		for (int[] a : attributes) {
			data.writeAttributeToDatabase(AttributeCreator.createAttribute(a[0], a[1]), 1);
		}
		SaveSlotsDataBase db = new SaveSlotsDataBase(activity);
		for (int[] e : equips) {
			if (db.updateEquipSlot(new EquipSlot(1, e[0], e[1]), 1) == 0) {
				db.addEquipSlotEntry(new EquipSlot(1, e[0], e[1]), 1);
			}
		}
		tapEntity(find(scene(), "Play"));
		idle(1);
		tapEntity(find(scene(), "Load"));
		idle(1);
		assertEquals(1, GlobalGameData.currentSlot);
		waitReal(700);
		tapEntity(find(hud(), app().getResourceManager().playbuttonTextureRegion));
		waitReal(500);
		idle(0.5f);
		game = (GameManagerScene2) scene();
		return game;
	}

	protected IEntity scene() {
		return activity.getEngine().getScene();
	}

	protected IEntity hud() {
		return activity.getEngine().getCamera().getHUD();
	}

	/** The first visible entity below root that is a button labelled key, or a sprite of region key. */
	protected IEntity find(IEntity root, Object key) {
		for (int i = 0; i < root.getChildCount(); i++) {
			IEntity c = root.getChildByIndex(i);
			if (c.isVisible() && (c instanceof Sprite && ((Sprite) c).getTextureRegion() == key
					|| c instanceof ButtonSprite && key.equals(label(c)))) {
				return c;
			}
			IEntity r = find(c, key);
			if (r != null) {
				return r;
			}
		}
		return null;
	}

	/** The first visible text below root that starts with the given words. */
	protected Text findText(IEntity root, String start) {
		for (int i = 0; i < root.getChildCount(); i++) {
			IEntity c = root.getChildByIndex(i);
			if (c.isVisible() && c instanceof Text && ((Text) c).getText().toString().startsWith(start)) {
				return (Text) c;
			}
			Text r = c.isVisible() ? findText(c, start) : null;
			if (r != null) {
				return r;
			}
		}
		return null;
	}

	private static String label(IEntity button) {
		for (int j = 0; j < button.getChildCount(); j++) {
			IEntity t = button.getChildByIndex(j);
			if (t instanceof Text && t.isVisible()) {
				return ((Text) t).getText().toString();
			}
		}
		return null;
	}

	/** Where the centre of the entity shows on the screen. */
	protected float[] screenPoint(IEntity e) {
		assertNotNull(e);
		float[] p = e.convertLocalToSceneCoordinates(((IAreaShape) e).getWidth() / 2, ((IAreaShape) e).getHeight() / 2);
		IEntity root = e;
		while (root.getParent() != null) {
			root = root.getParent();
		}
		if (root != hud()) {
			p[0] -= activity.getEngine().getCamera().getXMin();
			p[1] -= activity.getEngine().getCamera().getYMin();
		}
		return p;
	}

	protected void tapEntity(IEntity e) {
		float[] p = screenPoint(e);
		tap(p[0], p[1]);
	}

	/** Presses on the entity, drags it to the point and lets go there. */
	protected void drag(IEntity from, float x, float y) {
		float[] p = screenPoint(from);
		touch(MotionEvent.ACTION_DOWN, p[0], p[1]);
		idle(0.05f);
		touch(MotionEvent.ACTION_MOVE, (p[0] + x) / 2, (p[1] + y) / 2);
		idle(0.05f);
		touch(MotionEvent.ACTION_MOVE, x, y);
		idle(0.05f);
		touch(MotionEvent.ACTION_UP, x, y);
		idle(0.05f);
	}

	/** Lets game time pass in small steps until the condition holds; fails after the given seconds. */
	protected void idleUntil(BooleanSupplier condition, float seconds) {
		for (float t = 0; !condition.getAsBoolean(); t += 0.1f) {
			if (t > seconds) {
				throw new AssertionError("not reached in " + seconds + " s of game time at "
						+ new Throwable().getStackTrace()[1]);
			}
			idle(0.1f);
		}
	}

	/** The text of the speech bubble that shows, once all of it is shown; null when none shows. */
	protected String bubbleText() {
		SpeechBubble bubble = find(SpeechBubble.class, b -> b.isVisible() && b.hasParent());
		if (bubble == null) {
			return null;
		}
		idleUntil(bubble::isTextCompletlyDisplayed, 10);
		return findText(bubble, "").getText().toString();
	}

	/**
	 * Holds a finger on the field and keeps aiming at the nearest living shootable monster until
	 * the condition holds; fails after the given seconds of game time.
	 */
	protected void shootUntil(BooleanSupplier condition, float seconds) {
		shootAt(() -> {
			Monster nearest = null;
			for (Monster m : game.getMonsterList()) {
				if (!m.isDead() && !(m instanceof NotShootableMonster) && m.getX() < 790
						&& (nearest == null || m.getX() < nearest.getX())) {
					nearest = m;
				}
			}
			return nearest;
		}, condition, seconds);
	}

	/** Holds a finger on the field, aiming at the middle of the given sprite, until the condition holds. */
	protected void shootAt(Supplier<? extends IAreaShape> target, BooleanSupplier condition, float seconds) {
		touch(MotionEvent.ACTION_DOWN, 500, 250);
		for (float t = 0; !condition.getAsBoolean(); t += 0.1f) {
			if (t > seconds) {
				throw new AssertionError("not reached in " + seconds + " s of shooting at "
						+ new Throwable().getStackTrace()[1]);
			}
			IAreaShape aim = target.get();
			if (aim != null) {
				touch(MotionEvent.ACTION_MOVE, aim.getX() + aim.getWidth() / 2, aim.getY() + aim.getHeight() / 2);
			}
			idle(0.1f);
		}
		touch(MotionEvent.ACTION_UP, 500, 250);
		idle(0.1f);
	}

	/** The first living monster fully on the screen, or null. */
	protected Monster monsterOnField() {
		for (Monster m : game.getMonsterList()) {
			if (!m.isDead() && m.getX() > 250 && m.getX() + m.getWidth() < 780) {
				return m;
			}
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	protected static <T> T field(Object o, String name) {
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return (T) f.get(o);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		throw new IllegalArgumentException(name);
	}
}
