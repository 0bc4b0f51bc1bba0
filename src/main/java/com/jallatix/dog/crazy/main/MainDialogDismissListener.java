/*
 * Dialog button handler that dismisses whichever dialog reports the click, regardless of which
 * button was pressed.
 */
package com.jallatix.dog.crazy.main;

import android.content.DialogInterface;

class MainDialogDismissListener implements DialogInterface.OnClickListener {
	final MainActivity activity;
	
	MainDialogDismissListener(MainActivity activity) {
	    this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
	
}
