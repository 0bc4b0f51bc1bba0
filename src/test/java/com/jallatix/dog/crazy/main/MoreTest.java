/*
 * Robolectric tests for the screen the main view's more button leads to, and for DialogActivity's
 * About and Info dialogs. apps() follows the whole path: it builds MainActivity, creates the
 * surface and stops the animation so a touch reaches the button, then builds DialogActivity from
 * the intent that touch started. It then checks the grid of nine apps, the store intent a tap
 * sends, and the pictureIndex kept after a tap or a selection. aboutAndInfo() opens each dialog
 * from its view, checks its text and closes it with its own button.
 */
package com.jallatix.dog.crazy.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallatix.dog.crazy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MoreTest {
	/** The more button opens the other apps; a tap opens its store page, a selection is kept. */
	@Test
	public void apps() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		MySurfaceView view = main.view;
		view.surfaceCreated(view.getHolder()); // as a device does; it makes gThread
		// Stopping the animation first lets the press act; PetScreenTest shows that touches are
		// held while the prologue runs.
		view.stopAnimation();
		// A down event alone at (290, 75) is enough: the more button starts DialogActivity on the
		// press, with no up needed.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 290, 75, 0));
		Intent more = shadowOf(main).getNextStartedActivity();
		assertEquals(DialogActivity.class.getName(), more.getComponent().getClassName());
		DialogActivity d = Robolectric.buildActivity(DialogActivity.class, more).setup().get();
		GridView grid = d.findViewById(R.id.app_library);
		// Idling the main looper runs the queued work before the grid's children are counted.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(9, grid.getChildCount());
		// The ids a1 to a9 are taken to be consecutive, so child i must show R.drawable.a1 + i.
		for (int i = 0; i < 9; i++)
			assertEquals(R.drawable.a1 + i, shadowOf(((ImageView) grid.getChildAt(i)
					.findViewById(R.id.gridItem_imgView)).getDrawable()).getCreatedFromResId());
		assertEquals("Chicken",
				((TextView) grid.getChildAt(3).findViewById(R.id.grid_title)).getText());
		// Position 3 and id 3 both name the fourth app, the one titled Chicken above.
		grid.performItemClick(grid.getChildAt(3), 3, 3);
		Intent store = shadowOf(d).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.jallatix.funny.chicken", store.getDataString());
		// A single tap both starts the store page and records its position.
		assertEquals(3, d.pictureIndex);
		// setSelection only reaches pictureIndex through the looper, so the test idles before the
		// check.
		grid.setSelection(7);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(7, d.pictureIndex);
	}

	/** About and Info show their text and close by their button. */
	@Test
	public void aboutAndInfo() {
		DialogActivity d = Robolectric.buildActivity(DialogActivity.class).setup().get();
		// Each row holds the view that opens a dialog, the button that closes it, then every
		// string its text must contain, which is why the inner loop starts at index 2.
		int[][] dialogs = { { R.id.about, R.id.aboutBtn, R.string.aboutOne, R.string.aboutTwo },
				{ R.id.info, R.id.infoBtn, R.string.playOne, R.string.playOnea, R.string.playTwo,
						R.string.playTwoa, R.string.playThree, R.string.playThreea,
						R.string.playFour, R.string.playFoura } };
		for (int[] ids : dialogs) {
			d.findViewById(ids[0]).performClick();
			// Each pass opens exactly one dialog, so the latest dialog is the one just opened.
			Dialog dialog = ShadowDialog.getLatestDialog();
			assertTrue(dialog.isShowing());
			String text = ((TextView) dialog.findViewById(R.id.textView1)).getText().toString();
			for (int i = 2; i < ids.length; i++)
				assertTrue(text.contains(d.getString(ids[i])));
			dialog.findViewById(ids[1]).performClick();
			assertFalse(dialog.isShowing());
		}
	}
}
