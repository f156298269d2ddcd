/*
 * Holds an empty ad-loaded callback; its constructor ignores the Charger it receives.
 */
package com.daltatia.supercharger;

class AdLoadedListener {
	AdLoadedListener(Charger activity){

	}

	public void onAdLoaded() {
		}
 }
