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
	public void onClick(DialogInterface arg0, int arg1) {
		// The dialog is closed first so it is not left attached to the finishing activity.
		arg0.cancel();
		activity.finish();
	}
}
