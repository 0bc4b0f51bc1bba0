/*
 * Applies a level picked in a choice dialog. It shows the board, zeroes the step count and
 * seconds, and queues a label refresh. It then maps the index to a grid size and rebuilds the
 * board from the activity's bitmap. An index other than 0 to 3 leaves the grid and the dialog as
 * they were.
 */
package com.jallatix.dog.crazy.puzzle;

import android.content.DialogInterface;
import android.os.Message;
import android.view.View;

class LevelSelectListener implements DialogInterface.OnClickListener
{
	final PuzzleActivity activity;
	LevelSelectListener(PuzzleActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialogInterface, int which)
	{
		activity.level = which;
		PuzzleActivity.mJigsawView.setVisibility(View.VISIBLE);
		PuzzleActivity.mJigsawView.setStep(0);
		activity.second = 0;
		Message message = new Message();
		message.what = PuzzleActivity.INIT_MESSAGE;
		// An INIT_MESSAGE makes GameHandler refresh the step and time labels and redraw the
		// board.
		activity.mHandler.sendMessage(message);
		//修改难度后刷新mBitmap
		if(which==0){

			// Indexes 0 to 3 give 3x3, 3x4, 4x3 and 4x4. setRowCol only stores the size, so
			// setBitamp must follow to cut and shuffle a board of that size.
			PuzzleActivity.mJigsawView.setRowCol(3, 3);
			PuzzleActivity.mJigsawView.setBitamp(activity.mBitmap);
			PuzzleActivity.mJigsawView.invalidate();

			dialogInterface.dismiss();
		}
		else if(which==1){
			PuzzleActivity.mJigsawView.setRowCol(3, 4);
			PuzzleActivity.mJigsawView.setBitamp(activity.mBitmap);
			PuzzleActivity.mJigsawView.invalidate();

			dialogInterface.dismiss();
		}
		else if(which==2){
			PuzzleActivity.mJigsawView.setRowCol(4, 3);
			PuzzleActivity.mJigsawView.setBitamp(activity.mBitmap);
			PuzzleActivity.mJigsawView.invalidate();

			dialogInterface.dismiss();

		}
		else if(which==3){
			PuzzleActivity.mJigsawView.setRowCol(4, 4);
			PuzzleActivity.mJigsawView.setBitamp(activity.mBitmap);
			PuzzleActivity.mJigsawView.invalidate();

			dialogInterface.dismiss();

		}


	}
}
