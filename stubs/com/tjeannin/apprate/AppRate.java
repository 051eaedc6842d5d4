// Small working replacement for the AppRate library (com.tjeannin.apprate): asks for a rating after enough days and launches.
package com.tjeannin.apprate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.Button;

/**
 * Each init() counts one launch. The dialog shows once at least the minimum days have passed since
 * the first counted launch and at least the minimum launches were counted, unless the user chose
 * rate or no before, or a crash was recorded and the crash setting forbids it. The handed dialog
 * gets this class's own button actions: positive rates, negative never asks again, neutral starts
 * counting again. Without a dialog handed to it, nothing is shown.
 */
public class AppRate {
	public static final String PREFS_NAME = "apprate_prefs";
	public static final String KEY_LAUNCH_COUNT = "launch_count";
	public static final String KEY_FIRST_LAUNCH_TIME = "first_launch_time";
	public static final String KEY_DONT_SHOW_AGAIN = "dont_show_again";
	public static final String KEY_APP_HAS_CRASHED = "app_has_crashed";
	private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

	/** The context the crash recorder writes to; the newest AppRate's. */
	private static volatile Context sCrashContext;
	private static boolean sCrashRecorderInstalled;

	private final Activity mActivity;
	private final SharedPreferences mPrefs;
	private AlertDialog.Builder mDialogBuilder;
	private boolean mShowIfAppHasCrashed = true;
	private long mMinDaysUntilPrompt;
	private long mMinLaunchesUntilPrompt;

	public AppRate(final Activity pActivity) {
		mActivity = pActivity;
		mPrefs = pActivity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public AppRate setCustomDialog(final AlertDialog.Builder pDialogBuilder) {
		mDialogBuilder = pDialogBuilder;
		return this;
	}

	public AppRate setShowIfAppHasCrashed(final boolean pShowIfAppHasCrashed) {
		mShowIfAppHasCrashed = pShowIfAppHasCrashed;
		return this;
	}

	public AppRate setMinDaysUntilPrompt(final long pDays) {
		mMinDaysUntilPrompt = pDays;
		return this;
	}

	public AppRate setMinLaunchesUntilPrompt(final long pLaunches) {
		mMinLaunchesUntilPrompt = pLaunches;
		return this;
	}

	/** Counts this launch and shows the dialog if it is due. */
	public void init() {
		installCrashRecorder(mActivity.getApplicationContext());
		if (mPrefs.getBoolean(KEY_DONT_SHOW_AGAIN, false)) {
			return;
		}
		final long now = System.currentTimeMillis();
		final long launches = mPrefs.getLong(KEY_LAUNCH_COUNT, 0) + 1;
		final long firstLaunch = mPrefs.getLong(KEY_FIRST_LAUNCH_TIME, now);
		mPrefs.edit().putLong(KEY_LAUNCH_COUNT, launches).putLong(KEY_FIRST_LAUNCH_TIME, firstLaunch).apply();

		if (!mShowIfAppHasCrashed && mPrefs.getBoolean(KEY_APP_HAS_CRASHED, false)) {
			return;
		}
		if (launches >= mMinLaunchesUntilPrompt && now - firstLaunch >= mMinDaysUntilPrompt * DAY_MILLIS) {
			showDialog();
		}
	}

	private void showDialog() {
		// The library falls back to its own default dialog here; this stub shows none.
		if (mDialogBuilder == null) {
			return;
		}
		final AlertDialog dialog = mDialogBuilder.create();
		dialog.show();
		setAction(dialog, DialogInterface.BUTTON_POSITIVE, () -> {
			openStorePage();
			neverAskAgain();
		});
		setAction(dialog, DialogInterface.BUTTON_NEGATIVE, this::neverAskAgain);
		setAction(dialog, DialogInterface.BUTTON_NEUTRAL, this::startCountingAgain);
	}

	/** Replaces the button's click handling: run the action, then close the dialog. */
	private static void setAction(final AlertDialog pDialog, final int pWhichButton, final Runnable pAction) {
		final Button button = pDialog.getButton(pWhichButton);
		if (button != null) {
			button.setOnClickListener(v -> {
				pAction.run();
				pDialog.dismiss();
			});
		}
	}

	private void openStorePage() {
		final String packageName = mActivity.getPackageName();
		try {
			mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
		} catch (final ActivityNotFoundException e) {
			mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
		}
	}

	private void neverAskAgain() {
		mPrefs.edit().putBoolean(KEY_DONT_SHOW_AGAIN, true).apply();
	}

	private void startCountingAgain() {
		mPrefs.edit().putLong(KEY_LAUNCH_COUNT, 0).putLong(KEY_FIRST_LAUNCH_TIME, System.currentTimeMillis()).apply();
	}

	/** Records an uncaught exception in the preferences, then hands it on to the previous handler. */
	private static synchronized void installCrashRecorder(final Context pContext) {
		sCrashContext = pContext;
		if (sCrashRecorderInstalled) {
			return;
		}
		sCrashRecorderInstalled = true;
		final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
			final Context context = sCrashContext;
			if (context != null) {
				context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean(KEY_APP_HAS_CRASHED, true).commit();
			}
			if (previous != null) {
				previous.uncaughtException(thread, throwable);
			}
		});
	}
}
