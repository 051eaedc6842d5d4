// Stand-in for the AdColony SDK (com.jirbo.adcolony): set-up and lifecycle do nothing; no video is ready unless a test makes one available.
package com.jirbo.adcolony;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class AdColony {
	static final List<AdColonyV4VCListener> sListeners = new ArrayList<>();
	static boolean sVideoAvailable;

	private AdColony() {
	}

	/** For tests only: whether a rewarded video is ready. Nothing else makes one available. */
	public static void setVideoAvailableForTest(final boolean pAvailable) {
		sVideoAvailable = pAvailable;
	}

	public static void configure(final Activity pActivity, final String pClientOptions, final String pAppId, final String... pZoneIds) {
	}

	public static void addV4VCListener(final AdColonyV4VCListener pListener) {
		sListeners.add(pListener);
	}

	public static void resume(final Activity pActivity) {
	}

	public static void pause() {
	}
}
