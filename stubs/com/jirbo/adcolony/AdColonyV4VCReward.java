// Stand-in for the AdColony SDK (com.jirbo.adcolony): the outcome of a rewarded video.
package com.jirbo.adcolony;

public class AdColonyV4VCReward {
	private final boolean mSuccess;
	private final String mName;
	private final int mAmount;

	public AdColonyV4VCReward(final boolean pSuccess, final String pName, final int pAmount) {
		mSuccess = pSuccess;
		mName = pName;
		mAmount = pAmount;
	}

	public boolean success() {
		return mSuccess;
	}

}
