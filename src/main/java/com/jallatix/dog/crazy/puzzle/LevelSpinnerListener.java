/*
 * Rebuilds the board when the level spinner's selection changes, using the same index-to-grid
 * mapping as the level dialog and zeroing steps and seconds.
 */
package com.jallatix.dog.crazy.puzzle;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;

class LevelSpinnerListener implements AdapterView.OnItemSelectedListener
{
	final PuzzleActivity activity;
	LevelSpinnerListener(PuzzleActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onItemSelected(AdapterView parent, View v, int position, long id){
		activity.level = position;
		if(activity.level == 0){
			PuzzleActivity.mJigsawView.setRowCol(3, 3);}
		else if(activity.level == 1){
			PuzzleActivity.mJigsawView.setRowCol(3, 4);}
		else if(activity.level == 2){
			PuzzleActivity.mJigsawView.setRowCol(4, 3);}
		else if(activity.level == 3){
			PuzzleActivity.mJigsawView.setRowCol(4, 4);}
		// Scales the stored image to the view's current size and writes it back, so the view must
		// already be laid out; a zero width or height makes createScaledBitmap throw.
		activity.mBitmap=Bitmap.createScaledBitmap(activity.mBitmap, PuzzleActivity.mJigsawView.getWidth () , PuzzleActivity.mJigsawView.getHeight() ,true);

		// setBitamp runs init, which reshuffles the pieces, so changing the level starts a new
		// board, with steps and time from zero.
		PuzzleActivity.mJigsawView.setBitamp(activity.mBitmap );
		PuzzleActivity.mJigsawView.setStep(0);
		activity.second = 0;
		activity.mHandler.sendEmptyMessage(PuzzleActivity.INIT_MESSAGE);
		PuzzleActivity.mJigsawView.invalidate();
	}

	@Override
	public void onNothingSelected(AdapterView parent) {

	}
}
