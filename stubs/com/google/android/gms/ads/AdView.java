// Stand-in for the Google Mobile Ads SDK, which no registry here serves: an empty banner view.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Shows nothing. */
	public void loadAd(AdRequest request) {
	}
}
