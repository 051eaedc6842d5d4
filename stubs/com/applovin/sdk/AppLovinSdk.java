// Stand-in for the AppLovin SDK (com.applovin): set-up does nothing here.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
	private AppLovinSdk() {
	}

	public static void initializeSdk(final Context pContext) {
	}
}
