/*
 * Main screen of the charger. onCreate binds the views into static fields so BatteryLevelReceiver
 * and the button listeners can drive them directly. It also registers the battery receiver, builds
 * the looping charge animation, starts MyBatteryService and loads the ads. Start calls
 * refreshNetworkState to record which radios were on, and the Stop and unplug paths later read
 * those flags to turn the radios back on. Quitting always goes through showQuitDialog, and
 * onDestroy unregisters the receiver that onCreate registered.
 */
package zaltedex.fastcharger.batterycharger;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class FastCharger extends Activity {
	private Button quitButton;
	public BroadcastReceiver batteryReceiver;
	/**
	 * Battery level read once in onCreate, or -1 if the extra is missing; only a value of exactly
	 * 100 triggers the full-battery dialog.
	 */
	static int initialLevel;
	static ImageView unplugImage;
	static ImageView batteriesImage;
	static TextView percentageText;
	/**
	 * Set in onCreate so that BatteryLevelReceiver can reach system services and setMobileData.
	 */
	static FastCharger instance;
	static TextView statusText;
	static Button startButton;
	static Button stopButton;
	/**
	 * Built in onCreate, started by the Start button, and stopped by Stop, by unplugging and by
	 * the full-battery OK button.
	 */
	public static AnimationDrawable batteryAnimation;
	/**
	 * Set by refreshNetworkState before fast mode changes anything. The stop and unplug paths read
	 * them to decide what to turn back on, and clear them once they have.
	 */
	public static boolean wifiConnected;
	/**
	 * True when mobile data was connected or connecting at Start; it also decides whether Start
	 * offers to turn mobile data off.
	 */
	public static boolean mobileDataConnected;
	/**
	 * Android returns null here on devices without Bluetooth.
	 */
	static BluetoothAdapter bluetoothAdapter = BluetoothAdapter
			.getDefaultAdapter();
	/**
	 * Unlike the other two flags, refreshNetworkState sets this one both ways, to true or false.
	 */
	static boolean bluetoothEnabled = false;

	/**
	 * Both are filled by StartClickListener when the device is not charging.
	 */
	AlertDialog plugDialog;
	AlertDialog.Builder dialogBuilder;
	ImageButton moreButton;
	ImageButton shareButton;

	private PublisherInterstitialAd interstitialAd;
	BluetoothAdapter deviceBluetooth = BluetoothAdapter.getDefaultAdapter();

	// share application functionality
	String shareApp(String message, String appPackage) {
		// The message is joined directly to the store address, so callers must end it with a
		// space; ShareClickListener does this.
		String shareBody = "";
		shareBody += "Hey,\n";
		shareBody += message;
		shareBody += "https://play.google.com/store/apps/details?id="
				+ appPackage + "&feature=search_result";

		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
		// A chooser is used so the user picks the app; the returned text is ignored by the caller.
		startActivity(Intent.createChooser(sendIntent, "Share using"));
		return shareBody;
	}

	// open the url passed to function
	final void openUrl(String url) {
		// If the URL can't be opened, for example because no app handles the scheme, the user sees
		// the same connectivity toast as when offline.
		if (isNetworkConnected() == true) {
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(url));
				startActivity(intent);
			} catch (Exception e) {
				Toast.makeText(this, "Please Check Internet Connection..",
						Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(this, "Please Check Internet Connection..",
					Toast.LENGTH_SHORT).show();
		}
	}

	// internet connected methetod
	private boolean isNetworkConnected() {
		// The device counts as online if any network reports CONNECTED; an empty list or an
		// exception gives false.
		boolean haveConnectedNetwork = false;
		try {
			ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			if (cm != null) {
				NetworkInfo[] netInfo = cm.getAllNetworkInfo();
				if (netInfo != null) {
					for (int i = 0; i < netInfo.length; i++) {
						if (netInfo[i].getState() == NetworkInfo.State.CONNECTED)
							haveConnectedNetwork = true;
					}
				}
			}
		} catch (Exception e) {
			haveConnectedNetwork = false;
		}
		return haveConnectedNetwork;
	}

	private void loadBannerAd() {
		AdView adView = (AdView) this.findViewById(R.id.adViewBottom);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

	}

	/**
	 * A loaded ad is shown, and then another ad is always requested, so a later Start, Stop or
	 * Quit has one ready. Just after onCreate the first ad is usually still loading, so the call
	 * only reloads.
	 */
	final void refreshInterstitialAd() {
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
			PublisherAdRequest adRequest = new PublisherAdRequest.Builder()
					.build();
			interstitialAd.loadAd(adRequest);
		} else {
			PublisherAdRequest adRequest = new PublisherAdRequest.Builder()
					.build();
			interstitialAd.loadAd(adRequest);
		}
	}

	public void showQuitDialog() {

		AlertDialog alertDialog = new AlertDialog.Builder(FastCharger.this)
				.create();
		alertDialog.setIcon(getResources().getDrawable(R.drawable.app_icon));
		// The dialog can't be dismissed with back or an outside tap, so it closes only through
		// Yes, No or Rate us.
		alertDialog.setCancelable(false);
		alertDialog.setTitle("Are you sure to Quit!");

		alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Yes",
				new QuitConfirmListener(this));

		alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "No",
				new CancelDialogListener(this));

		alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "Rate us",
				new RateUsClickListener(this));
		alertDialog.show();
	}

	// toggles mobile data through hidden platform services via reflection
	boolean setMobileData(boolean enabled, FastCharger controllerThis) {
		try {
			// On API level 8 only, it first invokes the telephony service's enableDataConnectivity
			// through reflection.
			if (Build.VERSION.SDK_INT == Build.VERSION_CODES.FROYO) {

				TelephonyManager telephonyManager;
				telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
				Method getITelephonyMethod = Class.forName(telephonyManager.getClass().getName())
						.getDeclaredMethod("getITelephony");
				getITelephonyMethod.setAccessible(true);
				Object telephonyService = getITelephonyMethod.invoke(telephonyManager);
				Method enableDataConnectivityMethod = Class
						.forName(telephonyService.getClass().getName())
						.getDeclaredMethod("enableDataConnectivity");
				enableDataConnectivityMethod.setAccessible(true);
				enableDataConnectivityMethod.invoke(telephonyService);
			}

			final ConnectivityManager conman = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			// Reads ConnectivityManager's private mService field and calls its
			// setMobileDataEnabled(boolean) with the requested state.
			Field iConnectivityManagerField = Class.forName(
					conman.getClass().getName()).getDeclaredField("mService");
			iConnectivityManagerField.setAccessible(true);
			Object iConnectivityManager = iConnectivityManagerField
					.get(conman);
			Method setMobileDataEnabledMethod = Class.forName(
					iConnectivityManager.getClass().getName()).getDeclaredMethod(
					"setMobileDataEnabled", Boolean.TYPE);
			setMobileDataEnabledMethod.setAccessible(true);
			setMobileDataEnabledMethod.invoke(iConnectivityManager, enabled);
			// Returns true only if every reflective step succeeds; any exception is swallowed and
			// gives false. The shown callers ignore the result.
			return true;
		} catch (final Exception e) {

		}
		return false;
	}

	public void refreshNetworkState() {
		try {
			ConnectivityManager cm;
			cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

			// Wifi and mobile flags are only ever raised here, never cleared, so they stay true
			// until a Stop or an unplug has restored the radio.
			boolean isWifiOn = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
					.isConnected();
			if (isWifiOn) {
				wifiConnected = true;
			}
			// Waits one second on the calling thread before checking mobile data.
			Thread.sleep(1000);
			if (cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnectedOrConnecting()) {
				mobileDataConnected = true;
			}

			// Must run before Start disables Bluetooth, so the flag records the user's earlier
			// state.
			if (BluetoothAdapter.getDefaultAdapter().isEnabled()) {
				bluetoothEnabled = true;
			} else {
				bluetoothEnabled = false;
			}
		} catch (Exception ex) {

			// An exception, such as a null NetworkInfo for a missing network type, leaves any
			// flags already set as they are.
			ex.printStackTrace();
		}

	}

	@Override
	public void onBackPressed() {
		// Back is routed through the quit dialog instead of finishing straight away.
		showQuitDialog();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below, or they return null.
		setContentView(R.layout.fast_charger);

		unplugImage = (ImageView) findViewById(R.id.ivbatteryunplug);
		batteriesImage = (ImageView) findViewById(R.id.ivbatteries);
		percentageText = (TextView) findViewById(R.id.tvpercentage);
		statusText = (TextView) findViewById(R.id.tvbatterystatus);
		startButton = (Button) findViewById(R.id.startbutton);
		stopButton = (Button) findViewById(R.id.stopbutton);
		quitButton = (Button) findViewById(R.id.quitbutton);
		instance = this;
		moreButton = (ImageButton) findViewById(R.id.more);
		shareButton = (ImageButton) findViewById(R.id.share);

		loadBannerAd();
		interstitialAd = new PublisherInterstitialAd(this);
		interstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
		PublisherAdRequest adRequest = new PublisherAdRequest.Builder()
				.build();
		interstitialAd.loadAd(adRequest);

		IntentFilter iFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		// With a null receiver, this call just returns the current sticky battery intent.
		Intent batteryStatus = registerReceiver(null, iFilter);
		initialLevel = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
		batteryReceiver = new BatteryLevelReceiver(this);
		// Registering for the sticky broadcast also sends the current state to onReceive, which
		// uses the static views bound above and the animation built below.
		registerReceiver(batteryReceiver, new IntentFilter(
				Intent.ACTION_BATTERY_CHANGED));
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		shareButton.setOnClickListener(new ShareClickListener(this));
		moreButton.setOnClickListener(new MarketClickListener(this));

		// Six frames of 320 ms each give a 1920 ms cycle, which setOneShot(false) repeats until
		// stopped.
		BitmapDrawable batteryFrame1 = (BitmapDrawable) this.getResources()
				.getDrawable(R.drawable.fastbattery1);
		BitmapDrawable batteryFrame2 = (BitmapDrawable) this.getResources()
				.getDrawable(R.drawable.fastbattery2);
		BitmapDrawable batteryFrame3 = (BitmapDrawable) this.getResources()
				.getDrawable(R.drawable.fastbattery3);
		BitmapDrawable batteryFrame4 = (BitmapDrawable) this.getResources()
				.getDrawable(R.drawable.fastbattery4);
		BitmapDrawable batteryFrame5 = (BitmapDrawable) this.getResources()
				.getDrawable(R.drawable.fastbattery5);
		BitmapDrawable batteryFrame6 = (BitmapDrawable) this.getResources()
				.getDrawable(R.drawable.fastbattery6);

		batteryAnimation = new AnimationDrawable();
		batteryAnimation.addFrame(batteryFrame1, 320);
		batteryAnimation.addFrame(batteryFrame2, 320);
		batteryAnimation.addFrame(batteryFrame3, 320);
		batteryAnimation.addFrame(batteryFrame4, 320);
		batteryAnimation.addFrame(batteryFrame5, 320);
		batteryAnimation.addFrame(batteryFrame6, 320);
		batteryAnimation.setOneShot(false);
		
		if (initialLevel == 100) {
			AlertDialog alertDialog = new AlertDialog.Builder(
					FastCharger.this).create();
			alertDialog.setIcon(getResources().getDrawable(R.drawable.app_icon));
			alertDialog.setCancelable(false);
			alertDialog.setTitle("Battery is Full!");
			alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Ok",
					new FullBatteryDialogListener(this));
			alertDialog.show();
		}

		// The service is started on every onCreate.
		startService(new Intent(this, MyBatteryService.class));
		// Loads a font from the app's assets for the status and percentage text.
		Typeface tf = Typeface.createFromAsset(getAssets(), "DS-DIGIB.TTF");
		statusText.setTextColor(Color.WHITE);
		statusText.setTypeface(tf);
		percentageText.setTypeface(tf);

		startButton.setOnClickListener(new StartClickListener(this));
		stopButton.setOnClickListener(new StopClickListener(this));
		quitButton.setOnClickListener(new QuitClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Matches the registration in onCreate.
		unregisterReceiver(batteryReceiver);
	}

}
