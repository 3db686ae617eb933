/*
 * Handles the "Yes" button of Start's mobile data dialog by turning mobile data off.
 * mobileDataConnected stays true, so Stop or an unplug turns data back on.
 */
package zaltedex.fastcharger.batterycharger;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class MobileDataDialogListener implements OnClickListener {
	final StartClickListener listener;

	MobileDataDialogListener(StartClickListener startClickListener) {
		super();
		this.listener = startClickListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		 // Reaches the activity through the start listener, because this listener holds no
		 // activity of its own.
		 listener.activity.setMobileData(false, listener.activity);
		dialog.cancel();
	}

}
