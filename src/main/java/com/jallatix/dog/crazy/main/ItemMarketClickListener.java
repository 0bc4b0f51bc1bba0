/*
 * Handles taps on a DialogActivity list. It records the tapped position as pictureIndex, and for
 * positions 0 through 8 that also fall inside mLibraryList it opens one fixed store listing per
 * position. Each position maps to a hard-coded package id, so the order of entries in mLibraryList
 * must match the order of these branches. Positions past 8 only update the index.
 */
package com.jallatix.dog.crazy.main;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class ItemMarketClickListener implements AdapterView.OnItemClickListener {
	final DialogActivity activity;
	
	ItemMarketClickListener(DialogActivity activity) {
		this.activity  = activity;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		
		// The index is stored before the bounds check, so even a tap outside mLibraryList changes
		// the selection.
		activity.pictureIndex = position;
		
		
		// size()-1 limits handling to positions inside the list. A 5-item list allows only
		// positions 0 to 4, and an empty list gives -1, so nothing opens.
		if(position <= activity.mLibraryList.size()-1)	{
			 
			// The branches are separate ifs, but each tests a different position, so at most one
			// intent starts per tap.
			if(position == 0){
				Log.i("TT","position == 0");
				Intent intent = new Intent(Intent.ACTION_VIEW, 
			            Uri.parse("market://details?id="+"com.jallatix.funny.elephant"));
			    activity.startActivity(intent);
				}
			if(position == 1){
				Log.i("TT","position == 1");
				Intent intent = new Intent(Intent.ACTION_VIEW, 
			            Uri.parse("market://details?id="+"com.jallatix.funny.donkey"));
			    activity.startActivity(intent);
				}
			if(position == 2){
				Log.i("TT","position == 2");
				Intent intent = new Intent(Intent.ACTION_VIEW, 
			            Uri.parse("market://details?id="+"com.jallatix.funny.giraffe"));
			    activity.startActivity(intent);
				}
			if(position == 3){
				Log.i("TT","position == 3");
				Intent intent = new Intent(Intent.ACTION_VIEW, 
			            Uri.parse("market://details?id="+"com.jallatix.funny.chicken"));
			    activity.startActivity(intent);
				}
			if(position == 4){
				Log.i("TT","position == 4");
				Intent intent = new Intent(Intent.ACTION_VIEW, 
			            Uri.parse("market://details?id="+"com.jallatix.funny.monkey"));
			    activity.startActivity(intent);
				}
			if(position == 5){
				Log.i("TT","position == 5");
				Intent intent = new Intent(Intent.ACTION_VIEW, 
			            Uri.parse("market://details?id="+"com.jallatix.funny.hedgehog"));
			    activity.startActivity(intent);
				}
			if(position == 6){
				Log.i("TT","position == 6");
				Intent intent = new Intent(Intent.ACTION_VIEW, 
			            Uri.parse("market://details?id="+"com.jallatix.funny.scarecrow"));
			    activity.startActivity(intent);
				}
			if(position == 7){
				Log.i("TT","position == 6");
				Intent intent = new Intent(Intent.ACTION_VIEW, 
			            Uri.parse("market://details?id="+"com.jallatix.bear.plush"));
			    activity.startActivity(intent);
				}
			if(position == 8){
				Log.i("TT","position == 6");
				Intent intent = new Intent(Intent.ACTION_VIEW, 
			            Uri.parse("market://details?id="+"com.jallatix.jerry.mouse"));
			    activity.startActivity(intent);
				}
		}
	}

}
