/*
 * Brings FastCharger to the front for any broadcast it receives. The constructor ignores the
 * service it is given.
 */
package zaltedex.fastcharger.batterycharger;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RestartAppReceiver extends BroadcastReceiver {

	RestartAppReceiver(MyBatteryService myBatteryService) {
		super();
	}

	@Override
	public void onReceive(Context context, Intent broadcast) {
		Intent intent = new Intent(context, FastCharger.class);
		// NEW_TASK is needed because the receiver's context may not be an activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
