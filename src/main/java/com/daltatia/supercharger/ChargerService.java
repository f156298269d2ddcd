/*
 * Runs a started service that registers a PowerConnectedReceiver for power-connected broadcasts
 * while the service is alive and unregisters it in onDestroy. The receiver is built with the
 * service object, before onCreate registers it. onBind returns null, so the service cannot be
 * bound.
 */
package com.daltatia.supercharger;

import android.app.AlertDialog;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.IBinder;

public class ChargerService extends Service  {
	public BroadcastReceiver batteryInfoReceiver = new PowerConnectedReceiver(this);
    AlertDialog alertDialog;
	AlertDialog.Builder builder;
	BatteryManager BM;
		@Override
		public IBinder onBind(Intent arg0) {
		return null;
		}

		@Override
		public void onCreate() {
		super.onCreate();
		// Register the broadcast receiver using the IntentFilter
		//Register the batteryInfoReceiver instance
		//with an IntentFilter of ACTION_POWER_CONNECTED
		
	   registerReceiver(batteryInfoReceiver,
	        new IntentFilter(Intent.ACTION_POWER_CONNECTED));
       
		
		}

		@Override
		public void onDestroy() {
		unregisterReceiver(batteryInfoReceiver);
		super.onDestroy();
		}
		
  

}
