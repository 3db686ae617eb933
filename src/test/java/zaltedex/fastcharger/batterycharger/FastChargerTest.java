/*
 * Drives the FastCharger screen under Robolectric and checks what each user action or battery
 * change leads to: texts and button visibility, dialogs, toasts, started activities and services,
 * radio and brightness settings, and ad loads. Most tests launch through Start.launch, which first
 * posts a sticky battery broadcast, so the activity reads that level and charging state as it
 * starts; later battery() calls stand for updates while it runs. Helpers that click or press idle
 * the main looper afterwards, so posted work has run before the asserts. FastCharger keeps radio
 * state in statics, which the @Before method resets, and its interstitial is read from a private
 * field by reflection.
 */
package zaltedex.fastcharger.batterycharger;

import static android.os.BatteryManager.BATTERY_PLUGGED_AC;
import static android.os.BatteryManager.BATTERY_PLUGGED_USB;
import static android.os.BatteryManager.BATTERY_PLUGGED_WIRELESS;
import static android.os.BatteryManager.BATTERY_STATUS_CHARGING;
import static android.os.BatteryManager.BATTERY_STATUS_DISCHARGING;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class FastChargerTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Set only by launch; view, text and click need it, so a test that skips launch, like the
	 * widget one, must not use them.
	 */
	private Activity activity;

	@Before
	public void clearRecordedState() {
		// The statics outlive a test, while Robolectric makes a new default adapter for each: on a
		// device the adapter is one for the process.
		FastCharger.wifiConnected = false;
		FastCharger.mobileDataConnected = false;
		FastCharger.bluetoothEnabled = false;
		FastCharger.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
	}

	/**
	 * Shares Start's launch path, so a test sees the same sticky battery status and launcher
	 * activity that Start prints and draws.
	 */
	private void launch(int level, int plugged, int status) throws Exception {
		activity = Start.launch(level, plugged, status);
	}

	private View view(int id) {
		return activity.findViewById(id);
	}

	private String text(int id) {
		return ((TextView) view(id)).getText().toString();
	}

	/**
	 * Idling after the click lets dialogs, toasts and started activities that the handler posts
	 * show up before the next assert.
	 */
	private void click(int id) {
		view(id).performClick();
		idle();
	}

	private void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Omits EXTRA_STATUS, so only level and plugged change; plugged 0 stands for no power source,
	 * as in the unplug checks.
	 */
	private void battery(int level, int plugged) {
		app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, level)
				.putExtra(BatteryManager.EXTRA_PLUGGED, plugged));
		idle();
	}

	/**
	 * Gives the latest dialog shown in this test, or null if none was, which the launch test
	 * relies on.
	 */
	private AlertDialog dialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	private String dialogTitle() {
		return shadowOf(dialog()).getTitle().toString();
	}

	private void press(int button) {
		dialog().getButton(button).performClick();
		idle();
	}

	/**
	 * The field is looked up by name at run time, so renaming it in FastCharger breaks these tests
	 * only when they run.
	 */
	private PublisherInterstitialAd interstitial() {
		return ReflectionHelpers.getField(activity, "interstitialAd");
	}

	private void assertFastModeOff() {
		assertEquals(View.VISIBLE, view(R.id.startbutton).getVisibility());
		assertEquals(View.GONE, view(R.id.stopbutton).getVisibility());
		assertEquals("FAST MODE, is 'OFF'", text(R.id.tvbatterystatus));
	}

	/**
	 * Each call takes one started activity off the queue, so a null right after an action means
	 * that action started nothing new.
	 */
	private Intent nextActivity() {
		return shadowOf(app).getNextStartedActivity();
	}

	private WifiManager wifi() {
		return (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
	}

	/**
	 * Replaces the connectivity info for one network type with an available network in the given
	 * state.
	 */
	private void network(int type, NetworkInfo.State state) {
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setNetworkInfo(type, ShadowNetworkInfo.newInstance(null, type, 0, true, state));
	}

	/** Records Wi-Fi and Bluetooth as on when Start runs, then turns both off. */
	private void startWithRadiosOn() {
		network(ConnectivityManager.TYPE_WIFI, NetworkInfo.State.CONNECTED);
		FastCharger.bluetoothAdapter.enable();
		click(R.id.startbutton);
		// Wi-Fi is reported on through connectivity, not through WifiManager, so the test turns it
		// off itself; a later isWifiEnabled true then shows the app turned it back on. Bluetooth,
		// by contrast, must have been turned off by the app.
		wifi().setWifiEnabled(false);
		assertFalse(FastCharger.bluetoothAdapter.isEnabled());
	}

	@Test
	public void launchShowsLevelStartsServiceAndRequestsAds() throws Exception {
		launch(57, BATTERY_PLUGGED_AC, BATTERY_STATUS_CHARGING);

		assertEquals("57%", text(R.id.tvpercentage));
		assertFastModeOff();
		// Taking the next started service shows that launching alone started MyBatteryService.
		assertEquals(MyBatteryService.class.getName(),
				shadowOf(app).getNextStartedService().getComponent().getClassName());
		// A non-null request means the banner's loadAd ran at launch.
		assertNotNull(((AdView) view(R.id.adViewBottom)).request);
		assertTrue(interstitial().isLoaded());
		assertNull("only a full battery shows a dialog", dialog());
	}

	@Test
	public void fullBatteryAtLaunchShowsDialogThatOkCloses() throws Exception {
		launch(100, BATTERY_PLUGGED_AC, BatteryManager.BATTERY_STATUS_FULL);

		assertEquals("Battery is Full!", dialogTitle());
		press(AlertDialog.BUTTON_POSITIVE);
		assertFalse(dialog().isShowing());
	}

	@Test
	public void batteryUpdatesFollowLevelAndUnplugLeavesFastMode() throws Exception {
		launch(57, BATTERY_PLUGGED_AC, BATTERY_STATUS_CHARGING);
		startWithRadiosOn();

		// USB still counts as plugged: the level follows to 60% while fast mode stays on.
		battery(60, BATTERY_PLUGGED_USB);
		assertEquals("60%", text(R.id.tvpercentage));
		assertEquals(View.VISIBLE, view(R.id.stopbutton).getVisibility());

		// Wireless charging counts as unplugged.
		battery(61, BATTERY_PLUGGED_WIRELESS);
		assertEquals("61%", text(R.id.tvpercentage));
		assertFastModeOff();
		assertTrue(wifi().isWifiEnabled());
		assertTrue(FastCharger.bluetoothAdapter.isEnabled());

		// Restored once: what the user turns off later on battery stays off.
		wifi().setWifiEnabled(false);
		FastCharger.bluetoothAdapter.disable();
		// Plugged 0 after the earlier restore must leave both radios as the user set them.
		battery(60, 0);
		assertFalse(wifi().isWifiEnabled());
		assertFalse(FastCharger.bluetoothAdapter.isEnabled());
	}

	@Test
	public void startWhileChargingEntersFastMode() throws Exception {
		launch(57, BATTERY_PLUGGED_AC, BATTERY_STATUS_CHARGING);
		// Installs one app package so killing background processes at start can be seen as a
		// recorded background package.
		PackageInfo user = new PackageInfo();
		user.packageName = "zz.user.app";
		user.applicationInfo = new ApplicationInfo();
		user.applicationInfo.packageName = user.packageName;
		shadowOf(app.getPackageManager()).installPackage(user);
		FastCharger.bluetoothAdapter.enable();

		click(R.id.startbutton);

		assertEquals(View.GONE, view(R.id.startbutton).getVisibility());
		assertEquals(View.VISIBLE, view(R.id.stopbutton).getVisibility());
		assertTrue(FastCharger.batteryAnimation.isRunning());
		assertEquals("FAST MODE, is 'ON'", text(R.id.tvbatterystatus));
		assertEquals("FAST MODE is ON", ShadowToast.getTextOfLatestToast());
		assertFalse(FastCharger.bluetoothAdapter.isEnabled());
		// Start sets screen brightness to 0.
		assertEquals(0, Settings.System.getInt(app.getContentResolver(),
				Settings.System.SCREEN_BRIGHTNESS));
		assertEquals("zz.user.app", shadowOf((ActivityManager) app
				.getSystemService(Context.ACTIVITY_SERVICE)).getBackgroundPackage());

		// Mobile data is connected on Robolectric's default network.
		assertEquals("Want to turn Off Mobile Data..?", dialogTitle());
		// The labels sit on swapped buttons: "Yes" is the negative button and "No" the positive
		// one.
		assertEquals("Yes", dialog().getButton(AlertDialog.BUTTON_NEGATIVE).getText());
		press(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(dialog().isShowing());
		// Mobile data still counts as connected, so a second start shows the same question again
		// and the other button can be pressed.
		click(R.id.startbutton);
		assertEquals("No", dialog().getButton(AlertDialog.BUTTON_POSITIVE).getText());
		press(AlertDialog.BUTTON_POSITIVE);
		assertFalse(dialog().isShowing());
	}

	@Test
	public void startWhileNotChargingAsksForCharger() throws Exception {
		// Plugged AC but status discharging: the start check goes by status, so it still asks for
		// a charger.
		launch(57, BATTERY_PLUGGED_AC, BATTERY_STATUS_DISCHARGING);

		click(R.id.startbutton);

		assertEquals("Plug Charger", dialogTitle());
		assertFastModeOff();
	}

	@Test
	public void stopLeavesFastModeAndTurnsRadiosBackOn() throws Exception {
		launch(57, BATTERY_PLUGGED_AC, BATTERY_STATUS_CHARGING);
		startWithRadiosOn();
		// Kept to show that stop loads a new interstitial request rather than leaving the old one
		// in place.
		Object request = interstitial().request;

		click(R.id.stopbutton);

		assertFastModeOff();
		assertFalse(FastCharger.batteryAnimation.isRunning());
		assertNotNull(interstitial().request);
		assertNotSame(request, interstitial().request);
		assertTrue(wifi().isWifiEnabled());
		assertTrue(FastCharger.bluetoothAdapter.isEnabled());

		// Stop has restored them, so unplugging later leaves the user's choice alone.
		wifi().setWifiEnabled(false);
		// 56% with no power source: unplugging after stop must not turn Wi-Fi on again.
		battery(56, 0);
		assertFalse(wifi().isWifiEnabled());
	}

	@Test
	public void quitAsksAndEachAnswerActs() throws Exception {
		launch(57, BATTERY_PLUGGED_AC, BATTERY_STATUS_CHARGING);

		// Back goes to the same quit dialog as the quit button.
		activity.onBackPressed();
		assertEquals("Are you sure to Quit!", dialogTitle());
		press(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(dialog().isShowing());
		assertFalse(activity.isFinishing());

		click(R.id.quitbutton);
		assertEquals("Are you sure to Quit!", dialogTitle());
		// Neutral is the rate button; it opens the store details page for this package.
		press(AlertDialog.BUTTON_NEUTRAL);
		assertEquals("market://details?id=zaltedex.fastcharger.batterycharger",
				nextActivity().getDataString());

		click(R.id.quitbutton);
		press(AlertDialog.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void shareOffersMessageWithStoreLink() throws Exception {
		launch(57, BATTERY_PLUGGED_AC, BATTERY_STATUS_CHARGING);

		click(R.id.share);

		// Share sends a chooser that wraps the real send intent under EXTRA_INTENT, so the text is
		// read from the wrapped intent.
		Intent chooser = nextActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		String text = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT)
				.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text, text.contains("Download this awesome and useful tool here "
				+ "https://play.google.com/store/apps/details?id=zaltedex.fastcharger.batterycharger"));
	}

	@Test
	public void moreAppsOpensStoreOrTellsOfNoNetwork() throws Exception {
		launch(57, BATTERY_PLUGGED_AC, BATTERY_STATUS_CHARGING);

		click(R.id.more);
		// With the default network connected, more apps opens the store search at once.
		assertEquals("market://search?q=pub:ExamplePublisher", nextActivity().getDataString());

		// With mobile data disconnected there is no connection left, so nothing starts and a toast
		// shows instead.
		network(ConnectivityManager.TYPE_MOBILE, NetworkInfo.State.DISCONNECTED);
		click(R.id.more);
		assertNull(nextActivity());
		assertEquals("Please Check Internet Connection..", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void widgetTapStartsFastChargerInNewTask() {
		// No activity is launched here; creating the widget runs its update and inflates the
		// button layout.
		int widgetId = shadowOf(AppWidgetManager.getInstance(app))
				.createWidget(Widget.class, R.layout.widget_button_layout);
		View widget = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widgetId);

		widget.findViewById(R.id.widget_button).performClick();
		idle();

		Intent started = nextActivity();
		assertEquals(FastCharger.class.getName(), started.getComponent().getClassName());
		// NEW_TASK is needed because the start comes from outside an activity.
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test
	public void serviceStartsFastChargerOnPowerOnlyWhileRunning() throws Exception {
		launch(57, BATTERY_PLUGGED_AC, BATTERY_STATUS_CHARGING);
		// Built from the intent the activity sent, so create() runs onCreate and registers the
		// power receiver.
		ServiceController<MyBatteryService> service = Robolectric.buildService(
				MyBatteryService.class, shadowOf(app).getNextStartedService()).create();

		app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
		idle();
		Intent started = nextActivity();
		assertEquals(FastCharger.class.getName(), started.getComponent().getClassName());
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

		// Destroying the service unregisters the receiver, so the next power event starts nothing.
		service.destroy();
		app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
		idle();
		assertNull(nextActivity());
	}
}
