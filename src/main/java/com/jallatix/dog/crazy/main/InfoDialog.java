/*
 * Builds a dialog with no title from the info layout, showing the eight play strings one per line,
 * and gives the button an InfoDismissListener built on this dialog.
 */
package com.jallatix.dog.crazy.main;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.jallatix.dog.crazy.R;

/**
 * How to play.
 */
public class InfoDialog extends Dialog {
	/**
	 * Shown from top to bottom in this order.
	 */
	private static final int[] LINES = { R.string.playOne, R.string.playOnea, R.string.playTwo,
			R.string.playTwoa, R.string.playThree, R.string.playThreea, R.string.playFour,
			R.string.playFoura };

	public InfoDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.info);
		StringBuilder text = new StringBuilder();
		// Each string gets a newline after it. trim then drops the last newline, along with any
		// spaces at either end of the whole text.
		for (int line : LINES)
			text.append(context.getString(line)).append('\n');
		((TextView) findViewById(R.id.textView1)).setText(text.toString().trim());
		findViewById(R.id.infoBtn).setOnClickListener(new InfoDismissListener(this));
	}
}
