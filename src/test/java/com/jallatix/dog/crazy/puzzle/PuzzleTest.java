/*
 * Robolectric tests for the picture puzzle. Picking the fifth picture in GameActivity stores its
 * bitmap in ApplicationBitmap and starts PuzzleActivity, whose static PuzzleView holds a grid of
 * Picture pieces. pick() does this before each test, and stop() clears isGaming so the timer
 * thread ends. board() reads the grid by reflection, drag() moves a piece between cells with real
 * touch events, and tick() waits for the timer's next second. The tests cover shuffling, swaps and
 * the step count, solving, level changes, the bar's buttons, the save and share menu items, and a
 * press beyond the board.
 */
package com.jallatix.dog.crazy.puzzle;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.jallatix.dog.crazy.ApplicationBitmap;
import com.jallatix.dog.crazy.Device;
import com.jallatix.dog.crazy.R;
import com.jallatix.dog.crazy.game.GameActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

/** Jobs 8 and 9: pick a picture in GameActivity, then play the puzzle it opens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PuzzleTest {
	GameActivity g;
	PuzzleActivity a;
	/**
	 * The bitmap GameActivity hands over, compared with what the puzzle shows.
	 */
	Bitmap pic;

	@Before
	public void pick() {
		g = Robolectric.buildActivity(GameActivity.class).setup().get();
		((GridView) g.findViewById(R.id.pic_gallery)).performItemClick(null, 4, 4);
		// Position 4 is the fifth picture, which pickOpensShuffledBoard checks is image5.
		pic = ((ApplicationBitmap) g.getApplication()).getmBitmap();
		Intent i = shadowOf(g).getNextStartedActivity();
		assertEquals(PuzzleActivity.class.getName(), i.getComponent().getClassName());
		a = Robolectric.buildActivity(PuzzleActivity.class, i).setup().get();
		// Runs the work queued during setup, so the board is ready before a test reads it.
		idle();
	}

	@After
	public void stop() {
		a.isGaming = false; // ends the timer thread
	}

	void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * pictrueArray is private in PuzzleView, so it is read by reflection from the static
	 * mJigsawView; the first index is the column and the second the row.
	 */
	Picture[][] board() throws Exception {
		Field f = PuzzleView.class.getDeclaredField("pictrueArray");
		f.setAccessible(true);
		return (Picture[][]) f.get(PuzzleActivity.mJigsawView);
	}

	/** Drags the piece at cell (x, y) onto cell (u, v). */
	void drag(int x, int y, int u, int v) throws Exception {
		View p = PuzzleActivity.mJigsawView;
		// Cell size is the view's width over the column count and its height over the row count,
		// both by integer division; for example, 300 px over 3 columns gives w = 100.
		float w = p.getWidth() / board().length, h = p.getHeight() / board()[0].length;
		// Events 0, 2 and 1 are down, move and up: the down lands at the middle of cell (x, y),
		// and the move and up land at the middle of (u, v). With w = h = 100, cell (1, 1) is hit
		// at (150, 150).
		for (int e : new int[] { 0, 2, 1 }) {
			boolean up = e != 0;
			p.dispatchTouchEvent(MotionEvent.obtain(0, 0, e, (up ? u : x) * w + w / 2,
					(up ? v : y) * h + h / 2, 0));
		}
		// Idling handles whatever the drop queued before the board and the texts are read.
		idle();
	}

	/**
	 * Gives up after 400 polls of 5 ms, about two seconds, and then idles so the queued message
	 * updates the time text.
	 */
	void tick() throws Exception {
		// the timer's next tick: second counts up, then its message is queued
		for (int s = a.second, n = 0; (s == a.second || shadowOf(Looper.getMainLooper()).isIdle())
				&& n++ < 400;)
			Thread.sleep(5);
		idle();
	}

	String text(int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Children 1 to 3 are ImageViews; 1 opens a list of levels and 3 is the View button.
	 */
	View bar(int i) {
		return ((ViewGroup) a.findViewById(R.id.main_level_spinner).getParent()).getChildAt(i);
	}

	/**
	 * Fires the options menu item with this id as if the user had chosen it.
	 */
	void menu(int id) {
		a.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, id, 0);
	}

	@Test
	public void pickOpensShuffledBoard() throws Exception {
		assertTrue(pic.sameAs(BitmapFactory.decodeResource(g.getResources(), R.drawable.image5)));
		assertSame(pic, ((BitmapDrawable) a.rootView.getBackground()).getBitmap());
		Picture[][] b = board();
		assertEquals(3, b.length);
		assertEquals(3, b[0].length);
		Set<Integer> values = new HashSet<>();
		int placed = 0;
		for (int x = 0; x < 3; x++)
			for (int y = 0; y < 3; y++) {
				values.add(b[x][y].value);
				// Cell (x, y) is in place when it holds x + 3y, so (2, 1) needs 5; nine distinct
				// values with not all nine in place means a shuffled permutation.
				placed += b[x][y].value == x + 3 * y ? 1 : 0;
			}
		assertEquals(9, values.size());
		assertNotEquals(9, placed);
	}

	@Test
	public void dragSwapsNeighboursAndCountsStep() throws Exception {
		Picture[][] b = board();
		// (0, 1) and (1, 1) are side by side in the middle row.
		int left = b[0][1].value, right = b[1][1].value;
		drag(0, 1, 1, 1);
		tick();
		assertEquals(right, b[0][1].value);
		assertEquals(left, b[1][1].value);
		assertEquals("1", text(R.id.jigsaw_stepNum_tv));
	}

	@Test
	public void lastSwapSolvesBoard() throws Exception {
		Picture[][] b = board();
		// For each value i, the cell j = x + 3y that holds it is dragged onto cell i, its home;
		// each check before a drag makes sure the board has not yet been declared solved, so only
		// the final swap solves it.
		for (int i = 0; i < 9; i++)
			for (int j = 0; j < 9; j++)
				if (b[j % 3][j / 3].value == i && i != j) {
					assertEquals(View.VISIBLE, PuzzleActivity.mJigsawView.getVisibility());
					assertNull(ShadowAlertDialog.getLatestAlertDialog());
					drag(j % 3, j / 3, i % 3, i / 3);
				}
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(d.isShowing());
		assertEquals(a.getString(R.string.success), shadowOf(d).getTitle());
		assertEquals(a.getString(R.string.success), shadowOf(d).getMessage());
		// Solving hides the board and shows the success dialog.
		assertEquals(View.GONE, PuzzleActivity.mJigsawView.getVisibility());
	}

	@Test
	public void levelsRebuildBoardAndTimerTicks() throws Exception {
		// A step is counted before the level changes, so the reset to 0 can be seen.
		drag(0, 0, 1, 0);
		tick(); // just after a tick, so none comes before the asserts
		assertEquals("1", text(R.id.jigsaw_stepNum_tv));
		bar(1).performClick();
		// Item 3 of the list gives a 4 by 4 board and resets both the steps and the time.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
		idle();
		assertEquals(4, board().length);
		assertEquals(4, board()[0].length);
		assertEquals("0", text(R.id.jigsaw_stepNum_tv));
		assertEquals("0:00", text(R.id.jigsaw_time_tv));
		tick();
		assertEquals("0:01", text(R.id.jigsaw_time_tv));
		// After a step on the new board, spinner item 1 gives 3 columns and 4 rows and again
		// resets the steps and the time.
		drag(0, 0, 1, 0);
		((Spinner) a.findViewById(R.id.main_level_spinner)).setSelection(1);
		idle();
		assertEquals(3, board().length);
		assertEquals(4, board()[0].length);
		assertEquals("0", text(R.id.jigsaw_stepNum_tv));
		assertEquals("0:00", text(R.id.jigsaw_time_tv));
	}

	@Test
	public void viewShowsWholePicture() {
		for (int i = 0; i < 4; i++) { // the whole bar is on screen, nothing squeezed
			assertTrue(bar(i).getRight() <= a.getResources().getDisplayMetrics().widthPixels);
			if (i > 0)
				assertEquals(((ImageView) bar(i)).getDrawable().getIntrinsicWidth(), bar(i).getWidth());
		}
		int[] at = new int[2];
		bar(3).getLocationInWindow(at); // a tap at the View button's middle
		for (int e : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP })
			a.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, e,
					at[0] + bar(3).getWidth() / 2, at[1] + bar(3).getHeight() / 2, 0));
		idle();
		// The View button opens a dialog whose ViewImages view shows the picked bitmap; tapping
		// that view closes the dialog.
		Dialog d = ShadowDialog.getLatestDialog();
		View v = d.findViewById(R.id.ViewImages);
		assertSame(pic, ((BitmapDrawable) v.getBackground()).getBitmap());
		v.performClick();
		assertFalse(d.isShowing());
	}

	@Test
	public void menuSavesAndShares() throws Exception {
		// Emptied so that exactly one file exists after the save.
		File dir = new File("mnt/sdcard");
		for (File f : dir.listFiles())
			f.delete();
		menu(R.id.saveto);
		File[] saved = dir.listFiles();
		assertEquals(1, saved.length);
		// The saved file holds the activity's mBitmap.
		assertTrue(a.mBitmap.sameAs(BitmapFactory.decodeFile(saved[0].getPath())));
		menu(R.id.shareto);
		// Share starts a chooser whose EXTRA_INTENT is the send intent; its stream URI reads back
		// an image of the same width.
		Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals(a.mBitmap.getWidth(),
				BitmapFactory.decodeStream(a.getContentResolver().openInputStream(uri)).getWidth());

		saved[0].delete();
		dir.delete(); // no folder to save to: no file, no word of success
		ShadowToast.reset();
		menu(R.id.saveto);
		dir.mkdirs();
		// mkdirs brings the folder back only to show that it is still empty, because the save
		// wrote no file.
		assertEquals(0, dir.listFiles().length);
		assertNull(ShadowToast.getLatestToast());
		Robolectric.setupContentProvider(Device.NoMedia.class, MediaStore.AUTHORITY);
		menu(R.id.shareto); // the store takes nothing: no share
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void pressBeyondTheBoardLiftsNoPiece() throws Exception {
		Picture[][] b = board();
		// x is one pixel past three piece widths, and y is 1, a point beyond the board's right
		// edge; the canvas is made one pixel larger than that.
		int edge = b[0][0].bitamp.getWidth() * 3 + 1, first = b[0][0].value;
		View p = PuzzleActivity.mJigsawView;
		// The view is drawn after each of down, move and up; at the end, cell (0, 0) must keep
		// both its value and its bitmap.
		for (int e : new int[] { 0, 2, 1 }) {
			p.dispatchTouchEvent(MotionEvent.obtain(0, 0, e, edge, 1, 0));
			p.draw(new Canvas(Bitmap.createBitmap(edge + 1, edge + 1, Bitmap.Config.ARGB_8888)));
		}
		assertEquals(first, b[0][0].value);
		assertNotNull(b[0][0].bitamp);
	}
}
