// Stand-in for the Google Mobile Ads SDK, which no registry here serves: an interstitial that never shows.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;

public class PublisherInterstitialAd {
	public PublisherInterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}
}
