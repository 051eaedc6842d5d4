// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads): an ad request; it only keeps the test devices it names.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AdRequest {
	private final List<String> mTestDevices;

	private AdRequest(final List<String> pTestDevices) {
		mTestDevices = Collections.unmodifiableList(new ArrayList<>(pTestDevices));
	}

	public static final class Builder {
		private final List<String> mTestDevices = new ArrayList<>();

		public Builder addTestDevice(final String pDeviceId) {
			mTestDevices.add(pDeviceId);
			return this;
		}

		public AdRequest build() {
			return new AdRequest(mTestDevices);
		}
	}
}
