// Stand-in for the ad SDK's interstitial request and its builder.
package com.google.android.gms.ads.doubleclick;

public class PublisherAdRequest {
	public static class Builder {
		/** Builds the request. */
		public PublisherAdRequest build() {
			return new PublisherAdRequest();
		}
	}
}
