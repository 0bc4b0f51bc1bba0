/*
 * While isGaming holds, adds one to the activity's seconds and posts a TIME_MESSAGE about once a
 * second; an interrupt is logged and the loop goes on.
 */
package com.jallatix.dog.crazy.puzzle;

import android.os.Message;

class TimerRunnable implements Runnable{
	final PuzzleActivity activity;

	TimerRunnable(PuzzleActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run() {
		while(activity.isGaming)
		{
			try {
				activity.second ++;
				Message message = new Message();
				message.what = PuzzleActivity.TIME_MESSAGE;
				activity.mHandler.sendMessage(message);
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

}
