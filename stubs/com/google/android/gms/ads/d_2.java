// Stand-in for the ad SDK's banner request and its builder.
package com.google.android.gms.ads;

public class d_2 {
	/** Builds the request. */
	public d_2 a() {
		return this;
	}
}
