// Stand-in for the AppLovin SDK (com.applovin): told how a rewarded video ended.
package com.applovin.sdk;

import java.util.Map;

public interface AppLovinAdRewardListener {
	void userRewardVerified(AppLovinAd pAd, Map<String, String> pResponse);

	void userRewardRejected(AppLovinAd pAd, Map<String, String> pResponse);

	void userOverQuota(AppLovinAd pAd, Map<String, String> pResponse);

	void userDeclinedToViewAd(AppLovinAd pAd);

	void validationRequestFailed(AppLovinAd pAd, int pResponseCode);
}
