/*
 * Positive-button listener for the success dialog; a click only lets the dialog close, and the
 * stored view is never read.
 */
package com.jallatix.dog.crazy.puzzle;

import android.content.DialogInterface;

class NoopDialogListener implements DialogInterface.OnClickListener
{
	final PuzzleView view;
	NoopDialogListener(PuzzleView view)
	{
		this.view = view;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
	}
}
