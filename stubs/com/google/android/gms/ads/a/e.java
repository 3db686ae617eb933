// Stand-in for the ad SDK's interstitial ad: no ad service is reached and no ad is shown. A loaded
// request counts as a loaded ad until it is shown.
package com.google.android.gms.ads.a;

import android.content.Context;

public class e {
	String adUnitId;
	/** The request loaded and not yet shown; null when none is. */
	public d request;

	public e(Context context) {
	}

	/** Takes the ad unit id. */
	public void a(String unitId) {
		adUnitId = unitId;
	}

	/** Loads a request. */
	public void a(d adRequest) {
		request = adRequest;
	}

	/** Whether an ad is loaded. */
	public boolean a() {
		return request != null;
	}

	/** Shows the loaded ad, which uses it up. */
	public void b() {
		request = null;
	}
}
