/*
 * Handles the Quit button by showing or reloading the interstitial ad and then asking for
 * confirmation. Only the dialog's Yes button finishes the activity.
 */
package zaltedex.fastcharger.batterycharger;

import android.view.View;
import android.view.View.OnClickListener;

class QuitClickListener implements OnClickListener {
	final FastCharger activity;

	QuitClickListener(FastCharger batteryCharger) {
		super();
		this.activity = batteryCharger;
	}

	@Override
	public void onClick(View view) {

		activity.refreshInterstitialAd();
		activity.showQuitDialog();
	}

}
