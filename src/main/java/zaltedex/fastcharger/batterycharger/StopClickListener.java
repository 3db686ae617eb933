/*
 * Handles the Stop button by resetting the screen to its "off" state and stopping the animation.
 * It refreshes the interstitial ad, then restores the radios that refreshNetworkState recorded.
 * The restore steps match the unplug branch of BatteryLevelReceiver, so whichever path runs first
 * does the restore.
 */
package zaltedex.fastcharger.batterycharger;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.view.View;
import android.view.View.OnClickListener;

class StopClickListener implements OnClickListener {
	final FastCharger activity;

	StopClickListener(FastCharger batteryCharger) {
		super();
		this.activity = batteryCharger;
	}

	@Override
	public void onClick(View v) {

		FastCharger.startButton.setVisibility(View.VISIBLE);
		FastCharger.stopButton.setVisibility(View.GONE);
		FastCharger.unplugImage.setVisibility(View.VISIBLE);
		FastCharger.batteryAnimation.stop();
		FastCharger.batteriesImage.setVisibility(View.GONE);

		activity.refreshInterstitialAd();

		FastCharger.statusText.setText("FAST MODE, is 'OFF'");

		// Restores only what refreshNetworkState recorded as on, and clears each flag so that a
		// later stop or unplug leaves the user's choice alone.
		if (FastCharger.wifiConnected) {
			WifiManager wifi = (WifiManager) activity
					.getSystemService(Context.WIFI_SERVICE);
			wifi.setWifiEnabled(true);
			FastCharger.wifiConnected = false;
		}
		if (FastCharger.bluetoothEnabled) {
			FastCharger.bluetoothAdapter.enable();
			FastCharger.bluetoothEnabled = false;
		}
		if (FastCharger.mobileDataConnected) {
			// instance and activity are the same object once onCreate has run.
			activity.setMobileData(true, FastCharger.instance);
			FastCharger.mobileDataConnected = false;
		}
	}
}
