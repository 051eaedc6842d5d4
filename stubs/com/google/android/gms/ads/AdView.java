// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads): a banner view that shows and hides; no ad ever fills it, so it stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
	private String mAdUnitId;
	private AdSize mAdSize;
	private AdRequest mLastRequest;
	private boolean mPaused;
	private boolean mDestroyed;

	public AdView(final Context pContext) {
		super(pContext);
	}

	public void setAdUnitId(final String pAdUnitId) {
		mAdUnitId = pAdUnitId;
	}

	public void setAdSize(final AdSize pAdSize) {
		mAdSize = pAdSize;
	}

	public AdSize getAdSize() {
		return mAdSize;
	}

	/** The request is kept, but there is no fill: nothing is shown in the view. */
	public void loadAd(final AdRequest pRequest) {
		mLastRequest = pRequest;
	}

	public void pause() {
		mPaused = true;
	}

	public void resume() {
		mPaused = false;
	}

	public boolean isPaused() {
		return mPaused;
	}

	public void destroy() {
		mDestroyed = true;
	}

	public boolean isDestroyed() {
		return mDestroyed;
	}
}
