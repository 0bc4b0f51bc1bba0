/*
 * Opens the store listing for this app's own package, then dismisses the RateDialog.
 */
package com.jallatix.dog.crazy.main;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class RateMarketListener implements View.OnClickListener {
	final RateDialog dialog;
	
	RateMarketListener(RateDialog dialog) {
		this.dialog = dialog;
	}
	@Override
	public void onClick(View view) {
		// Launch failures are swallowed so that the dialog is dismissed either way.
		try {
		Uri uri = Uri.parse("market://details?id=" + dialog.getContext().getPackageName());
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		dialog.mContext.startActivity(intent);
		} catch (Exception e) {
		}
		dialog.dismiss();	
	}
}
