/*
 * Handles the "No" button of the quit dialog by closing the dialog, so the activity keeps running;
 * the stored activity is never read.
 */
package zaltedex.fastcharger.batterycharger;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class CancelDialogListener implements OnClickListener {
	final FastCharger activity;

	CancelDialogListener(FastCharger batteryCharger) {
		super();
		this.activity = batteryCharger;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		 dialog.cancel();
	}
}
