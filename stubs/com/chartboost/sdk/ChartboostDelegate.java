// Stand-in for the Chartboost SDK (com.chartboost.sdk): the callbacks the SDK makes; each does nothing unless overridden.
package com.chartboost.sdk;

public abstract class ChartboostDelegate {
	public void didCompleteRewardedVideo(final String pLocation, final int pReward) {
	}
}
