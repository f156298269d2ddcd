// Stand-in for the ironSource MobileCore SDK, which no registry here serves: the interstitial's callback.
package com.ironsource.mobilcore;

public interface CallbackResponse {
	enum TYPE {
	}

	void onConfirmation(TYPE type);
}
