/*
 * Builds a dialog with no title from the about layout, puts two string resources on separate lines
 * in its text view, and gives the button an AboutDismissListener built on this dialog.
 */
package com.jallatix.dog.crazy.main;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.jallatix.dog.crazy.R;

public class AboutDialog extends Dialog {

	public AboutDialog(Context context) {
		super(context);
		// requestWindowFeature must come before setContentView; the window rejects feature
		// requests once content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.about);
		((TextView) findViewById(R.id.textView1)).setText(context.getString(R.string.aboutOne)
				+ "\n" + context.getString(R.string.aboutTwo));
		findViewById(R.id.aboutBtn).setOnClickListener(new AboutDismissListener(this));
	}
}
