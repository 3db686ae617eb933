/*
 * Handles the Share button by building share text with this app's package name. The message ends
 * with a space because shareApp appends the store address right after it.
 */
package zaltedex.fastcharger.batterycharger;

import android.view.View;
import android.view.View.OnClickListener;

class ShareClickListener implements OnClickListener {
	final FastCharger activity;

	ShareClickListener(FastCharger batteryCharger) {
		super();
		this.activity = batteryCharger;
	}

	@Override
	public void onClick(View view) {
		activity.shareApp(
				"Download this awesome and useful tool here ",
				activity.getApplicationContext().getPackageName());
	}

}
