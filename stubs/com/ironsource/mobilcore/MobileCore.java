// Stand-in for the ironSource MobileCore SDK, which no registry here serves. Its ads show nothing;
// the slider only sets the activity's layout.
package com.ironsource.mobilcore;

import android.app.Activity;

public class MobileCore {
	public enum LOG_TYPE {
		DEBUG
	}

	public enum AD_UNITS {
		ALL_UNITS
	}

	public enum AD_UNIT_SHOW_TRIGGER {
		APP_EXIT
	}

	public static class Slider {
		public void setContentViewWithSlider(Activity activity, int layout) {
			activity.setContentView(layout);
		}
	}

	private static final Slider SLIDER = new Slider();

	public static void init(Activity activity, String devHash, LOG_TYPE logType, AD_UNITS... units) {
	}

	public static void setNativeAdsBannerSupport(boolean support) {
	}

	public static Slider getSlider() {
		return SLIDER;
	}

	public static boolean isStickeeReady() {
		return false;
	}

	public static boolean isStickeeShowing() {
		return false;
	}

	public static boolean isStickeeShowingOffers() {
		return false;
	}

	public static void showStickee(Activity activity) {
	}

	public static void showInterstitial(Activity activity, AD_UNIT_SHOW_TRIGGER trigger, CallbackResponse callback) {
	}
}
