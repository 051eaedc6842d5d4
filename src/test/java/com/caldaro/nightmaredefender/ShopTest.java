package com.caldaro.nightmaredefender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.caldaro.nightmaredefender.database.SaveSlot;
import com.caldaro.nightmaredefender.database.SaveSlotsDataBase;
import com.caldaro.nightmaredefender.scenes.ShopScene;
import com.caldaro.nightmaredefender.settings.GlobalGameData;
import com.caldaro.nightmaredefender.settings.PapageiGuardBesitzAttribut;
import com.chartboost.sdk.Chartboost;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.IEntity;
import org.andengine.entity.text.Text;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The shop over the upgrade screen, its rewarded video and the parrot guard. */
public class ShopTest extends GameTest {

	private static final String PARROT = "You received the parrot guard!";

	@After
	public void noVideo() {
		// Video availability is static, so it is cleared after each test. Otherwise a later test
		// would find a video.
		Chartboost.setVideoAvailableForTest(false);
		AppLovinIncentivizedInterstitial.setVideoAvailableForTest(false);
	}

	/** Play, Load on the first save-slot card: the upgrade screen. */
	private void toUpgradeScreen() {
		tap(170, 120);
		idle(1);
		tap(400, 393);
		idle(3);
	}

	/** Touches the money/experience panel and returns the shop it opens. */
	private ShopScene openShop() {
		tap(100, 60);
		idle(0.5f);
		// The shop is a child scene over the upgrade screen, not a scene of its own.
		return (ShopScene) activity.getCurrentScene().getChildScene();
	}

	private static List<String> texts(IEntity entity, List<String> out) {
		if (entity instanceof Text) out.add(((Text) entity).getText().toString());
		for (int i = 0; i < entity.getChildCount(); i++) texts(entity.getChildByIndex(i), out);
		return out;
	}

	private String shownMoney() {
		// The HUD's child at index 2 and that child's first grandchild hold the money text.
		// Reordering the HUD breaks this lookup.
		IEntity panel = activity.getEngine().getCamera().getHUD().getChildByIndex(2);
		return ((Text) panel.getChildByIndex(0).getChildByIndex(0)).getText().toString();
	}

	private SaveSlotsDataBase db() {
		// Each call makes a new helper over the same SQLite file the game writes.
		return new SaveSlotsDataBase(activity);
	}

	private int gold() {
		return db().getSlot(1).getGold();
	}

	private int parrot() {
		// 7005 is the attribute that PapageiGuardBesitzAttribut writes. It is 1 once the parrot is
		// granted.
		return db().getAttribute(1, 7005).getCurrentValue();
	}

	/** Watches the free video and returns N from "You received N gold coins!", checking the slot in SQLite. */
	private int watchVideo() {
		int before = gold();
		tap(400, 113);
		idle(0.5f);
		String toast = ShadowToast.getTextOfLatestToast();
		assertTrue(toast, toast.matches("You received \\d+ gold coins!"));
		// \D removes every non-digit, so the toast's one number remains: "You received 2 gold
		// coins!" gives 2.
		int n = Integer.parseInt(toast.replaceAll("\\D", ""));
		assertEquals(before + n, gold());
		return n;
	}

	/** Stores (7005 = 0, date (1, 1) = now - seconds) as if the Facebook button had been pressed then. */
	private void likedSecondsAgo(int seconds) {
		SaveSlotsDataBase db = db();
		GlobalGameData.getInstance(null).writeAttributeToDatabase(new PapageiGuardBesitzAttribut(0), 1);
		// SQLite's datetime builds the date in the format the game stores. For example, seconds
		// 100 passes "-100 seconds".
		Cursor c = db.getReadableDatabase().rawQuery("SELECT datetime('now', ?)", new String[] {"-" + seconds + " seconds"});
		c.moveToFirst();
		db.writeDateObject(1, 1, c.getString(0));
		c.close();
	}

	@Test
	public void moneyPanelOpensTheShopAndBackClosesIt() {
		start();
		toUpgradeScreen();
		ShopScene shop = openShop();
		List<String> shown = texts(shop, new ArrayList<>());
		assertTrue(shown.toString(), shown.contains("Watch a video and get 1 - 3 gold coins!"));
		assertTrue(shown.contains("Watch video"));
		assertTrue(shown.contains("Get the parrot guard for free!"));
		tap(400, 436);
		assertFalse(activity.getCurrentScene().hasChildScene());
		// The panel shows the money from the slot once the shop has closed.
		assertEquals(String.valueOf(gold()), shownMoney());
	}

	@Test
	public void freeVideoGrantsGoldOnlyWhenOneIsAvailable() {
		start();
		toUpgradeScreen();
		openShop();
		int before = gold();
		// With no video available, the tap only shows a toast and grants nothing.
		tap(400, 113);
		idle(0.5f);
		assertEquals("No video available right now. Please try again later.", ShadowToast.getTextOfLatestToast());
		assertEquals(before, gold());

		Chartboost.setVideoAvailableForTest(true);
		int n = watchVideo();
		assertTrue(n >= 1 && n <= 3);
		tap(400, 436);
		assertEquals(String.valueOf(before + n), shownMoney());
	}

	@Test
	public void videoGrantIsTheRangeTheShopShows() {
		start();
		SaveSlot slot = db().getSlot(1);
		// Stage 120 moves the grant from 1 - 3 to 3 - 5 coins. Both providers are held to the
		// shown range.
		slot.setStage(120);
		db().updateSlotEntry(slot);
		toUpgradeScreen();
		assertTrue(texts(openShop(), new ArrayList<>()).contains("Watch a video and get 3 - 5 gold coins!"));
		Chartboost.setVideoAvailableForTest(true);
		int n = watchVideo();
		assertTrue("Chartboost " + n, n >= 3 && n <= 5);
		AppLovinIncentivizedInterstitial.setVideoAvailableForTest(true);
		n = watchVideo();
		assertTrue("AppLovin " + n, n >= 3 && n <= 5);
	}

	@Test
	public void facebookButtonStartsTheParrotWait() {
		start();
		toUpgradeScreen();
		openShop();
		tap(400, 273);
		assertEquals(0, parrot());
		assertNotNull(db().getDateStringFor(1, 1));
		// Just under the wait, the parrot is still not granted.
		idle(178);
		assertEquals(0, parrot());
		// The page opens from the game's own thread, 100 ms of real time after the press.
		Intent chooser = null;
		// Up to 100 tries of 50 ms, about 5 s of real time.
		for (int i = 0; i < 100 && chooser == null; i++) {
			waitReal(50);
			chooser = shadowOf(activity).getNextStartedActivity();
		}
		Intent page = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("http://www.facebook.com/exampleGamePage", page.getDataString());
		// Opening the page finishes the activity, unlike the mail contact.
		assertTrue(activity.isFinishing());
		idle(3);
		assertEquals(1, parrot());
		assertEquals(PARROT, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void parrotWaitIsCountedFromTheStoredDate() {
		start();
		// Next start, 100 s after the press: the menu waits the other 80 s.
		likedSecondsAgo(100);
		// SQLite keeps the stored date across the stop and the new start.
		stop();
		start();
		assertEquals(0, parrot());
		idle(60);
		assertEquals(0, parrot());
		idle(30);
		assertEquals(1, parrot());
		assertEquals(PARROT, ShadowToast.getTextOfLatestToast());

		// The upgrade screen counts the rest from the stored date too.
		likedSecondsAgo(100);
		toUpgradeScreen();
		idle(60);
		assertEquals(0, parrot());
		idle(30);
		assertEquals(1, parrot());

		// Next start, 200 s after the press: granted at once, and the shop drops the parrot section.
		likedSecondsAgo(200);
		// Reset so the toast checked next can only come from this start.
		ShadowToast.reset();
		stop();
		start();
		assertEquals(1, parrot());
		assertEquals(PARROT, ShadowToast.getTextOfLatestToast());
		toUpgradeScreen();
		assertFalse(texts(openShop(), new ArrayList<>()).contains("Get the parrot guard for free!"));
	}
}
