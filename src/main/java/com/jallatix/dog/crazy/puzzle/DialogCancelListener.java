/*
 * Cancels the dialog it was built with when clicked; the stored activity reference is never read.
 */
package com.jallatix.dog.crazy.puzzle;

import android.app.Dialog;
import android.view.View;

class DialogCancelListener implements View.OnClickListener
{
	final PuzzleActivity activity;
	private final Dialog dialog;
	
	DialogCancelListener(PuzzleActivity activity, Dialog dialog)
	{
		this.activity = activity;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v)
	{
		dialog.cancel();
	}
}
