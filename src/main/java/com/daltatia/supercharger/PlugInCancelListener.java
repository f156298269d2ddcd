/*
 * Shows a short plug-in toast through Charger's static context, which Charger.onCreate assigns;
 * the constructor ignores its argument.
 */
package com.daltatia.supercharger;

import android.content.DialogInterface;
import android.widget.Toast;

class PlugInCancelListener implements DialogInterface.OnClickListener{

	
	public void onClick(DialogInterface dialog, int arg1) {
		Toast.makeText(Charger.ctx,
				"To Start the App, You need to plugged IN",
				Toast.LENGTH_SHORT).show();
	}
	PlugInCancelListener(Charger activity)
	{
		
	}

}
