package com.jallatix.dog.crazy.puzzle;

import android.app.Dialog;
import android.view.View;

/**
 * Button listener that only cancels its dialog; the activity reference is stored but unused.
 */
class DialogCancelListener implements View.OnClickListener
{
	final PuzzleActivity activityParam;
	private final Dialog dialogParam;
	
	DialogCancelListener(PuzzleActivity activityParam, Dialog dialogParam)
	{
		this.activityParam = activityParam;
		this.dialogParam = dialogParam;
	}
	@Override
	public void onClick(View v)
	{
		dialogParam.cancel();
	}
}
