/*
 * Starts the Charger activity whenever a broadcast reaches this receiver; it does not check the
 * intent's action or extras.
 */
package com.daltatia.supercharger;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PowerConnectedReceiver extends BroadcastReceiver {

	PowerConnectedReceiver(ChargerService chargerService) {

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.content.BroadcastReceiver#onReceive(android.content.Context,
	 * android.content.Intent)
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		Intent i = new Intent(context, Charger.class);
		// A receiver's context is not an activity, so Android rejects startActivity from it unless
		// the intent asks for a new task.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(i);
	}
}
