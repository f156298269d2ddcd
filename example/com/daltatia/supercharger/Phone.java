/*
 * Drives the app's activity and service inside Robolectric from typed commands, then prints what
 * the screen shows. run reads each line, command turns it into a battery status, a Bluetooth
 * change, a launch, a back press or a click, and after the main looper idles, show drains started
 * activities and prints the views, dialog, newest toast and Bluetooth state. The fields screen and
 * serviceRunning carry state from one command to the next. open builds the activity only while
 * screen is null and starts ChargerService at most once, and show clears screen once the activity
 * is finishing, so the next launch builds a new one.
 */
package com.daltatia.supercharger;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Example, not a test: plays the phone for the app on Robolectric, its host here. Reads one
 * command a line from standard input and prints what the screen shows after each (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class Phone {
	/**
	 * The three alert buttons, in the order that both press and show try them; press clicks the
	 * first one whose text matches.
	 */
	private static final int[] DIALOG_BUTTONS = { AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL };
	private final Application app = RuntimeEnvironment.getApplication();
	private final BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
	private ActivityController<Charger> screen;
	/**
	 * Set once open has created and started ChargerService, so later starts of it are drained
	 * without creating a second instance.
	 */
	private boolean serviceRunning;
	/**
	 * Number of toasts already printed; show prints the latest toast only when the shadow's count
	 * has grown past this.
	 */
	private int toasts;

	public static void main(String[] args) {
		// Set before JUnitCore starts the Robolectric runner, which reads this property while it
		// sets up.
		System.setProperty("robolectric.usePreinstrumentedJars", "false");
		// Running the class as a JUnit test is what gives run an Android application, main looper
		// and shadows.
		Result result = new JUnitCore().run(Phone.class);
		for (Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		// Exit status is 0 only when run finished without a failure or exception.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception {
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			// Limit 2 keeps the rest of the line as one argument, so "tap Exit now" gives the
			// command tap and the name "Exit now". A blank line trims to "" and splits to a single
			// empty word.
			String[] words = line.trim().split("\\s+", 2);
			if (words[0].isEmpty()) {
				continue;
			}
			System.out.println("> " + line.trim());
			String error = command(words);
			// After an error the looper is not idled, and only the error is printed.
			if (error != null) {
				System.out.println("error: " + error);
				continue;
			}
			// Runs what the command posted to the main thread, such as broadcast deliveries and
			// click handlers, before the screen is read.
			shadowOf(Looper.getMainLooper()).idle();
			show();
		}
	}

	/** Carries out one command, its name and the rest of its line; returns an error, or null. */
	private String command(String[] words) {
		// Commands given without an argument see an empty string.
		String arg = words.length > 1 ? words[1] : "";
		switch (words[0]) {
		case "battery":
			// Accepts a level of one or two digits or 100, then one plugged code. For example,
			// "battery 30 2" gives level 30, USB and status charging, while "battery 101 0" or
			// "battery 30 3" is rejected.
			if (!arg.matches("(100|\\d?\\d) [0124]")) {
				return "usage: battery LEVEL(0-100) PLUGGED(0, 1 AC, 2 USB, 4 wireless)";
			}
			int plugged = Integer.parseInt(arg.substring(arg.length() - 1));
			// Sticky, so a receiver registered later, as at launch, still gets the latest status;
			// a scale of 100 makes the level a percent.
			app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
					.putExtra(BatteryManager.EXTRA_LEVEL, Integer.parseInt(arg.split(" ")[0]))
					.putExtra(BatteryManager.EXTRA_SCALE, 100)
					.putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
					.putExtra(BatteryManager.EXTRA_STATUS, plugged == 0
							? BatteryManager.BATTERY_STATUS_DISCHARGING : BatteryManager.BATTERY_STATUS_CHARGING)
					.putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
					.putExtra(BatteryManager.EXTRA_PRESENT, true));
			return null;
		case "bluetooth":
			if (arg.equals("on")) {
				bluetooth.enable();
			} else if (arg.equals("off")) {
				bluetooth.disable();
			} else {
				return "usage: bluetooth on|off";
			}
			return null;
		case "launch":
			open(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
			return null;
		case "power":
			// A plain broadcast, so a receiver registered after this never sees it.
			app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
			return null;
		case "back":
			if (screen == null) {
				return "no screen";
			}
			screen.get().onBackPressed();
			return null;
		case "tap":
			// Searches depth first from the window's root and takes the first view whose id entry
			// name or text equals the argument.
			View view = screen == null ? null : find(screen.get().getWindow().getDecorView(), arg);
			if (view == null) {
				return "no view " + arg;
			}
			view.performClick();
			return null;
		case "press":
			// Only the latest dialog counts, and only while it is an AlertDialog that is showing.
			AlertDialog dialog = showingDialog();
			for (int which : DIALOG_BUTTONS) {
				Button button = dialog == null ? null : dialog.getButton(which);
				if (button != null && button.getText().toString().equals(arg)) {
					button.performClick();
					return null;
				}
			}
			return "no dialog button " + arg;
		default:
			return "unknown command " + words[0];
		}
	}

	/** Opens the screen as Android does, unless it is open already, and runs what it starts. */
	private void open(Intent intent) {
		if (screen == null) {
			// setup runs create, start, post-create, resume and visible, so the activity is on
			// screen when this returns.
			screen = Robolectric.buildActivity(Charger.class, intent).setup();
		}
		// Robolectric only records service starts, so ChargerService is created here by hand,
		// once; repeated starts and other services are drained and dropped.
		for (Intent started; (started = shadowOf(app).getNextStartedService()) != null;) {
			if (!serviceRunning && ChargerService.class.getName().equals(started.getComponent().getClassName())) {
				Robolectric.buildService(ChargerService.class, started).create().startCommand(0, 1);
				serviceRunning = true;
			}
		}
	}

	private AlertDialog showingDialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog instanceof AlertDialog && dialog.isShowing() ? (AlertDialog) dialog : null;
	}

	private View find(View view, String name) {
		if (name.equals(idName(view)) || view instanceof TextView && name.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), name);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private String idName(View view) {
		return view.getId() > 0 ? app.getResources().getResourceEntryName(view.getId()) : "-";
	}

	private String drawableName(Drawable drawable) {
		// The shared animation is matched by identity and reported as running or stopped.
		if (drawable == Charger.Anim) {
			return Charger.Anim.isRunning() ? "animation" : "animation, stopped";
		}
		// Other backgrounds are named by the resource they were created from; a missing
		// background, or one with no resource id, prints none.
		int res = drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
		return res > 0 ? app.getResources().getResourceEntryName(res) : "none";
	}

	/**
	 * Prints only direct children, one line each: id name, quoted text for text views, and
	 * background name.
	 */
	private void print(ViewGroup group) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View view = group.getChildAt(i);
			String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
			System.out.println("  " + idName(view) + text + " [" + drawableName(view.getBackground()) + "]");
		}
	}

	private void show() {
		// Activity starts are only recorded. Charger starts are opened and run here, while others,
		// such as a store link, are only printed by their data or class.
		for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null;) {
			System.out.println("started: " + (started.getData() != null ? started.getData() : started.getComponent().getClassName()));
			if (started.getComponent() != null && Charger.class.getName().equals(started.getComponent().getClassName())) {
				open(started);
				shadowOf(Looper.getMainLooper()).idle();
			}
		}
		// A finishing activity is taken through pause, stop and destroy and then dropped, so its
		// destroy work runs and a later launch builds a new one.
		if (screen != null && screen.get().isFinishing()) {
			screen.pause().stop().destroy();
			screen = null;
			System.out.println("screen finished");
		}
		if (screen != null) {
			System.out.println("screen:");
			print((ViewGroup) screen.get().findViewById(R.id.imageView1).getParent());
			System.out.println("  brightness " + screen.get().getWindow().getAttributes().screenBrightness);
		}
		AlertDialog alert = showingDialog();
		if (alert != null) {
			CharSequence message = shadowOf(alert).getMessage();
			// An empty or missing message is left out rather than printed as empty quotes.
			message = message == null || message.length() == 0 ? "" : " \"" + message + "\"";
			System.out.print("dialog: \"" + shadowOf(alert).getTitle() + "\"" + message + " buttons:");
			for (int which : DIALOG_BUTTONS) {
				Button button = alert.getButton(which);
				if (button != null && button.getVisibility() == View.VISIBLE) {
					System.out.print(" [" + button.getText() + "]");
				}
			}
			System.out.println();
		}
		// If several toasts appeared since the last command, only the latest text is printed.
		if (ShadowToast.shownToastCount() > toasts) {
			toasts = ShadowToast.shownToastCount();
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		}
		System.out.println("bluetooth " + (bluetooth.isEnabled() ? "on" : "off"));
	}
}
