/*
 * Handles the "Yes" button of the quit dialog by closing the dialog and finishing the activity;
 * onDestroy then unregisters the battery receiver.
 */
package zaltedex.fastcharger.batterycharger;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class QuitConfirmListener implements OnClickListener {
	final FastCharger activity;

	QuitConfirmListener(FastCharger batteryCharger) {
		super();
		this.activity = batteryCharger;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		activity.finish();
	}
}
