// Stand-in for the ad SDK's interstitial ad: no ad service is reached and no ad is shown. A loaded
// request counts as a loaded ad until it is shown.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;

public class PublisherInterstitialAd {
	String adUnitId;
	/** The request loaded and not yet shown; null when none is. */
	public PublisherAdRequest request;

	public PublisherInterstitialAd(Context context) {
	}

	public void setAdUnitId(String unitId) {
		adUnitId = unitId;
	}

	public void loadAd(PublisherAdRequest adRequest) {
		request = adRequest;
	}

	public boolean isLoaded() {
		return request != null;
	}

	/** Shows the loaded ad, which uses it up. */
	public void show() {
		request = null;
	}
}
