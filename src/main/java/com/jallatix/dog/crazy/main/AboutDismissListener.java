/*
 * Click handler that closes the AboutDialog it was built with, whichever view is clicked.
 */
package com.jallatix.dog.crazy.main;

import android.view.View;

class AboutDismissListener implements View.OnClickListener {
	final AboutDialog dialog;
	
	AboutDismissListener(AboutDialog dialog) {
		this.dialog = dialog;
	}
	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
