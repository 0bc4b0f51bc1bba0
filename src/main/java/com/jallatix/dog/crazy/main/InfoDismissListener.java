/*
 * Click handler that only dismisses the InfoDialog passed to its constructor.
 */
package com.jallatix.dog.crazy.main;

import android.view.View;

class InfoDismissListener implements View.OnClickListener {
	final InfoDialog dialog;
	
	InfoDismissListener(InfoDialog dialog) {
		this.dialog = dialog;
	}
	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}

}
