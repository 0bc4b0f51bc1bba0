/*
 * Copies the position the spinner selects into the owning DialogActivity's pictureIndex field;
 * clearing the selection leaves the last stored index unchanged.
 */
package com.jallatix.dog.crazy.main;

import android.view.View;
import android.widget.AdapterView;

class SpinnerItemSelectListener implements AdapterView.OnItemSelectedListener {
	final DialogActivity activity;
	
	SpinnerItemSelectListener(DialogActivity activity) {
		this.activity  = activity;
	}
	
	@Override
	public void onItemSelected(AdapterView parent, View view, int position, long id) {
		activity.pictureIndex = position;
	}

	@Override
	public void onNothingSelected(AdapterView parent) {
		
	}

}
