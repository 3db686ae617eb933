// Stand-in for the ad SDK's interstitial request and its builder.
package com.google.android.gms.ads.a;

public class d {
	/** Builds the request. */
	public d a() {
		return this;
	}
}
