/*
 * Handles a dialog button press by asking the stored activity to open this app's store listing,
 * built from its package name.
 */
package zaltedex.fastcharger.batterycharger;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class RateUsClickListener implements OnClickListener {
	final FastCharger activity;

	RateUsClickListener(FastCharger batteryCharger) {
		super();
		this.activity = batteryCharger;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Dialog and button are ignored, so every press opens the same listing.
		activity.openUrl("market://details?id="
				+ activity.getApplicationContext().getPackageName());
	}
}
