/*
 * Checks the charger activity, its battery receiver and its service under Robolectric, with the
 * phone's battery, Bluetooth, network and dialogs played through the framework's shadows. Each
 * test sends a sticky battery status and idles the main looper before building the activity, so
 * the receiver registered at launch fills the views at once. The test then drives clicks, back
 * presses and further statuses, and reads the views, dialogs, toasts and system state that result.
 * The app keeps its state in static fields of Charger, which the before-method resets so each test
 * starts as a fresh launch.
 */
package com.daltatia.supercharger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChargerTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * The app switches this default adapter; tests enable it first so they can see fast mode turn
	 * it off and the app turn it back on.
	 */
	private final BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();

	/** Each test is a new start of the app, whose state lives in static fields. */
	@Before
	public void newProcess() {
		// fastModeOff true means the next tap on fast turns fast mode on; mobDataCheck false keeps
		// an unplug from touching mobile data.
		Charger.fastModeOff = true;
		Charger.mobDataCheck = false;
	}

	/** Sends the sticky battery status as the phone does; plugged 0 is discharging. */
	private void battery(int level, int plugged, int health) {
		// Sticky, so the receiver that Charger registers at launch receives this at once.
		app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, level)
				.putExtra(BatteryManager.EXTRA_SCALE, 100)
				.putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
				.putExtra(BatteryManager.EXTRA_STATUS, plugged == 0
						? BatteryManager.BATTERY_STATUS_DISCHARGING : BatteryManager.BATTERY_STATUS_CHARGING)
				.putExtra(BatteryManager.EXTRA_HEALTH, health)
				.putExtra(BatteryManager.EXTRA_PRESENT, true));
		// Delivers the broadcast to the receivers already registered before the caller reads the
		// screen.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void battery(int level, int plugged) {
		battery(level, plugged, BatteryManager.BATTERY_HEALTH_GOOD);
	}

	private Charger launch(int level, int plugged) {
		// The status is sent first, so the new activity starts with this level and plug state.
		battery(level, plugged);
		return Robolectric.buildActivity(Charger.class).setup().get();
	}

	private String background(Activity screen, int id) {
		// Names the resource the view's background was created from, such as a2 or off.
		int res = shadowOf(screen.findViewById(id).getBackground()).getCreatedFromResId();
		return app.getResources().getResourceEntryName(res);
	}

	private String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private String dialogTitle() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
	}

	private void press(int which) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
		// Idles so that whatever the button posts, such as a toast, has run before the caller
		// checks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void launchShowsTheLevelAndStartsTheService() {
		Charger screen = launch(30, BatteryManager.BATTERY_PLUGGED_USB);
		// Level 30 falls in the second still, a2; fastModeOff is still true, so the plug text says
		// Not FAST.
		assertEquals("a2", background(screen, R.id.imageView1));
		assertEquals("Charge: 30% Plugged: USB", text(screen, R.id.text));
		assertEquals("PLUGGED IN, Not FAST", text(screen, R.id.textView2));
		// The first launch records that it has run.
		assertFalse(app.getSharedPreferences("first_time", Context.MODE_PRIVATE).getBoolean("firstTime", true));
		assertEquals(ChargerService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void liveStatusFollowsThePlugAndUnplugRestoresBluetooth() {
		bluetooth.enable();
		Charger screen = launch(50, BatteryManager.BATTERY_PLUGGED_AC);
		// With good health, every plug source shows USB, AC included.
		assertEquals("Charge: 50% Plugged: USB", text(screen, R.id.text));
		// The first tap turns fast mode on, so the next plugged status reads FAST and Bluetooth is
		// off.
		screen.findViewById(R.id.fast).performClick();
		battery(60, BatteryManager.BATTERY_PLUGGED_USB);
		assertEquals("Charge: 60% Plugged: USB", text(screen, R.id.text));
		assertEquals("PLUGGED IN, FAST", text(screen, R.id.textView2));
		assertFalse(bluetooth.isEnabled());

		// Unplugging stops the animation, resets the button to off and restores Bluetooth. It also
		// shows the still for 60, which setAnim maps to frame 3, a4.
		battery(60, 0);
		assertEquals("Charge: 60% Plugged: None", text(screen, R.id.text));
		assertEquals("PLUGGED OUT, not charging", text(screen, R.id.textView2));
		assertEquals("off", background(screen, R.id.fast));
		assertEquals("a4", background(screen, R.id.imageView1));
		assertFalse(Charger.Anim.isRunning());
		assertTrue(bluetooth.isEnabled());

		// After the unplug reset, plugging in again reads Not FAST.
		battery(60, BatteryManager.BATTERY_PLUGGED_WIRELESS);
		assertEquals("PLUGGED IN, Not FAST", text(screen, R.id.textView2));
	}

	@Test
	public void fastModeOnSavesPower() {
		bluetooth.enable();
		Charger screen = launch(50, BatteryManager.BATTERY_PLUGGED_USB);
		screen.findViewById(R.id.fast).performClick();
		assertEquals("on", background(screen, R.id.fast));
		assertTrue(Charger.Anim.isRunning());
		assertEquals("Fast Charging Mode", text(screen, R.id.textView2));
		assertFalse(bluetooth.isEnabled());
		ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
		// The activity manager shadow records the app's own package as the background package.
		assertEquals(app.getPackageName(), shadowOf(am).getBackgroundPackage());
		// Fast mode dims the window to a brightness of 0.2.
		assertEquals(0.2f, screen.getWindow().getAttributes().screenBrightness, 0);
		assertEquals("Are you sure to Turn Mobile Data Off!", dialogTitle());
	}

	@Test
	public void fastModeOffShowsTheCurrentLevelAndRestoresBluetooth() {
		bluetooth.enable();
		Charger screen = launch(30, BatteryManager.BATTERY_PLUGGED_USB);
		// The level rises to 80 while the screen is open; the second tap turns fast mode off and
		// shows the still for 80, a6, not the one for the launch level of 30.
		battery(80, BatteryManager.BATTERY_PLUGGED_USB);
		screen.findViewById(R.id.fast).performClick();
		screen.findViewById(R.id.fast).performClick();
		assertEquals("off", background(screen, R.id.fast));
		assertFalse(Charger.Anim.isRunning());
		assertEquals("a6", background(screen, R.id.imageView1));
		assertEquals("Fast Charging Mode De-Activated", text(screen, R.id.textView2));
		assertTrue(bluetooth.isEnabled());

		// A phone without mobile network still records and restores Bluetooth.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		// Relaunches without the static reset; the two taps again go on and then off.
		screen = launch(80, BatteryManager.BATTERY_PLUGGED_USB);
		screen.findViewById(R.id.fast).performClick();
		screen.findViewById(R.id.fast).performClick();
		assertTrue(bluetooth.isEnabled());
	}

	@Test
	public void tappingUnpluggedAsksToPlugIn() {
		Charger screen = launch(40, 0);
		// Unplugged, a tap asks to plug in instead of starting fast mode, and that dialog's
		// positive button shows the toast.
		screen.findViewById(R.id.fast).performClick();
		assertEquals("Plug In", dialogTitle());
		assertEquals("Please Plug in your Charger First", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals("To Start the App, You need to plugged IN", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void quitAsksFirstAndRateUsOpensTheStore() {
		Charger screen = launch(40, 0);
		screen.onBackPressed();
		assertEquals("Are you sure to Quit!", dialogTitle());
		// The neutral button starts a store link and leaves the activity running.
		press(AlertDialog.BUTTON_NEUTRAL);
		Intent rate = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.daltatia.supercharger", rate.getDataString());
		assertFalse(screen.isFinishing());

		ArrayList<View> exit = new ArrayList<>();
		screen.getWindow().getDecorView().findViewsWithText(exit, "Exit", View.FIND_VIEWS_WITH_TEXT);
		// Exit is found by its text, and the positive button of its confirmation finishes the
		// activity.
		exit.get(0).performClick();
		press(AlertDialog.BUTTON_POSITIVE);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void powerConnectedOpensTheScreen() {
		// The running service receives the power broadcast and starts Charger with the new-task
		// flag.
		Robolectric.setupService(ChargerService.class);
		app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(Charger.class.getName(), started.getComponent().getClassName());
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test
	public void closingTheScreenRestoresBluetooth() {
		bluetooth.enable();
		battery(50, BatteryManager.BATTERY_PLUGGED_USB);
		ActivityController<Charger> controller = Robolectric.buildActivity(Charger.class).setup();
		controller.get().findViewById(R.id.fast).performClick();
		assertFalse(bluetooth.isEnabled());
		// Destroying the activity turns Bluetooth back on.
		controller.pause().stop().destroy();
		assertTrue(bluetooth.isEnabled());

		// A relaunch without the before-method's reset still starts fast mode on its first tap.
		Charger again = launch(50, BatteryManager.BATTERY_PLUGGED_USB);
		again.findViewById(R.id.fast).performClick();
		assertEquals("Fast Charging Mode", text(again, R.id.textView2));
	}

	/**
	 * BatteryFram at launch and BatteryInfoReceiver.setAnim on unplug pick the still image by level.
	 */
	@Test
	public void stillImageForTheLevel() {
		// Launch uses BatteryFram, and 14 gives a1. Its bounds differ from setAnim's: here 15
		// already gives a2 and 45 gives a4, while setAnim keeps 15 on a1.
		Charger screen = launch(14, BatteryManager.BATTERY_PLUGGED_USB);
		assertEquals("a1", background(screen, R.id.imageView1));
		int[] levels = { 15, 45, 96 };
		String[] images = { "a2", "a4", "a8" };
		for (int i = 0; i < levels.length; i++) {
			// level is set directly, then BatteryFram is called again to redraw for it.
			screen.level = levels[i];
			screen.BatteryFram();
			assertEquals("level " + levels[i], images[i], background(screen, R.id.imageView1));
		}
		// At 100, BatteryFram raises the full-battery dialog instead.
		screen.level = 100;
		screen.BatteryFram();
		assertEquals("Battery is Full! ", dialogTitle());

		// Each unplugged status goes through setAnim: 15 and 16 fall on either side of its first
		// bound, and 95 is its last bound below 100.
		int[] unplugged = { 15, 16, 95, 100 };
		String[] stills = { "a1", "a2", "a7", "a8" };
		for (int i = 0; i < unplugged.length; i++) {
			battery(unplugged[i], 0);
			assertEquals("unplugged at " + unplugged[i], stills[i], background(screen, R.id.imageView1));
		}
	}

	@Test
	public void poorHealthNamesTheChargerOnAcOnly() {
		Charger screen = launch(50, BatteryManager.BATTERY_PLUGGED_AC);
		// Poor health on AC names the plug Charger and says charging, and healthString records the
		// overheat.
		battery(50, BatteryManager.BATTERY_PLUGGED_AC, BatteryManager.BATTERY_HEALTH_OVERHEAT);
		assertEquals("Charge: 50% Plugged: Charger", text(screen, R.id.text));
		assertEquals("PLUGGED IN, charging", text(screen, R.id.textView2));
		assertEquals("Over heat", Charger.healthString);
		// On USB, the same health keeps USB and the fast-mode text.
		battery(50, BatteryManager.BATTERY_PLUGGED_USB, BatteryManager.BATTERY_HEALTH_OVERHEAT);
		assertEquals("Charge: 50% Plugged: USB", text(screen, R.id.text));
		assertEquals("PLUGGED IN, Not FAST", text(screen, R.id.textView2));
	}
}
