package com.daltatia.supercharger;

/**
 * Keeps no reference to the activity; onAdLoaded has no effect.
 */
class Charger2 {
	Charger2(Charger activity){

	}

	public void onAdLoaded() {
		}
 }
