/*
 * Shows the ten drawables in PICTURES as a grid of cropped cells. Tapping a cell decodes that
 * drawable, stores it on the application object and starts PuzzleActivity. The grid position is
 * the only link between a cell and its picture, in both the adapter and the click handler.
 */
package com.jallatix.dog.crazy.game;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.jallatix.dog.crazy.ApplicationBitmap;
import com.jallatix.dog.crazy.R;
import com.jallatix.dog.crazy.puzzle.PuzzleActivity;

/**
 * Lets the player pick the puzzle's picture.
 */
public class GameActivity extends Activity implements AdapterView.OnItemClickListener {
	/**
	 * Both the adapter and onItemClick index this array by grid position, so its order is the
	 * order on screen.
	 */
	static final int[] PICTURES = { R.drawable.image1, R.drawable.image2, R.drawable.image3,
			R.drawable.image4, R.drawable.image5, R.drawable.image6, R.drawable.image7,
			R.drawable.image8, R.drawable.image9, R.drawable.image10 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallery_layout);
		GridView gallery = (GridView) findViewById(R.id.pic_gallery);
		gallery.setAdapter(new BaseAdapter() {
			public int getCount() {
				return PICTURES.length;
			}

			public Object getItem(int position) {
				return PICTURES[position];
			}

			public long getItemId(int position) {
				return position;
			}

			// A recycled ImageView still shows an earlier position's picture, so each call resets
			// its size, scaling and image.
			public View getView(int position, View convertView, ViewGroup parent) {
				ImageView image = convertView != null ? (ImageView) convertView
						: new ImageView(GameActivity.this);
				// Every cell is as wide as its column and 300 pixels high.
				image.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
				// CENTER_CROP fills the cell and cuts off whatever overflows at the edges.
				image.setScaleType(ImageView.ScaleType.CENTER_CROP);
				image.setImageResource(PICTURES[position]);
				return image;
			}
		});
		gallery.setOnItemClickListener(this);
	}

	/**
	 * Decodes the resource afresh at full size rather than reusing the grid's view. The bitmap is
	 * stored before startActivity, so it is in place before the puzzle screen is started.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		((ApplicationBitmap) getApplication()).setmBitmap(
				BitmapFactory.decodeResource(getResources(), PICTURES[position]));
		startActivity(new Intent(this, PuzzleActivity.class));
	}
}
