// Stand-in for the AdColony SDK (com.jirbo.adcolony): a rewarded video in a zone; ready only if a test made a video available.
package com.jirbo.adcolony;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class AdColonyV4VCAd {
	private final String mZoneId;

	public AdColonyV4VCAd(final String pZoneId) {
		mZoneId = pZoneId;
	}

	public boolean isReady() {
		return AdColony.sVideoAvailable;
	}

	public int getAvailableViews() {
		return AdColony.sVideoAvailable ? 1 : 0;
	}

	/** Plays the video to its end, then gives each V4VC listener a successful reward on the main thread; the video is used up. */
	public void show() {
		if (!AdColony.sVideoAvailable) {
			return;
		}
		AdColony.sVideoAvailable = false;
		new Handler(Looper.getMainLooper()).post(() -> {
			for (final AdColonyV4VCListener listener : new ArrayList<>(AdColony.sListeners)) {
				// The name and amount are fixed here and are not taken from the zone.
				listener.onAdColonyV4VCReward(new AdColonyV4VCReward(true, "coins", 1));
			}
		});
	}
}
