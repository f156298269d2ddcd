/*
 * Handles battery-changed broadcasts and stores the level as a percent in a static field. It then
 * writes the plug state, charge line and health text into Charger's static views. When plugged in,
 * it labels the status line by fast-mode state and writes the charge line. When unplugged, it
 * restores Bluetooth and mobile data if they were recorded as on, shows a still frame for the
 * level and resets the fast button. It relies on Charger.onCreate having assigned the views and
 * Anim before registering it.
 */
package com.daltatia.supercharger;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.view.View;

class BatteryInfoReceiver extends BroadcastReceiver{

	/**
	 * Static so Charger can read the latest percent when fast mode stops; 0 until the first
	 * broadcast arrives.
	 */
	public static int batteryLevel;

	/**
	 * The Charger argument is not kept; all screen access goes through Charger's static fields.
	 */
	BatteryInfoReceiver(Charger activity)
	{
		
	}
	public void onReceive(Context context, Intent intent) {

		 int health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0); 
		 // Defaults to 100, so a missing scale leaves EXTRA_LEVEL unscaled.
		 int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100); 
		 // EXTRA_LEVEL as a percent of scale, used by setAnim; 0 when the level is missing.
		 batteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / scale; 
		 int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
		 // Read from the extras bundle, where a missing key gives false and sends the not-present
		 // branches below.
		 boolean battery_present = intent.getExtras().getBoolean(BatteryManager.EXTRA_PRESENT);
		 int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0); 
		 String technology = intent.getExtras().getString(BatteryManager.EXTRA_TECHNOLOGY); 
		 int temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0); 
		 int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
		 // Battery Plugged
		
		 if (plugged != 0)// 0 = on battery; 1 = AC charger, 2 = USB, 4 = wireless
		{
			 // Every source shows "USB". "Charger" appears only when health is not good and the
			 // source is AC.
			 Charger.batterPlug = "USB"; 
			// fastModeOff is false only while checkBatteryState has fast mode running, so a
			// broadcast during the mode keeps the FAST label.
			if(Charger.fastModeOff == false){
			Charger.tv1.setText("PLUGGED IN, FAST");
			}
			else{
				Charger.tv1.setText("PLUGGED IN, Not FAST");
			}
			 
        
			// Any health other than good writes the charge line here, before the AC check below
			// can change batterPlug.
			if(health != BatteryManager.BATTERY_HEALTH_GOOD)

			{
				Charger.tv.setText("Charge: " + batteryLevel + "% Plugged: " + Charger.batterPlug);
				
				// Example: an AC charger with overheat health writes "Plugged: USB" above, then
				// switches batterPlug to Charger and replaces the FAST label. The rewrite further
				// down then shows "Plugged: Charger".
				if(plugged == BatteryManager.BATTERY_PLUGGED_AC) // Here you can set plugged charger which is 1
					
				{
					Charger.batterPlug = "Charger"; 
					Charger.tv1.setText("PLUGGED IN, charging");
									
				}
			}
			 
			 // Reset on every broadcast and overwritten only for overheat or dead, so any other
			 // health, cold included, reads Good.
			 Charger.healthString = "Good"; 
			 
			 if(!battery_present) 
				 { 
				 Charger.tv.setText("Charge: " + batteryLevel + "% Plugged: " + Charger.batterPlug);
				 
				 } 
			 if(health == BatteryManager.BATTERY_HEALTH_OVERHEAT) {
				 Charger.healthString = "Over heat";
				 if(!battery_present)
				 { 
					 Charger.tv.setText("Charge: " + batteryLevel + "% Plugged: " + Charger.batterPlug);
					 
				 }
			 }
			 
			 if(health == BatteryManager.BATTERY_HEALTH_DEAD) {
				 Charger.healthString = "battery dead";
				 if(!battery_present)
				 { 
					 Charger.tv.setText("Charge: " + batteryLevel + "% Plugged: " + Charger.batterPlug);
					 
				 }
			 }
			 
			 // Together with the check at the top, every plugged-in broadcast leaves tv with a
			 // charge line: good health writes it here, and any other health wrote it earlier.
			 if(health != BatteryManager.BATTERY_HEALTH_COLD)
			 {
				 Charger.tv.setText("Charge: " + batteryLevel + "% Plugged: " + Charger.batterPlug);
			 } 
			 if(!battery_present) { Charger.tv.setText("Charge: " + batteryLevel + "% Plugged: " + Charger.batterPlug);
			 
			 } 
		 }
		else
		{
			// btEnable acts only if checkNetworkStatus recorded Bluetooth as on, just as
			// mobDataCheck gates the data restore below.
			Charger.instance.btEnable();
			
    		if(Charger.mobDataCheck){
 				Charger.instance.turnOnDataConnection(true,Charger.instance);
 			 }
    		
			// Stops the animation and shows the still frame for the current level. It then resets
			// the button and fastModeOff, so the next tap starts fast mode.
			Charger.Anim.stop();
			this.setAnim();
			// Battery Unplugged
			Charger.batterPlug = "None";   
			Charger.tv1.setText("PLUGGED OUT, not charging");
		// Makes the battery image visible again to show the still frame.
		Charger.ig.setVisibility(View.VISIBLE);
			Charger.fast.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.off));
			
			Charger.fastModeOff = true;
			if(health != BatteryManager.BATTERY_HEALTH_GOOD)

			{
				Charger.tv.setText("Charge: " + batteryLevel + "% Plugged: " + Charger.batterPlug);
				
				if(plugged == BatteryManager.BATTERY_PLUGGED_AC) // Here you can set plugged charger which is 1
					
				{
					Charger.batterPlug = "Charger"; 
					Charger.tv1.setText("PLUGGED IN, charging");
					
				}
			}
			 
			 Charger.healthString = "Good"; 
			 
			 if(!battery_present) 
				 { Charger.tv.setText("Charge: " + batteryLevel + "% Plugged: " + Charger.batterPlug);
				 } 
			 if(health == BatteryManager.BATTERY_HEALTH_OVERHEAT) {
				 Charger.healthString = "Over heat";
				 if(!battery_present) {
				  Charger.tv.setText("Charge: " + batteryLevel + "% Plugged: " + Charger.batterPlug);
				 }
			 }
			 
			 if(health == BatteryManager.BATTERY_HEALTH_DEAD) {
				 Charger.healthString = "battery dead";
				 if(!battery_present) {
				 Charger.tv.setText("Charge: " + batteryLevel + "% Plugged: " + Charger.batterPlug); } }
				 // These two checks sit outside the BATTERY_HEALTH_DEAD block, whose braces close
				 // on the line above, so they run for every health value.
				 if(health != BatteryManager.BATTERY_HEALTH_COLD)
				 Charger.tv.setText("Charge: " + batteryLevel + "% Plugged: " + Charger.batterPlug);
				  if(!battery_present) {
				 Charger.tv.setText("Charge: " + batteryLevel + "% Plugged: " + Charger.batterPlug);
				 }
		}
		}
	 /**
	  * Picks the still frame for batteryLevel in bands of 15 up to 90, then 91-95 and 96-100. For
	  * example, 50 falls in 46-60 and shows frame 3. A value above 100 changes nothing, and zero
	  * or below shows frame 0.
	  */
	 public void setAnim() {
			if(batteryLevel <= 15  )
			{
		 	 Charger.ig.setBackgroundDrawable(Charger.Anim.getFrame(0));	
			}
		 	else if(batteryLevel <= 30){
		 		Charger.ig.setBackgroundDrawable(Charger.Anim.getFrame(1));
		 	}
		 	else if(batteryLevel <= 45){
		 		Charger.ig.setBackgroundDrawable(Charger.Anim.getFrame(2));
		 	}
		 	else if(batteryLevel <= 60){
		 		Charger.ig.setBackgroundDrawable(Charger.Anim.getFrame(3));
		 	}
		 	else if(batteryLevel <= 75){
		 		Charger.ig.setBackgroundDrawable(Charger.Anim.getFrame(4));
		 	}
		 	else if(batteryLevel <= 90){
		 		Charger.ig.setBackgroundDrawable(Charger.Anim.getFrame(5));
		 	}
		 	else if(batteryLevel <= 95){
		 		Charger.ig.setBackgroundDrawable(Charger.Anim.getFrame(6));
		 	}
		 	else if(batteryLevel <= 100){
		 		Charger.ig.setBackgroundDrawable(Charger.Anim.getFrame(7));
		 	}
		 	
		}
	

	}
