/*
 * Handles the "No" button of Start's mobile data dialog by closing it and leaving mobile data on.
 * The stored listener is never read.
 */
package zaltedex.fastcharger.batterycharger;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class PlugDialogListener implements OnClickListener {
	final StartClickListener listener;

	PlugDialogListener(StartClickListener startClickListener) {
		super();
		this.listener = startClickListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
