// Stand-in for the StartApp SDK (com.startapp.android.publish): a banner view that shows and hides; no ad ever fills it.
package com.startapp.android.publish.banner;

import android.content.Context;
import android.widget.FrameLayout;

public class Banner extends FrameLayout {
	private final BannerListener mListener;
	private boolean mLoadReported;

	public Banner(final Context pContext, final BannerListener pListener) {
		super(pContext);
		mListener = pListener;
	}

	public void showBanner() {
		setVisibility(VISIBLE);
	}

	public void hideBanner() {
		setVisibility(GONE);
	}

	/** The banner loads once it is on screen; there is no fill, so it stays empty (height 0) and reports the failure. */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (!mLoadReported && mListener != null) {
			mLoadReported = true;
			post(() -> mListener.onFailedToReceiveAd(this));
		}
	}
}
