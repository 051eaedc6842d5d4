// Stand-in for the AppLovin SDK (com.applovin): told whether an ad was loaded.
package com.applovin.sdk;

public interface AppLovinAdLoadListener {
	void adReceived(AppLovinAd pAd);

	void failedToReceiveAd(int pErrorCode);
}
