/*
 * Runs a chance-based effect that pushes monsters back and restores the defender's health.
 * calculateGodsBlessing rolls the chance into the godsBlessing flag. startGodsBlessing sets
 * running, sends each listed monster other than EndgegnerKopf, EndgegnerFuss and EndgegnerHand
 * instances toward x = camera width minus its width, and flies a sprite into view. A chain of
 * callbacks follows: the entry path's finish calls animate, the animation's finish calls flyOut
 * and setFullHP, and the exit path's start shows a breeze animation. The exit path's finish
 * releases every monster in the list and clears both running and godsBlessing, and the same list
 * object is carried through every callback.
 */
package com.caldaro.nightmaredefender.z;

import android.util.Log;

import com.caldaro.nightmaredefender.attributes.Attribute;
import com.caldaro.nightmaredefender.manager.App;
import com.caldaro.nightmaredefender.settings.GlobalGameData;
import com.caldaro.nightmaredefender.z.defender.DefendingObject;
import com.caldaro.nightmaredefender.z.monster.BounceAttackMonster;
import com.caldaro.nightmaredefender.z.monster.EndgegnerFuss;
import com.caldaro.nightmaredefender.z.monster.EndgegnerHand;
import com.caldaro.nightmaredefender.z.monster.EndgegnerKopf;
import com.caldaro.nightmaredefender.z.monster.Monster;

import java.util.LinkedList;
import java.util.Random;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.PathModifier;
import org.andengine.entity.sprite.AnimatedSprite;

public class GodsBlessing {

	private Random random;
	private boolean godsBlessing;
	private DefendingObject defender;
	private AnimatedSprite sprite;
	/**
	 * True from startGodsBlessing until the exit path finishes, about 2.65 s (0.4 + 1.85 + 0.4) by
	 * the timings below.
	 */
	private boolean running;
	LinkedList<Monster> nonCollidedMonster = new LinkedList<Monster>();
	App app;
	MonsterManager monsterManager;
	private GlobalGameData globalGameData;
	private AnimatedSprite healingBreezeSprite;

	public GodsBlessing(DefendingObject defender, AnimatedSprite sprite, App activity, MonsterManager monsterManager, AnimatedSprite healingBreezeSprite) {
		super();
		this.defender = defender;
		this.sprite = sprite;

		this.app = activity;
		this.monsterManager = monsterManager;

		this.healingBreezeSprite = healingBreezeSprite;

		random = new Random();
		
		this.globalGameData = GlobalGameData.getInstance(activity);
	}

	public AnimatedSprite getSprite() {
		return sprite;
	}

	public void setSprite(AnimatedSprite sprite) {
		this.sprite = sprite;
	}

	public boolean isGodsBlessing() {
		return godsBlessing;
	}

	public void setGodsBlessing(boolean godsBlessing) {
		this.godsBlessing = godsBlessing;
	}

	/**
	 * Uses attribute 14 of the current slot as a percent. A null attribute or an effect of 1 gives
	 * 0 and never triggers, while an effect of 25 succeeds on rolls 0 to 24 of nextInt(100).
	 */
	public void calculateGodsBlessing() {
		
		Attribute godsBlessingAttribute = globalGameData.getAttribute(GlobalGameData.currentSlot, 14);
		
		int prozent = 0;
		if(godsBlessingAttribute != null){
			prozent = godsBlessingAttribute.getCurrentEffect();
			if(prozent == 1){
				prozent = 0;
			}
		}
		
		int zufallszahl = random.nextInt(100);
		Log.d("godsBlessing", "zufallszahl: " + zufallszahl);
		if (zufallszahl < prozent) {
			godsBlessing = true;

		} else {
			godsBlessing = false;
		}

	}

	/**
	 * Attaches the breeze sprite only when it has no parent, plays tiles 0 to 4 once at 70 ms
	 * each, then queues its detach on the update thread instead of detaching inside the callback.
	 */
	protected void animateExplosion() {
		if (!healingBreezeSprite.hasParent()) {
			monsterManager.getMonsterLayer().attachChild(healingBreezeSprite);
		}
		healingBreezeSprite.setPosition(-60, 55);

		healingBreezeSprite.animate(new long[] { 70, 70, 70, 70, 70 }, new int[] { 0, 1, 2, 3, 4 }, false, new AnimatedSprite.IAnimationListener() {

			@Override
			public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
			}

			@Override
			public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {
			}

			@Override
			public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {
			}

			@Override
			public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
				app.getBaseGameActivity().runOnUpdateThread(new Runnable() {

					@Override
					public void run() {
						healingBreezeSprite.detachSelf();

					}
				});
			}
		});
	}

	/**
	 * Plays eleven frames: tiles 0, 1, 2, 1, 2, 3 at 250 ms each and tiles 4 to 8 at 70 ms each,
	 * 1500 + 350 = 1850 ms in all. Full HP is restored only at the end, as the exit flight starts.
	 */
	public void animate(final LinkedList<Monster> monsterList) {
		getSprite().animate(new long[] { 250, 250, 250, 250, 250, 250, 70, 70, 70, 70, 70 }, new int[] { 0, 1, 2, 1, 2, 3, 4, 5, 6, 7, 8 }, false, new AnimatedSprite.IAnimationListener() {

			@Override
			public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
			}

			@Override
			public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {
			}

			@Override
			public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {
			}

			@Override
			public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
				// Flug raus
				flyOut(monsterList);

				defender.setFullHP();

			}
		});

	}

	/**
	 * Leaves from the entry path's end point, half the camera height less half the sprite height,
	 * and goes to y = -height in 0.4 s.
	 */
	protected void flyOut(final LinkedList<Monster> monsterList) {

		float x = 250;
		float y0 = app.getCamera().getHeight() / 2 - getSprite().getHeight() / 2;
		float y1 = -getSprite().getHeight();

		// Pfad mit allen Punkten festlegen
		PathModifier.Path enteringPath = new PathModifier.Path(2).to(x, y0).to(x, y1);

		// Modifikation fuer FLugeffekt definieren
		PathModifier mod = new PathModifier(0.4f, enteringPath, createIPathModifierListenerForFlyingOut(monsterList)) {
		};
		getSprite().registerEntityModifier(mod);

	}

	private PathModifier.IPathModifierListener createIPathModifierListenerForFlyingOut(final LinkedList<Monster> monsterList) {
		return new PathModifier.IPathModifierListener() {

			@Override
			public void onPathStarted(PathModifier pPathModifier, IEntity pEntity) {
				animateExplosion();
			}

			@Override
			public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
			}

			@Override
			public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
			}

			@Override
			public void onPathFinished(PathModifier pPathModifier, IEntity pEntity) {

				// Every monster in the list is reset here, including those skipped in
				// startGodsBlessing and any added to the list since. Each has its push-back,
				// stopped, collided and bounce flags cleared and its animation restarted.
				for (Monster monster : monsterList) {
					monster.setBounceMonsterFlag(false);
					monster.setIsCollided(false);

					monster.setStoppedStatus(false);
					monster.setGodsBlessingPushBack(false);
					monster.animateMonster();

					// Only BounceAttackMonster instances get recoilable set back to true.
					if (monster instanceof BounceAttackMonster)
						monster.setRecoilable(true);
				}
				// Cleared after the loop, so isRunning stays true until every monster has been
				// released.
				running = false;
				setGodsBlessing(false);
			}
		};
	}

	public void startGodsBlessing(final LinkedList<Monster> monsterList) {
		running = true;
		// Monster ausser den Endgegner-Teilen nach rechts zurueckschieben
		for (Monster monster : monsterList) {
			// Null entries and the three excluded types are skipped. For the rest, existing
			// modifiers, update handlers and animation are removed before the push-back path is
			// registered.
			if (monster != null && !(monster instanceof EndgegnerKopf) && !(monster instanceof EndgegnerFuss) && !(monster instanceof EndgegnerHand)) {
				monster.clearEntityModifiers();
				monster.clearUpdateHandlers();
				monster.stopAnimation();
				monster.setGodsBlessingPushBack(true);
				monster.setStoppedStatus(true);

				// Keeps the monster's y and moves x to the camera width minus its width; with a
				// camera width of 800 and a monster 60 wide, it ends at x 740.
				PathModifier.Path path = new PathModifier.Path(2).to(monster.getX(), monster.getY()).to(app.getCamera().getWidth() - monster.getWidth(), monster.getY());

				monster.moveMonsterWithPath(path, 1);
			}
		}
		// Position unterhalb der Szene
		float x = 250;
		float y0 = getSprite().getHeight() + app.getCamera().getHeight();
		// Centres the sprite vertically: a camera height of 480 and a sprite height of 100 give y
		// 190.
		float y1 = app.getCamera().getHeight() / 2 - getSprite().getHeight() / 2;

		getSprite().setVisible(true);
		getSprite().setPosition(x, y0);
		getSprite().setCurrentTileIndex(0);

		// Pfad mit allen Punkten festlegen
		PathModifier.Path enteringPath = new PathModifier.Path(2).to(x, y0).to(x, y1);

		// Modifikation fuer FLugeffekt definieren
		PathModifier mod = new PathModifier(0.4f, enteringPath, createIPathModifierListener(monsterList)) {
		};
		getSprite().registerEntityModifier(mod);

		// The sound starts with the entry flight, before the animation plays.
		app.getSoundPack().playGodsBlessingSound(true);

	}

	private PathModifier.IPathModifierListener createIPathModifierListener(final LinkedList<Monster> monsterList) {
		return new PathModifier.IPathModifierListener() {

			@Override
			public void onPathStarted(PathModifier pPathModifier, IEntity pEntity) {
			}

			@Override
			public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
			}

			@Override
			public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
			}

			@Override
			public void onPathFinished(PathModifier pPathModifier, IEntity pEntity) {
				// Starting the animation here makes it wait for the 0.4 s entry; the same monster
				// list is passed on for the final reset.
				animate(monsterList);
			}
		};
	}

	public boolean isRunning() {
		return running;
	}

}
