/*
 * Dialog click handler that does nothing; its constructor ignores the Charger passed in.
 */
package com.daltatia.supercharger;

import android.content.DialogInterface;

class PlugInOkListener implements DialogInterface.OnClickListener{

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
	PlugInOkListener(Charger activity)
	{
		
	}

}
