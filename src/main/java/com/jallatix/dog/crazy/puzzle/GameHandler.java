/*
 * Updates the activity's step and time labels from the board and the elapsed seconds, always on
 * the thread that owns this handler.
 */
package com.jallatix.dog.crazy.puzzle;

import android.os.Handler;
import android.os.Message;

/**
 * Main-thread handler: INIT_MESSAGE refreshes labels and redraws; TIME_MESSAGE is a timer tick.
 */
class GameHandler extends Handler
{
	final PuzzleActivity activity;
	GameHandler(PuzzleActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what)
		{
			case PuzzleActivity.INIT_MESSAGE:
				activity.stepNumTV.setText(String.valueOf(PuzzleActivity.mJigsawView.getStep( )));
				activity.timeTV.setText(activity.timeParser(activity.second));
				// 重绘Veiw
				PuzzleActivity.mJigsawView.invalidate();
				break;
			case PuzzleActivity.TIME_MESSAGE:
				activity.stepNumTV.setText(String.valueOf(PuzzleActivity.mJigsawView.getStep( )));
				activity.timeTV.setText(activity.timeParser(activity.second));
				// Copies the board's game state into the flag that TimerRunnable loops on, so a
				// solved board stops the tick loop after its current sleep.
				activity.isGaming = PuzzleActivity.mJigsawView.isGameing();

				if(!activity.isGaming)
				{
					activity.isFirstThread = false;
				}
				break;
		}
		super.handleMessage(msg);
	}

}
