package com.daltatia.supercharger;

import android.content.DialogInterface;

/**
 * Clicking only dismisses the dialog; the activity passed in is not kept.
 */
class Charger4 implements DialogInterface.OnClickListener{

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
	Charger4(Charger activity)
	{
		
	}

}
