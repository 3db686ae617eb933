/*
 * Keeps a receiver for ACTION_POWER_CONNECTED registered for as long as the service exists:
 * onCreate registers it, onDestroy unregisters it, and binding is refused by returning null.
 */
package zaltedex.fastcharger.batterycharger;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * Started by FastCharger. While it runs, connecting a charger brings FastCharger up.
 */
public class MyBatteryService extends Service {
	private RestartAppReceiver restartReceiver;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		restartReceiver = new RestartAppReceiver(this);
		registerReceiver(restartReceiver, new IntentFilter(
				Intent.ACTION_POWER_CONNECTED));
	}

	@Override
	public void onDestroy() {
		// Relies on onCreate having set the receiver field; unregistering it here stops power
		// events from reaching it once the service is gone.
		unregisterReceiver(restartReceiver);
		super.onDestroy();
	}
}
