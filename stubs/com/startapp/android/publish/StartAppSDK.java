// Stand-in for the StartApp SDK (com.startapp.android.publish): set-up does nothing here.
package com.startapp.android.publish;

import android.app.Activity;

public class StartAppSDK {
	private StartAppSDK() {
	}

	public static void init(final Activity pActivity, final String pDeveloperId, final String pAppId, final boolean pReturnAds) {
	}
}
