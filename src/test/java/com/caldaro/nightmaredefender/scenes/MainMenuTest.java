/*
 * Drives the main menu by taps and key presses and checks each effect where it lands:
 * slots-database rows, system services, window flags, started intents, dialogs and the scene tree.
 * The persistence tests act, check the stored value, restart, check the restored state, then undo.
 * Because newProcess resets the static flags, any state still off after a restart came from
 * SQLite.
 */
package com.caldaro.nightmaredefender.scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;

import com.caldaro.nightmaredefender.GameTest;
import com.caldaro.nightmaredefender.R;
import com.caldaro.nightmaredefender.util.SwitchButtonSprite;
import com.caldaro.nightmaredefender.z.util.RateService;
import com.caldaro.nightmaredefender.z.util.Util;
import com.tjeannin.apprate.AppRate;

import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The main menu's switches, credits, contact, rate prompt, exit and Back key, by taps and keys. */
public class MainMenuTest extends GameTest {

	private MainMenuScene menu() {
		return (MainMenuScene) activity.getCurrentScene();
	}

	/**
	 * The three switches share one class, so each is told apart by the identity of its texture
	 * region; the result is null if none matches.
	 */
	private SwitchButtonSprite switchOf(ITextureRegion region) {
		return find(SwitchButtonSprite.class, s -> s.getTextureRegion() == region);
	}

	/** The value stored in slot 0 for the attribute, or null. */
	private Integer setting(int id) {
		// A separate read-only connection to the file, so the check sees what the game actually
		// wrote.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath("slots").getPath(), null, SQLiteDatabase.OPEN_READONLY);
		try (Cursor c = db.rawQuery("SELECT attribute_value FROM attributes WHERE slot_id = 0 AND attribute_id = ?", new String[] { String.valueOf(id) })) {
			return c.moveToFirst() ? c.getInt(0) : null;
		} finally {
			db.close();
		}
	}

	/** Ends this run and starts the game again in a new process; SQLite keeps its data. */
	private void restart() {
		stop();
		start();
	}

	@Test
	public void soundSwitchMutesAndStaysMutedOnTheNextStart() {
		start();
		assertTrue(menu().resourcesManager.backgroundMusic.isPlaying());
		tap(switchOf(menu().resourcesManager.soundSwitchTextureRegion));
		// Muting stores 1 under attribute id 7000 of slot 0; unmuting later stores 0, so the row
		// stays and only its value changes.
		assertEquals(Integer.valueOf(1), setting(7000));
		assertFalse(menu().resourcesManager.backgroundMusic.isPlaying());

		restart();
		SwitchButtonSprite sound = switchOf(menu().resourcesManager.soundSwitchTextureRegion);
		// newProcess has re-enabled the volume, so the switch showing on and the silent music can
		// only come from the stored 1.
		assertTrue(sound.isSwitchedOn());
		assertFalse(menu().resourcesManager.backgroundMusic.isPlaying());
		tap(sound);
		assertEquals(Integer.valueOf(0), setting(7000));
		assertTrue(menu().resourcesManager.backgroundMusic.isPlaying());
	}

	@Test
	public void vibrationSwitchTurnsVibrationOffAndIsRestored() {
		start();
		Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		tap(switchOf(menu().resourcesManager.vibrationSwitchTextureRegion));
		assertEquals(Integer.valueOf(1), setting(7001));
		// Util.vibrate is called directly: with vibration off, the shadow vibrator never starts.
		Util.vibrate(100, activity);
		assertFalse(shadowOf(vibrator).isVibrating());

		restart();
		SwitchButtonSprite vibration = switchOf(menu().resourcesManager.vibrationSwitchTextureRegion);
		assertTrue(vibration.isSwitchedOn());
		// GameTest sets vibrateOn to true before each start, so false here shows the menu loaded
		// it from the stored setting.
		assertFalse(Util.vibrateOn);
		tap(vibration);
		assertEquals(Integer.valueOf(0), setting(7001));
		Util.vibrate(400, activity);
		assertEquals(400, shadowOf(vibrator).getMilliseconds());
	}

	@Test
	public void immersiveSwitchSetsTheSystemUiFlagsAndIsRestored() {
		start();
		View decor = activity.getWindow().getDecorView();
		SwitchButtonSprite immersive = switchOf(menu().resourcesManager.immersiveSwitchTextureRegion);
		// Unlike the sound and vibration switches, this one shows on while the stored value is not
		// 1; after storing 1 and restarting, it shows off.
		assertTrue(immersive.isSwitchedOn());
		tap(immersive);
		assertEquals(Integer.valueOf(1), setting(6999));
		assertEquals(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN,
				decor.getSystemUiVisibility() & (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN));

		restart();
		decor = activity.getWindow().getDecorView();
		immersive = switchOf(menu().resourcesManager.immersiveSwitchTextureRegion);
		assertFalse(immersive.isSwitchedOn());
		assertTrue((decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) != 0);
		tap(immersive);
		assertEquals(Integer.valueOf(0), setting(6999));
		assertEquals(0, decor.getSystemUiVisibility() & (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION));
	}

	@Test
	public void creditsOpenOverTheMenuAndBackClosesThem() {
		start();
		tap(button("Credits"));
		assertTrue(menu().getChildScene() instanceof CreditsScene);
		String programming = activity.getString(R.string.credits_programming_category);
		assertNotNull(find(Text.class, t -> programming.contentEquals(t.getText())));

		tap(button(activity.getString(R.string.back)));
		assertFalse(menu().hasChildScene());
		tap(button("Play"));
		assertNull(button("Play"));
	}

	@Test
	public void contactButtonStartsTheMailChooser() {
		start();
		// The contact button's chooser wraps a SENDTO intent with a mailto URI.
		tap(button(" "));
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto", mail.getData().getScheme());
	}

	@Test
	public void ratePromptShowsOnceDueAndRateOpensTheStore() {
		start();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		SharedPreferences prefs = activity.getSharedPreferences(AppRate.PREFS_NAME, Context.MODE_PRIVATE);
		assertEquals(1, prefs.getLong(AppRate.KEY_LAUNCH_COUNT, 0));
		// Five stored launches and a first launch two days back make the next start show the
		// prompt.
		prefs.edit().putLong(AppRate.KEY_LAUNCH_COUNT, 5).putLong(AppRate.KEY_FIRST_LAUNCH_TIME, System.currentTimeMillis() - 2 * 86400000L).commit();

		restart();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(activity.getString(R.string.rate_title), shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());

		restart();
		// After another restart the latest dialog is the same object, so no new prompt was shown
		// once the player chose to rate.
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void exitAndBackOnTheTopLevelEndTheAppBackInTheSelectorReturns() {
		start();
		assertExits(() -> tap(button("Exit")));

		tap(button("Play"));
		assertNull(button("Play"));
		// Back in the save-slot selector returns to the menu instead of exiting; the idle gives
		// the game an update before the buttons are searched.
		key(KeyEvent.KEYCODE_BACK);
		idle(0.1f);
		assertNotNull(button("Play"));
		assertNotNull(button("Exit"));
		assertExits(() -> key(KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void saveSlotSelectorClosesAndOpensAgain() {
		start();
		for (int round = 0; round < 2; round++) {
			tap(button("Play"));
			assertNull(button("Play"));
			assertNotNull(button("Back"));
			tap(button("Back"));
			assertNull(button("Back"));
			assertNotNull(button("Play"));
		}
	}

	/** Hands AppRate the game's dialog as a menu start does, with the stored counts; the dialog it shows, or null. */
	private AlertDialog ratePrompt(long launchesBefore, long daysAgo, boolean crashed) {
		// The extra 1000 ms puts the first launch just past daysAgo whole days, so time spent in
		// the test cannot leave it short.
		activity.getSharedPreferences(AppRate.PREFS_NAME, Context.MODE_PRIVATE).edit().putLong(AppRate.KEY_LAUNCH_COUNT, launchesBefore)
				.putLong(AppRate.KEY_FIRST_LAUNCH_TIME, System.currentTimeMillis() - daysAgo * 86400000L - 1000)
				.putBoolean(AppRate.KEY_APP_HAS_CRASHED, crashed).commit();
		// Counting the shown dialogs first tells a new dialog from an older one, which
		// getLatestAlertDialog would also return.
		int shown = ShadowDialog.getShownDialogs().size();
		RateService.openRateDialog(activity);
		idle(0.1f);
		return ShadowDialog.getShownDialogs().size() > shown ? ShadowAlertDialog.getLatestAlertDialog() : null;
	}

	@Test
	public void ratePromptNeedsSixLaunchesAndADayAndNoCrashLaterCountsAgainNoEndsIt() {
		start();
		// The first three calls each miss one condition: less than a day, one launch too few, or a
		// recorded crash. Five launches with one day passed then does show the prompt.
		assertNull(ratePrompt(5, 0, false));
		assertNull(ratePrompt(4, 2, false));
		assertNull(ratePrompt(5, 2, true));
		ratePrompt(5, 1, false).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		SharedPreferences prefs = activity.getSharedPreferences(AppRate.PREFS_NAME, Context.MODE_PRIVATE);
		// The neutral button resets the launch count to 0 and opens nothing, so the prompt can
		// come back after more launches.
		assertEquals(0, prefs.getLong(AppRate.KEY_LAUNCH_COUNT, -1));
		assertNull(shadowOf(activity).getNextStartedActivity());

		// The negative button ends it: the same counts that showed the dialog a moment ago now
		// show none.
		ratePrompt(5, 1, false).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertNull(ratePrompt(5, 1, false));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
