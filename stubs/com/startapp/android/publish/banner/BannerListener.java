// Stand-in for the StartApp SDK (com.startapp.android.publish): told whether a banner got an ad.
package com.startapp.android.publish.banner;

import android.view.View;

public interface BannerListener {
	void onReceiveAd(View pBanner);

	void onFailedToReceiveAd(View pBanner);

	void onClick(View pBanner);
}
