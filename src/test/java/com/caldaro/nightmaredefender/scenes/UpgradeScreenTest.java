/*
 * Drives the game from the main menu through the save-slot cards into the upgrade screen with
 * taps, swipes and back keys, then checks what the screens show against what the slot database
 * stores. Progress is written to the database before start(), and attributes after it. load() is
 * the shared path: it taps Play, swipes to the slot's page, taps Load and waits for the scene and
 * its HUD. Finders such as texts, selector and items walk the entity tree depth-first, so every
 * check reads the same scene graph a player would see.
 */
package com.caldaro.nightmaredefender.scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.caldaro.nightmaredefender.GameTest;
import com.caldaro.nightmaredefender.R;
import com.caldaro.nightmaredefender.attributes.Attribute;
import com.caldaro.nightmaredefender.attributes.AttributeCreator;
import com.caldaro.nightmaredefender.database.EquipSlot;
import com.caldaro.nightmaredefender.database.SaveSlot;
import com.caldaro.nightmaredefender.database.SaveSlotsDataBase;
import com.caldaro.nightmaredefender.manager.App;
import com.caldaro.nightmaredefender.menus.LevelSelector;
import com.caldaro.nightmaredefender.settings.GlobalGameData;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.shape.IAreaShape;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Save-slot selector, upgrade screen, equip, guard unlock, daily bonus. */
public class UpgradeScreenTest extends GameTest {

	// ---- set-up and reading what shows ----

	/** A player's earlier progress, stored before the game starts. */
	private void progress(int slot, int stage, int level, int xp, int gold) {
		new SaveSlotsDataBase(RuntimeEnvironment.getApplication()).addSlotEntry(new SaveSlot(slot, stage, level, xp, gold, 5, 0));
	}

	/** An attribute the player raised earlier, stored once the game runs (its texts need the game). */
	private void attribute(int slot, int id, int value) {
		// Needs start() to have run first, because app() reads the current scene's app.
		GlobalGameData.getInstance(app()).writeAttributeToDatabase(AttributeCreator.createAttribute(id, value), slot);
	}

	private App app() {
		return activity.getCurrentScene().app;
	}

	private Camera camera() {
		return activity.getEngine().getCamera();
	}

	private HUD hud() {
		return camera().getHUD();
	}

	/**
	 * Depth-first walk that collects every Text whose string equals the label exactly, in tree
	 * order. text() then returns the first match, or null if none.
	 */
	private static List<Text> texts(IEntity root, String text, List<Text> found) {
		if (root instanceof Text && ((Text) root).getText().toString().equals(text)) {
			found.add((Text) root);
		}
		for (int i = 0; i < root.getChildCount(); i++) {
			texts(root.getChildByIndex(i), text, found);
		}
		return found;
	}

	private static Text text(IEntity root, String text) {
		List<Text> found = texts(root, text, new ArrayList<Text>());
		return found.isEmpty() ? null : found.get(0);
	}

	/** Taps the middle of an entity, where a player sees it: it must be on the screen. */
	private void tapOn(IEntity entity) {
		IAreaShape shape = (IAreaShape) entity;
		// Takes the centre in scene coordinates. HUD entities stay fixed on the screen, so only
		// entities under a scene are shifted by the camera's offset to get screen coordinates.
		float[] c = entity.convertLocalToSceneCoordinates(shape.getWidth() / 2, shape.getHeight() / 2);
		IEntity root = entity;
		while (root.getParent() != null) {
			root = root.getParent();
		}
		if (!(root instanceof HUD)) {
			c[0] -= camera().getXMin();
			c[1] -= camera().getYMin();
		}
		// Fails rather than tapping off-screen, for example on a card on a page the camera has not
		// scrolled to. The limits are 800 by 480.
		assertTrue("on screen: " + c[0] + "," + c[1], c[0] >= 0 && c[0] <= 800 && c[1] >= 0 && c[1] <= 480);
		tap(c[0], c[1]);
	}

	private void tapButton(IEntity root, String label) {
		Text t = text(root, label);
		assertNotNull(label, t);
		// Labels sit inside their buttons, so the tap goes to the Text's parent, which is what
		// takes the touch.
		tapOn(t.getParent());
	}

	private void swipe(float fromX, float toX) {
		// The swipe runs along the vertical middle, y 240. The short idle and the midway move let
		// the drag register before the release.
		touch(MotionEvent.ACTION_DOWN, fromX, 240);
		idle(0.05f);
		touch(MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 240);
		touch(MotionEvent.ACTION_UP, toX, 240);
		idle(0.1f);
	}

	private int page() {
		// Each page is one 800-wide screen. For example, a camera at x 1600 gives page 2.
		return Math.round(camera().getXMin() / 800);
	}

	private LevelSelector selector(IEntity scene) {
		for (int i = 0; i < scene.getChildCount(); i++) {
			if (scene.getChildByIndex(i) instanceof LevelSelector) {
				return (LevelSelector) scene.getChildByIndex(i);
			}
		}
		return null;
	}

	/** Play, then Load on the card of the slot (swiping to its page), until the upgrade screen runs. */
	private UpgradeScene load(int slot) {
		tapButton(activity.getCurrentScene(), "Play");
		for (int i = 1; i < slot; i++) {
			swipe(600, 300);
		}
		// Slots are numbered from 1 and the selector's children from 0, so slot 2 is child 1.
		IEntity card = selector(activity.getCurrentScene()).getChildByIndex(slot - 1);
		tapButton(card, "Load");
		idle(0.5f);
		// the scene's own thread puts the HUD back on the camera after 0.5 s
		waitReal(600);
		return (UpgradeScene) activity.getCurrentScene();
	}

	/** The page container the camera shows. */
	private IEntity shownPage(UpgradeScene scene) {
		return selector(scene).getChildByIndex(page());
	}

	/** The item icons a page shows (a locked guard page: its lock): sprites with a value text, as added. */
	private List<AnimatedSprite> items(IEntity page) {
		List<AnimatedSprite> items = new ArrayList<AnimatedSprite>();
		for (int i = 0; i < page.getChildCount(); i++) {
			IEntity area = page.getChildByIndex(i);
			// Matches only plain Entity containers by exact class, not subclasses. An icon is a
			// child whose first child is a Text, which is its value label.
			if (area.getClass() == org.andengine.entity.Entity.class) {
				for (int j = 0; j < area.getChildCount(); j++) {
					IEntity item = area.getChildByIndex(j);
					if (item.getChildCount() > 0 && item.getChildByIndex(0) instanceof Text) {
						items.add((AnimatedSprite) item);
					}
				}
			}
		}
		return items;
	}

	private SaveSlot slotInDb(int slot) {
		return app().getDataBase().getSlot(slot);
	}

	private Attribute attributeInDb(int slot, int id) {
		return app().getDataBase().getAttribute(slot, id);
	}

	// ---- one test a job ----

	@Test
	public void playShowsTheThreeSaveSlotCardsAndBackReturns() {
		progress(2, 3, 4, 3000, 500);
		start();
		BaseScene menu = activity.getCurrentScene();
		tapButton(menu, "Play");

		LevelSelector selector = selector(menu);
		assertEquals(3, selector.getChildCount());
		IEntity second = selector.getChildByIndex(1);
		assertNotNull(text(second, "Stage: 3"));
		assertNotNull(text(second, "Level: 4"));
		assertNotNull(text(second, ": 500"));
		assertNotNull(text(second, ": 3000"));
		assertNotNull(text(selector.getChildByIndex(0), "Stage: 1"));
		// While the cards show, the menu's Play button is gone.
		assertNull(text(menu, "Play"));

		tapButton(hud(), "Back");
		assertNull(selector(menu));
		assertNotNull(text(menu, "Play"));
		assertNotNull(text(menu, "Credits"));
		assertNotNull(text(menu, "Exit"));
	}

	@Test
	public void loadOpensTheUpgradeSceneOfThatSlot() throws Exception {
		progress(2, 3, 4, 3000, 500);
		start();
		UpgradeScene upgrade = load(2);

		assertEquals(2, GlobalGameData.currentSlot);
		// loadingScene is private, so reflection reads it from the scene manager.
		java.lang.reflect.Field loading = app().getSceneManager().getClass().getDeclaredField("loadingScene");
		loading.setAccessible(true);
		assertNotNull(text((IEntity) loading.get(app().getSceneManager()), "loading"));
		// The stored gold of 500 plus the daily bonus of 5, credited on load, gives 505.
		assertNotNull(text(hud(), "505"));
		assertNotNull(text(hud(), "3000"));
		assertNotNull(text(hud(), "Stg.: 3"));
		assertNotNull(text(hud(), "Lvl: 4"));
		assertEquals(0, page());
		assertNotNull(text(shownPage(upgrade), "1/3"));
	}

	@Test
	public void tabsAndArrowsPageAndAnIconFillsTheInfoBox() {
		progress(1, 1, 1, 1200, 0);
		start();
		attribute(1, Attribute.ID_AGILITY, 25);
		UpgradeScene upgrade = load(1);
		// HUD child 1 is the right arrow and child 0 the left arrow.
		AnimatedSprite right = (AnimatedSprite) hud().getChildByIndex(1);

		tapOn(right);
		assertEquals(1, page());
		assertNotNull(text(shownPage(upgrade), "2/3"));
		tapOn(right);
		// Two more taps stop at page 2, the last of the three pages.
		tapOn(right);
		assertEquals(2, page());
		tapOn(hud().getChildByIndex(0));
		assertEquals(1, page());

		// Each tab resets the view to its first page.
		tapButton(hud(), "Magic");
		assertEquals(0, page());
		tapOn(right);
		assertNotNull(text(shownPage(upgrade), "2/3"));
		tapButton(hud(), "Guard");
		assertEquals(0, page());
		assertNotNull(text(shownPage(upgrade), "Dog Guard"));
		tapButton(hud(), "Attr.");

		IEntity first = shownPage(upgrade);
		tapOn(items(first).get(0));
		assertNotNull(text(first, "Strength"));
		assertNotNull(text(first, activity.getString(R.string.strenght_description_line1)));
		assertNotNull(text(first, activity.getString(R.string.strenght_description_line2)));
		// The strength cost of 1100 fits the 1200 xp and is drawn in menuTextFont. Speed at
		// agility 25 costs 10250, more than 1200, and is drawn in menuTextFontRed.
		assertSame(app().getResourceManager().menuTextFont, text(first, ": 1100").getFont());
		assertNotNull(text(first, "Now: 1  Next: 2"));
		tapOn(items(first).get(1));
		assertNotNull(text(first, "Speed"));
		assertSame(app().getResourceManager().menuTextFontRed, text(first, ": 10250").getFont());
		assertNotNull(text(first, activity.getString(R.string.attribute_maxLevel)));
		tapOn(items(first).get(2));
		assertNotNull(text(first, "Crit. Hit"));
		// The text is the restriction string followed by the level, 5.
		assertNotNull(text(first, activity.getString(R.string.attribute_levelrestriction) + 5));
	}

	@Test
	public void upgradeBuysTheSelectedAttributeOrVibrates() {
		progress(1, 1, 1, 3200, 0);
		start();
		UpgradeScene upgrade = load(1);
		IEntity first = shownPage(upgrade);
		Vibrator vibrator = (Vibrator) activity.getSystemService(android.content.Context.VIBRATOR_SERVICE);

		// Crit. Hit is affordable (3150) but unlocks at level 5.
		tapOn(items(first).get(2));
		tapButton(hud(), "Upgrade");
		// The failed buy leaves the xp and the database unchanged, and the phone vibrates.
		assertEquals(3200, slotInDb(1).getExperience());
		assertNull(attributeInDb(1, Attribute.ID_CRITHIT));
		assertTrue(shadowOf(vibrator).isVibrating());
		// Lets the vibration end so that the later isVibrating checks start from a quiet state.
		idle(1);

		tapOn(items(first).get(0));
		tapButton(hud(), "Upgrade");
		// 3200 less the strength cost of 1100 leaves 2100.
		assertEquals(2100, slotInDb(1).getExperience());
		assertEquals(2, attributeInDb(1, Attribute.ID_STRENGTH).getCurrentValue());
		assertNotNull(text(items(first).get(0), ": 2"));
		assertNotNull(text(hud(), "2100"));
		assertFalse(shadowOf(vibrator).isVibrating());

		tapButton(hud(), "Upgrade");
		tapButton(hud(), "Upgrade");
		// The first of these two buys takes 1200, leaving 900. The second cannot be paid, so
		// strength stays at 3 and the phone vibrates.
		assertEquals(900, slotInDb(1).getExperience());
		assertEquals(3, attributeInDb(1, Attribute.ID_STRENGTH).getCurrentValue());
		assertTrue(shadowOf(vibrator).isVibrating());
	}

	@Test
	public void equippedSkillIsStoredAndShowsOnTheNextVisit() {
		progress(1, 1, 1, 0, 0);
		start();
		attribute(1, Attribute.ID_HEALING_BREEZE, 1);
		UpgradeScene upgrade = load(1);
		tapButton(hud(), "Magic");
		IEntity page = shownPage(upgrade);
		tapOn(items(page).get(0));
		tapButton(page, "Equip");

		List<EquipSlot> stored = app().getDataBase().getAllEquipSlots(1);
		assertEquals(Attribute.ID_HEALING_BREEZE, equipped(stored, 1));
		// The Equip label sits in a button whose parent is the equip slot sprite. The slot's last
		// child is the icon that was put into it.
		AnimatedSprite slot = (AnimatedSprite) text(page, "Equip").getParent().getParent();
		assertEquals(27, ((AnimatedSprite) slot.getChildByIndex(slot.getChildCount() - 1)).getCurrentTileIndex());

		// Back returns to the menu. load(1) then builds a new upgrade scene, so the icon must come
		// from the database.
		key(KeyEvent.KEYCODE_BACK);
		idle(0.5f);
		upgrade = load(1);
		tapButton(hud(), "Magic");
		slot = (AnimatedSprite) text(shownPage(upgrade), "Equip").getParent().getParent();
		assertEquals(27, ((AnimatedSprite) slot.getChildByIndex(slot.getChildCount() - 1)).getCurrentTileIndex());
	}

	/**
	 * Gives the item stored for the equip slot id, or -1 when no entry has that id.
	 */
	private static int equipped(List<EquipSlot> stored, int equipSlot) {
		for (EquipSlot e : stored) {
			if (e.getEquipSlotId() == equipSlot) {
				return e.getEquippedItemId();
			}
		}
		return -1;
	}

	@Test
	public void goldUnlocksTheDogGuardAndItsPageShowsItsItems() {
		progress(1, 1, 1, 0, 20);
		start();
		UpgradeScene upgrade = load(1);
		tapButton(hud(), "Guard");
		IEntity page = shownPage(upgrade);
		assertNotNull(text(page, "Dog Guard"));
		assertEquals(1, items(page).size());

		tapButton(hud(), "Upgrade");
		// 20 gold plus the daily 5 makes 25, so the unlock took 5 and left 20.
		assertEquals(20, slotInDb(1).getGold());
		assertEquals(1, attributeInDb(1, Attribute.ID_DOG_GUARD_LOCK).getCurrentValue());
		assertNotNull(attributeInDb(1, Attribute.ID_DOG_GUARD_APPEARANCE));
		// The same page object now holds 5 icons where it held only the lock.
		assertEquals(5, items(page).size());
		assertNotNull(text(hud(), "20"));
	}

	@Test
	public void dailyBonusOncePerDay() {
		progress(1, 1, 1, 0, 10);
		start();
		load(1);
		// 10 gold plus the bonus of 5. The bonus date is stored under slot 1 with key 4.
		assertEquals(15, slotInDb(1).getGold());
		assertNotNull(app().getDataBase().getDateStringFor(1, 4));
		assertEquals("Daily Login Bonus: 5", ShadowToast.getTextOfLatestToast());
		assertNotNull(text(hud(), "15"));

		key(KeyEvent.KEYCODE_BACK);
		idle(0.5f);
		load(1);
		// A second load on the same day adds nothing.
		assertEquals(15, slotInDb(1).getGold());
		assertNotNull(text(hud(), "15"));
	}

	@Test
	public void backOnTheUpgradeScreenReturnsToTheMainMenu() {
		progress(1, 1, 1, 0, 10);
		start();
		load(1);
		key(KeyEvent.KEYCODE_BACK);
		idle(0.5f);
		BaseScene menu = activity.getCurrentScene();
		assertTrue(menu instanceof MainMenuScene);
		assertEquals(0, camera().getXMin(), 0);
		// The HUD may be null after leaving the upgrade screen, so the menu itself is searched
		// instead.
		assertNull(text(hud() == null ? menu : hud(), "Upgrade"));
		tapButton(menu, "Play");
		assertNotNull(text(selector(menu).getChildByIndex(0), ": 15"));
	}

	@Test
	public void useDropOnTheGuardPagesEquipsSlotsFourToSix() {
		progress(1, 1, 1, 0, 0);
		start();
		// Each pair is a guard's lock id and an item id. The dog's lock (101) is left unwritten so
		// that the Upgrade tap below has to buy it.
		int[][] guards = { { 101, 102 }, { 201, 202 }, { 301, 302 } };
		for (int[] guard : guards) {
			if (guard[0] != 101) {
				attribute(1, guard[0], 1);
			}
			attribute(1, guard[1], 1);
		}
		UpgradeScene upgrade = load(1);
		tapButton(hud(), "Guard");
		// the dog's page is unlocked with the daily bonus, and Use/Drop tapped at once, its lock still chosen
		tapButton(hud(), "Upgrade");
		assertEquals(5, items(shownPage(upgrade)).size());
		tapOn(text(shownPage(upgrade), "Use/Drop").getParent());
		assertSame(upgrade, activity.getCurrentScene());
		// Use/Drop with the lock still selected changes neither the scene nor equip slot 4.
		assertEquals(-1, equipped(app().getDataBase().getAllEquipSlots(1), 4));
		for (int page = 0; page < 3; page++) {
			IEntity shown = shownPage(upgrade);
			tapOn(items(shown).get(0));
			Text use = text(shown, "Use/Drop");
			assertNotNull(use);
			tapOn(use.getParent());
			// Page 0 fills equip slot 4, page 1 slot 5, and page 2 slot 6, each with the pair's
			// second id.
			assertEquals(guards[page][1], equipped(app().getDataBase().getAllEquipSlots(1), 4 + page));
			IEntity slot = use.getParent().getParent();
			assertTrue(slot.getChildByIndex(slot.getChildCount() - 1) instanceof AnimatedSprite);
			// The right arrow moves on to the next guard's page.
			tapOn(hud().getChildByIndex(1));
		}
	}

	// ---- rules the jobs rest on ----

	@Test
	public void cardsPageBySwipeWithinThreePagesAndShowAgainAfterBack() {
		start();
		BaseScene menu = activity.getCurrentScene();
		tapButton(menu, "Play");
		// Swiping right on the first page stays at page 0.
		swipe(300, 600);
		assertEquals(0, page());
		// A 50-pixel drag is too short to turn a page.
		swipe(600, 550);
		assertEquals(0, page());
		for (int i = 0; i < 3; i++) {
			// Three left swipes stop at the last page, 2.
			swipe(600, 300);
		}
		assertEquals(2, page());
		swipe(300, 600);
		assertEquals(1, page());

		tapButton(hud(), "Back");
		// Back resets the camera to the first page.
		assertEquals(0, page());
		idle(1);
		tapButton(menu, "Play");
		assertEquals(3, selector(menu).getChildCount());
		assertNotNull(text(hud(), "Back"));
		tapButton(selector(menu).getChildByIndex(0), "Load");
		idle(0.5f);
		assertTrue(activity.getCurrentScene() instanceof UpgradeScene);
	}

	@Test
	public void dailyBonusComesAgainOnAnotherDayOrTheSameDayOfAnotherYear() throws Exception {
		progress(1, 1, 1, 0, 0);
		start();
		SaveSlotsDataBase db = app().getDataBase();
		java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		java.util.Calendar now = java.util.Calendar.getInstance();
		// Starts from the database's own clock, so the written dates are relative to the date it
		// uses.
		now.setTime(format.parse(db.getCurrentDate()));

		now.add(java.util.Calendar.DAY_OF_YEAR, -1);
		// A bonus date from yesterday makes the next load pay the bonus again: 0 plus 5.
		db.writeDateObject(1, 4, format.format(now.getTime()));
		load(1);
		assertEquals(5, slotInDb(1).getGold());

		now.add(java.util.Calendar.DAY_OF_YEAR, 1);
		// Same day and month but a year earlier is also treated as a new day: 5 plus 5 gives 10.
		now.add(java.util.Calendar.YEAR, -1);
		db.writeDateObject(1, 4, format.format(now.getTime()));
		key(KeyEvent.KEYCODE_BACK);
		idle(0.5f);
		load(1);
		assertEquals(10, slotInDb(1).getGold());
		// Compares only the yyyy-MM-dd part, showing the stored bonus date was moved to today.
		assertEquals(db.getCurrentDate().substring(0, 10), db.getDateStringFor(1, 4).substring(0, 10));
	}
}
