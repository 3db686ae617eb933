/*
 * Handles the Start button by checking the current battery status. While charging, it enters fast
 * mode: it swaps the views to "on", starts the animation, records the radio state, offers to turn
 * off mobile data, disables Bluetooth, drops the brightness and kills background processes of
 * installed non-system apps. Otherwise it resets the views to "off" and asks the user to plug in
 * the charger. The flags recorded here are what StopClickListener and BatteryLevelReceiver use
 * later to restore the radios.
 */
package zaltedex.fastcharger.batterycharger;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.os.BatteryManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import java.util.List;

class StartClickListener implements OnClickListener {
	final FastCharger activity;

	StartClickListener(FastCharger batteryCharger) {
		super();
		this.activity = batteryCharger;
	}

	@Override
	public void onClick(View v) {
		
		activity.refreshInterstitialAd();

		IntentFilter iFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		// A null receiver just returns the sticky battery intent, which gives the status right now
		// without waiting for a broadcast.
		Intent batteryStatus = activity.registerReceiver(null, iFilter);
		int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);

		// Only CHARGING enters fast mode. A plugged-in battery that reports FULL, or a missing
		// status of -1, goes to the plug-in prompt instead.
		if (status == BatteryManager.BATTERY_STATUS_CHARGING) {

			FastCharger.startButton.setVisibility(View.GONE);
			FastCharger.stopButton.setVisibility(View.VISIBLE);
			FastCharger.unplugImage.setVisibility(View.GONE);
			FastCharger.batteriesImage.setVisibility(View.VISIBLE);
			// The animation is set as the image's background, so start() below animates that view.
			FastCharger.batteriesImage.setBackgroundDrawable(FastCharger.batteryAnimation);
			FastCharger.batteryAnimation.start();
			FastCharger.statusText.setText("FAST MODE, is 'ON'");

			// Must run before Bluetooth is disabled below, or bluetoothEnabled would record it as
			// already off.
			activity.refreshNetworkState();
			Toast.makeText(activity.getApplicationContext(),
					"FAST MODE is ON", Toast.LENGTH_SHORT)
					.show();

			if (FastCharger.mobileDataConnected) {
				AlertDialog alertDialog = new AlertDialog.Builder(activity)
						.create();
				alertDialog.setIcon(activity.getResources().getDrawable(R.drawable.app_icon));
				alertDialog.setCancelable(false);
				alertDialog.setTitle("Want to turn Off Mobile Data..?");
				// The labels are crossed over: the positive button is "No" and keeps data on,
				// while the negative button is "Yes" and turns it off.
				alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "No",
						new PlugDialogListener(this));

				alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Yes",
						new MobileDataDialogListener(this));

				alertDialog.show();
			}
			if (FastCharger.bluetoothAdapter.isEnabled()) {
				FastCharger.bluetoothAdapter.disable();
			}

			// Writes the system brightness setting to 0, the bottom of its 0 to 255 range.
			android.provider.Settings.System.putInt(
					activity.getContentResolver(),
					android.provider.Settings.System.SCREEN_BRIGHTNESS, 0);
			
			List<ApplicationInfo> packages = activity.getPackageManager()
					.getInstalledApplications(0);
			ActivityManager activityManager = (ActivityManager) activity
					.getSystemService(Context.ACTIVITY_SERVICE);
			for (ApplicationInfo packageInfo : packages) {
				// Skips system apps, and the package named "mypackage" too.
				if ((packageInfo.flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM)
					continue;
				if (packageInfo.packageName.equals("mypackage"))
					continue;
				// Runs once for each installed package that passes both checks above.
				activityManager
						.killBackgroundProcesses(packageInfo.packageName);
			}

		} else {

			FastCharger.startButton.setVisibility(View.VISIBLE);
			FastCharger.stopButton.setVisibility(View.GONE);
			FastCharger.unplugImage.setVisibility(View.VISIBLE);
			FastCharger.batteriesImage.setVisibility(View.GONE);
			FastCharger.statusText.setText("FAST MODE, is 'OFF'");

			activity.dialogBuilder = new AlertDialog.Builder(activity);
			activity.dialogBuilder.setTitle("Plug Charger");
			activity.dialogBuilder.setIcon(R.drawable.app_icon);
			activity.dialogBuilder.setMessage("Please Connect Charger!");
			activity.dialogBuilder.setCancelable(false);
			// A null listener means OK just dismisses the dialog.
			activity.dialogBuilder.setPositiveButton("OK", null);
			activity.plugDialog = activity.dialogBuilder.create();
			activity.plugDialog.show();
		}

	}

}
