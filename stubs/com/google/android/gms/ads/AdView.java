// Stand-in for the ad SDK's banner view: no ad service is reached and no ad is shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	/** The banner request last loaded; null until one is. */
	public d_2 request;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Loads a banner request. */
	public void a(d_2 adRequest) {
		request = adRequest;
	}
}
