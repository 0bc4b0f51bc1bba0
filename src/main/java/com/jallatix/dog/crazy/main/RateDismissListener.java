/*
 * Click handler that only dismisses the RateDialog it was constructed with.
 */
package com.jallatix.dog.crazy.main;

import android.view.View;

class RateDismissListener implements View.OnClickListener {
	final RateDialog dialog;
	
	RateDismissListener(RateDialog dialog) {
		this.dialog = dialog;
	}
	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}

}
