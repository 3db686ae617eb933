/*
 * Handles the OK button of the full-battery dialog from onCreate: it stops the charge animation
 * and closes the dialog.
 */
package zaltedex.fastcharger.batterycharger;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class FullBatteryDialogListener implements OnClickListener {
	final FastCharger activity;

	FullBatteryDialogListener(FastCharger batteryCharger) {
		super();
		this.activity = batteryCharger;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		FastCharger.batteryAnimation.stop();
		dialog.cancel();
	}

}
