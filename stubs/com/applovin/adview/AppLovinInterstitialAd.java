// Stand-in for the AppLovin SDK (com.applovin): there is never an interstitial to show, so show does nothing.
package com.applovin.adview;

import android.app.Activity;

public class AppLovinInterstitialAd {
	private AppLovinInterstitialAd() {
	}

	public static void show(final Activity pActivity) {
	}
}
