// Stand-in for the ad SDK's banner request and its builder.
package com.google.android.gms.ads;

public class AdRequest {
	public static class Builder {
		/** Builds the request. */
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
