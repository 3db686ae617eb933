/*
 * Keeps the FastCharger screen in step with the battery after FastCharger.onCreate registers this
 * receiver for battery-change broadcasts. Each broadcast refreshes the percentage text. When the
 * battery is not on AC or USB power, it resets the screen to its "off" state and restores the
 * radios, using the same wifi, Bluetooth and mobile data flags that StopClickListener reads. It
 * works only through FastCharger's static fields, so onCreate must have bound the views and built
 * batteryAnimation before a broadcast arrives.
 */
package zaltedex.fastcharger.batterycharger;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.view.View;

/**
 * Updates the static FastCharger views on every battery change. Off AC or USB power (wireless
 * counts as unplugged), it leaves fast mode, turns back on what the saved flags say was on and
 * clears them.
 */
public class BatteryLevelReceiver extends BroadcastReceiver {
	/**
	 * Last battery level received, taken from EXTRA_LEVEL; it is 0 if the extra is missing.
	 */
	public static int level;

	/**
	 * The argument is not stored, because every view and flag is reached through FastCharger's
	 * statics.
	 */
	public BatteryLevelReceiver(FastCharger batteryCharger) {

	}

	@Override
	public void onReceive(Context context, Intent intent) {
		level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
		int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
		int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
		// A plugged value of 0 means the device is on battery, so it takes the else branch along
		// with any other power source.
		if (plugged == BatteryManager.BATTERY_PLUGGED_AC || plugged == BatteryManager.BATTERY_PLUGGED_USB) {

			// While plugged in, only the percentage changes; the fast-mode views stay as the Start
			// button left them.
			FastCharger.percentageText.setText(String.valueOf(level) + "%");

		} else {

			FastCharger.batteryAnimation.stop();
			FastCharger.stopButton.setVisibility(View.GONE);
			FastCharger.startButton.setVisibility(View.VISIBLE);
			FastCharger.unplugImage.setVisibility(View.VISIBLE);
			FastCharger.batteriesImage.setVisibility(View.GONE);

			if (FastCharger.wifiConnected) {
				// The receiver's own context is not used here; wifi is reached through the
				// activity saved in FastCharger.instance.
				WifiManager wifi = (WifiManager) FastCharger.instance
						.getSystemService(Context.WIFI_SERVICE);
				wifi.setWifiEnabled(true);
				FastCharger.wifiConnected = false;
			}

			if (FastCharger.bluetoothEnabled) {
				FastCharger.bluetoothAdapter.enable();
				FastCharger.bluetoothEnabled = false;
			}
			if (FastCharger.mobileDataConnected) {
				FastCharger.instance.setMobileData(true, FastCharger.instance);
				FastCharger.mobileDataConnected = false;
			}

			FastCharger.statusText.setText("FAST MODE, is 'OFF'");
			FastCharger.percentageText.setText(String.valueOf(level) + "%");
		}
	}

}
