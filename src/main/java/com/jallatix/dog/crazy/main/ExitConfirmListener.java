/*
 * Confirm-button handler that first dismisses the dialog and then ends the whole process with exit
 * status 0.
 */
package com.jallatix.dog.crazy.main;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {
	final MainActivity activity;
	
	ExitConfirmListener(MainActivity activity) {
	    this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		System.exit(0);
		
	}

}
