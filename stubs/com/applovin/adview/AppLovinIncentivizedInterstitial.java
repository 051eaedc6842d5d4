// Stand-in for the AppLovin SDK (com.applovin): a rewarded video that is never available unless a test makes it so.
package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;

import java.util.HashMap;
import java.util.Map;

public class AppLovinIncentivizedInterstitial {
	/** The error code that the load listener gets when there is no ad to show. */
	public static final int NO_FILL = 204;

	private static boolean sVideoAvailable;

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private AppLovinAd mLoadedAd;

	private AppLovinIncentivizedInterstitial() {
	}

	/** For tests only: whether the next preload finds a video. Nothing else makes one available. */
	public static void setVideoAvailableForTest(final boolean pAvailable) {
		sVideoAvailable = pAvailable;
	}

	public static AppLovinIncentivizedInterstitial create(final Context pContext) {
		return new AppLovinIncentivizedInterstitial();
	}

	/** Reports the result on the main thread: a loaded ad, or NO_FILL. */
	public void preload(final AppLovinAdLoadListener pListener) {
		mHandler.post(() -> {
			if (sVideoAvailable) {
				mLoadedAd = new AppLovinAd() {
				};
				pListener.adReceived(mLoadedAd);
			} else {
				pListener.failedToReceiveAd(NO_FILL);
			}
		});
	}

	/** Plays the loaded video to its end and verifies the reward; the video is used up. Without one it does nothing. */
	public void show(final Context pContext, final AppLovinAdRewardListener pRewardListener) {
		final AppLovinAd ad = mLoadedAd;
		if (ad == null) {
			return;
		}
		mLoadedAd = null;
		sVideoAvailable = false;
		mHandler.post(() -> {
			final Map<String, String> response = new HashMap<>();
			response.put("currency", "coins");
			response.put("amount", "1");
			// The reward is reported at once with fixed values, where the real SDK first plays a
			// video.
			pRewardListener.userRewardVerified(ad, response);
		});
	}
}
