/*
 * Builds a dialog with no title from the rate layout and keeps the MainActivity it was given in
 * mContext. Its two buttons get a RateMarketListener and a RateDismissListener, both built on this
 * dialog.
 */
package com.jallatix.dog.crazy.main;

import android.app.Dialog;
import android.view.Window;

import com.jallatix.dog.crazy.R;

/**
 * Asks the player to rate the app in the store.
 */
public class RateDialog extends Dialog {
	MainActivity mContext;

	public RateDialog(MainActivity context) {
		super(context);
		mContext = context;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.rate);
		findViewById(R.id.rateBtn).setOnClickListener(new RateMarketListener(this));
		findViewById(R.id.closeBtn).setOnClickListener(new RateDismissListener(this));
	}
}
