/*
 * Handles the More button by opening a store search for the publisher's apps through openUrl,
 * which checks connectivity first.
 */
package zaltedex.fastcharger.batterycharger;

import android.view.View;
import android.view.View.OnClickListener;

class MarketClickListener implements OnClickListener {
	final FastCharger activity;

	MarketClickListener(FastCharger mainActivity) {
		super();
		this.activity = mainActivity;
	}

	@Override
	public void onClick(View view) {

		activity.openUrl("market://search?q=pub:ExamplePublisher");
	}

}
