/*
 * Builds the level spinner's adapter from the levelArray string array resource, using the
 * platform's simple spinner layouts for both the closed view and the open list.
 */
package com.jallatix.dog.crazy.puzzle;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.SpinnerAdapter;

import com.jallatix.dog.crazy.R;

public class MainImpl {

	/**
	 * The level spinner's choices, in the order LevelSpinnerListener reads them.
	 */
	public SpinnerAdapter getLevelAdapter(Context context) {
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(context,
				R.array.levelArray, android.R.layout.simple_spinner_item);
		// Without this, the open list would reuse the closed item layout passed to
		// createFromResource.
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		return adapter;
	}
}
