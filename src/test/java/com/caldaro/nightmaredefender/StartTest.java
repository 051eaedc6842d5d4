/*
 * Checks a cold start. launch shows the splash scene with the shake camera and two banner views
 * beside the render view. About one second of game time later the main menu replaces the splash.
 * By then the save-slot database and the rate launch counter have been written. Timing goes
 * through GameTest.idle, so it counts game time on the main Looper, not real time.
 */
package com.caldaro.nightmaredefender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.ViewGroup;

import com.caldaro.nightmaredefender.scenes.MainMenuScene;
import com.caldaro.nightmaredefender.scenes.SplashScene;
import com.caldaro.nightmaredefender.util.SwitchButtonSprite;
import com.caldaro.nightmaredefender.z.util.CameraUtil;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.banner.Banner;
import com.tjeannin.apprate.AppRate;

import org.junit.Test;

public class StartTest extends GameTest {

	@Test
	public void startShowsTheSplashThenTheMainMenu() {
		launch();
		assertTrue(activity.getEngine().getEngineOptions().getCamera() instanceof CameraUtil.ShakeCamera);
		ViewGroup content = (ViewGroup) renderView().getParent();
		// The parent holds the render view plus the two banners, and the asserts fix their order
		// at indexes 1 and 2, so reordering the layout breaks this test.
		assertEquals(3, content.getChildCount());
		assertTrue(content.getChildAt(1) instanceof Banner);
		AdView adMob = (AdView) content.getChildAt(2);
		assertSame(AdSize.BANNER, adMob.getAdSize());
		assertTrue(activity.getEngine().getScene() instanceof SplashScene);

		// Waiting 0.9 s and then another 0.2 s brackets the switch: the splash must still show at
		// 0.9 s and must be gone by 1.1 s.
		idle(0.9f);
		assertTrue(activity.getEngine().getScene() instanceof SplashScene);
		idle(0.2f);
		assertTrue(activity.getEngine().getScene() instanceof MainMenuScene);
		assertSame(activity.getEngine().getScene(), activity.getCurrentScene());
		for (String label : new String[] { "Play", "Credits", "Exit" }) {
			assertNotNull(label, button(label));
		}
		assertEquals(3, all(SwitchButtonSprite.class, s -> true).size());
		// The contact button is the one whose Text is a single space, which is how button finds
		// it.
		assertNotNull("contact", button(" "));

		SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath("slots").getPath(), null, SQLiteDatabase.OPEN_READONLY);
		try (Cursor slots = db.rawQuery("SELECT slot_id, stage, level, gold, bow_id FROM slots ORDER BY slot_id", null)) {
			for (int id = 1; id <= 3; id++) {
				assertTrue(slots.moveToNext());
				assertEquals(id, slots.getInt(0));
				// Each fresh slot must be stage 1, level 1, gold 0 and bow_id 5, and isLast then
				// rules out a fourth row.
				assertEquals("1,1,0,5", slots.getInt(1) + "," + slots.getInt(2) + "," + slots.getInt(3) + "," + slots.getInt(4));
			}
			assertTrue(slots.isLast());
		}
		db.close();
		assertEquals(1, activity.getSharedPreferences(AppRate.PREFS_NAME, Context.MODE_PRIVATE).getLong(AppRate.KEY_LAUNCH_COUNT, 0));
		System.out.println("Main menu shows: " + activity.getCurrentScene().getClass().getSimpleName()
				+ " with buttons Play, Credits, Exit, the sound, vibration and immersive switches and the contact button;"
				+ " save slots 1-3 in SQLite");
	}
}
