package com.jallatix.dog.crazy.puzzle;

import android.os.Handler;
import android.os.Message;

/**
 * Main-thread handler: what=1 refreshes labels and redraws; what=2 is a timer tick.
 */
class GameHandler extends Handler
{
	final PuzzleActivity activity;
	GameHandler(PuzzleActivity activityParam)
	{
		this.activity = activityParam;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what)
		{
			case 1:
				activity.stepNumTV.setText(String.valueOf(PuzzleActivity.mJigsawView.getStep( )));
				activity.timeTV.setText(activity.timeParser(activity.second));
				// 重绘Veiw
				PuzzleActivity.mJigsawView.invalidate();
				break;
			case 2:
				activity.stepNumTV.setText(String.valueOf(PuzzleActivity.mJigsawView.getStep( )));
				activity.timeTV.setText(activity.timeParser(activity.second));
				activity.isGaming = PuzzleActivity.mJigsawView.isGameing();

				// Once the view reports the game over, isFirstThread is cleared, and the refreshed
				// isGaming stops TimerRunnable's loop.
				if(!activity.isGaming)
				{
					activity.isFirstThread = false;
				}
				break;
		}
		super.handleMessage(msg);
	}

}
