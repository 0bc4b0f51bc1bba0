/*
 * Fills a grid with the app icons copied from ICONS into mLibraryList, each labelled from NAMES at
 * the same position. Item clicks go to ItemMarketClickListener and selections to
 * SpinnerItemSelectListener, both built on this activity. The About and Info buttons share
 * onClick, which opens the matching dialog.
 */
package com.jallatix.dog.crazy.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallatix.dog.crazy.R;

import java.util.ArrayList;

/**
 * The "more" screen: the other apps, each opening its store page, and About and Info.
 */
public class DialogActivity extends Activity implements View.OnClickListener {
	/** In the order of ItemMarketClickListener's store pages. */
	private static final int[] ICONS = { R.drawable.a1, R.drawable.a2, R.drawable.a3,
			R.drawable.a4, R.drawable.a5, R.drawable.a6, R.drawable.a7, R.drawable.a8,
			R.drawable.a9 };
	/**
	 * Read by the same position as the list copied from ICONS, so both arrays need nine entries in
	 * matching order; getView indexes NAMES with the list's position.
	 */
	private static final String[] NAMES = { "Elephant", "Donkey", "Giraffe", "Chicken", "Monkey",
			"Hedgehog", "Scarecrow", "Plush Bear", "Mouse" };

	/**
	 * Filled once in onCreate; the adapter's count and items come from it.
	 */
	ArrayList<Integer> mLibraryList = new ArrayList<Integer>();
	int pictureIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialoglib);
		// Each icon id is boxed into the list in ICONS order, and that order is the grid's order.
		for (int icon : ICONS)
			mLibraryList.add(icon);
		GridView grid = (GridView) findViewById(R.id.app_library);
		grid.setAdapter(new LibraryAdapter());
		grid.setOnItemClickListener(new ItemMarketClickListener(this));
		grid.setOnItemSelectedListener(new SpinnerItemSelectListener(this));
		findViewById(R.id.about).setOnClickListener(this);
		findViewById(R.id.info).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the about and info buttons register this listener, so any other id means info.
		if (v.getId() == R.id.about)
			new AboutDialog(this).show();
		else
			new InfoDialog(this).show();
	}

	/**
	 * An inner class, so it reads the activity's list and NAMES directly.
	 */
	private class LibraryAdapter extends BaseAdapter {
		public int getCount() {
			return mLibraryList.size();
		}

		public Object getItem(int position) {
			return mLibraryList.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Inflates with the parent for layout parameters but without attaching. A recycled view is
		 * refilled with this position's icon and name.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			View item = convertView != null ? convertView
					: getLayoutInflater().inflate(R.layout.grid_item, parent, false);
			((ImageView) item.findViewById(R.id.gridItem_imgView))
					.setImageResource(mLibraryList.get(position));
			((TextView) item.findViewById(R.id.grid_title)).setText(NAMES[position]);
			return item;
		}
	}
}
