// Stand-in for the Chartboost SDK (com.chartboost.sdk): set-up and lifecycle do nothing; no video is cached unless a test makes one available.
package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Chartboost {
	private static ChartboostDelegate sDelegate;
	private static boolean sVideoAvailable;

	private Chartboost() {
	}

	/** For tests only: whether a rewarded video is cached. Nothing else makes one available. */
	public static void setVideoAvailableForTest(final boolean pAvailable) {
		sVideoAvailable = pAvailable;
	}

	public static void startWithAppId(final Activity pActivity, final String pAppId, final String pAppSignature) {
	}

	public static void setDelegate(final ChartboostDelegate pDelegate) {
		sDelegate = pDelegate;
	}

	public static void onCreate(final Activity pActivity) {
	}

	public static void onStart(final Activity pActivity) {
	}

	public static void onResume(final Activity pActivity) {
	}

	public static void onPause(final Activity pActivity) {
	}

	public static void onStop(final Activity pActivity) {
	}

	public static void onDestroy(final Activity pActivity) {
	}

	/** No ad is shown, so back is never consumed. */
	public static boolean onBackPressed() {
		return false;
	}

	/** There is no fill: caching finds nothing. */
	public static void cacheRewardedVideo(final String pLocation) {
	}

	public static boolean hasRewardedVideo(final String pLocation) {
		return sVideoAvailable;
	}

	/** Plays the cached video to its end, then tells the delegate on the main thread; the video is used up. */
	public static void showRewardedVideo(final String pLocation) {
		if (!sVideoAvailable) {
			return;
		}
		sVideoAvailable = false;
		new Handler(Looper.getMainLooper()).post(() -> {
			if (sDelegate != null) {
				// Only this callback is made, with a fixed reward of 1, and nothing is played.
				sDelegate.didCompleteRewardedVideo(pLocation, 1);
			}
		});
	}
}
