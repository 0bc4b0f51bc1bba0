/*
 * Runs a puzzle screen built from the shared bitmap held by ApplicationBitmap. onCreate goes
 * fullscreen, paints the background with that bitmap and gives three image buttons new ids, so one
 * onClick switch can tell them apart. initControls and the play button both reset seconds and
 * steps, mark the static PuzzleView as gaming, start the timer thread at most once per instance
 * and post INIT_MESSAGE to GameHandler. The options menu saves or shares mBitmap, and viewPics
 * shows the full picture in a dialog.
 */
package com.jallatix.dog.crazy.puzzle;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.jallatix.dog.crazy.ApplicationBitmap;
import com.jallatix.dog.crazy.R;
import com.jallatix.dog.crazy.main.AdsHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

public class PuzzleActivity extends Activity implements View.OnClickListener,
		View.OnTouchListener, ViewSwitcher.ViewFactory {

	ApplicationBitmap applicationBitmap;

	/**
	 * These are static, so each new onCreate overwrites them and they outlive the activity that
	 * set them.
	 */
	public static Vibrator vibrator;
	public static PuzzleView mJigsawView;

	/**
	 * Set to 1 when play is pressed; nothing in this class sets it back to 0.
	 */
	public static int m_IsPlay = 0;

	private ImageView viewPics;
	private ImageView levelPic;
	private ImageView startBtn;
	/**
	 * Runtime ids that replace the buttons' layout ids, so onClick can switch on these constants;
	 * the three values must stay distinct.
	 */
	private static final int VIEW_ID = 19089040;
	private static final int LEVEL_ID = 19089041;
	private static final int PLAY_ID = 1193049;

	Bitmap mBitmap;
	View rootView;
	boolean isGaming = false;
	/**
	 * Guards the TimerRunnable start so this instance launches at most one timer thread.
	 */
	boolean isFirstThread = false;
	/**
	 * Static, so it outlives recreation: the first game setup in the process only sets it, and
	 * later setups also hand the bitmap to the view early.
	 */
	private static boolean isPlay = false;
	public static boolean isSuccess = false;

	TextView stepNumTV;
	TextView timeTV;

	private Spinner levelSp;

	private MainImpl iMain;

	/**
	 * The what codes for messages to GameHandler; this class itself only sends INIT_MESSAGE.
	 */
	static final int TIME_MESSAGE = 2;
	static final int INIT_MESSAGE = 1;
	public static int m_touchPlay = 0;

	public static DisplayMetrics dm;
	int dmWidth, dmHeight;
	private TextView text;
	int level;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// This linked text is built once here and later reused as EXTRA_TEXT when sharing.
		text = new TextView(this);
		SpannableString singleLink = new SpannableString(
				getResources().getString(R.string.app_name) + "-" + "More Talking App for android.");
		// Both spans start at fixed character offset 18 and run to the end, so which words are
		// linked depends on the app name's length.
		singleLink.setSpan(new URLSpan(
				"https://play.google.com/store/apps/details?id=com.example.moreapps"),
				18, singleLink.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		singleLink.setSpan(new StyleSpan(android.graphics.Typeface.ITALIC), 18,
				singleLink.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		text.setText(singleLink);
		text.setMovementMethod(LinkMovementMethod.getInstance());

		dm = getApplicationContext().getResources().getDisplayMetrics();
		dmWidth = dm.widthPixels;
		dmHeight = dm.heightPixels;

		// This must come before setContentView, because Android rejects window feature requests
		// once content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.puzzle);
		AdsHelper.createAdWhirl(this);

		vibrator = (Vibrator) this.getSystemService(VIBRATOR_SERVICE);
		// The cast holds only if the application class is ApplicationBitmap; otherwise it throws
		// ClassCastException.
		applicationBitmap = (ApplicationBitmap) getApplicationContext();

		rootView = this.findViewById(R.id.mainId);
		rootView.setBackgroundDrawable(new BitmapDrawable(getResources(),
				applicationBitmap.getmBitmap()));

		viewPics = (ImageView) this.findViewById(R.id.ImageViewButton);
		// Replacing the id here is what lets onClick match this view against VIEW_ID.
		viewPics.setId(VIEW_ID);
		viewPics.setOnClickListener(this);

		levelPic = (ImageView) this.findViewById(R.id.ImageLevelButton);
		levelPic.setId(LEVEL_ID);
		levelPic.setOnClickListener(this);

		startBtn = (ImageView) this.findViewById(R.id.jigsaw_start_btn);
		startBtn.setId(PLAY_ID);
		startBtn.setOnClickListener(this);

		initControls();
	}

	/**
	 * Sets up the level spinner, the puzzle view, the step counter and the timer.
	 */
	private void initControls() {
		iMain = new MainImpl();
		
		levelSp = (Spinner) this.findViewById(R.id.main_level_spinner);
		levelSp.setAdapter(iMain.getLevelAdapter(this));
		levelSp.setOnItemSelectedListener(new LevelSpinnerListener(this));

		// init JigsawView
		mJigsawView = (PuzzleView) this.findViewById(R.id.main_JigsawView);
		mBitmap = applicationBitmap.getmBitmap();

		// init stepTextView
		stepNumTV = (TextView) this.findViewById(R.id.jigsaw_stepNum_tv);
		stepNumTV.setText(String.valueOf(mJigsawView.getStep()));

		// init timer
		timeTV = (TextView) this.findViewById(R.id.jigsaw_time_tv);
		// second is still 0 from its field initializer, so this shows "0:00".
		timeTV.setText(timeParser(second));

		// The bitmap is set again at the end of this method in both cases; this branch only
		// decides whether it is also set before the counters reset.
		if (!isPlay) {
			isPlay = true;
		} else {
			mJigsawView.setBitamp(mBitmap);

		}
		isGaming = true;
		// Seconds and steps are zeroed before the timer thread starts and before the init message
		// is posted.
		second = 0;
		mJigsawView.setStep(0);
		mJigsawView.setGameing(isGaming);
		// isFirstThread is an instance field, so this guard applies to one activity instance only.
		if (!isFirstThread) {
			isFirstThread = true;
			new Thread(new TimerRunnable(this)).start();
		}
		// A fresh Message with what=INIT_MESSAGE, queued on mHandler after the counters and gaming
		// flag are set.
		Message message = new Message();
		message.what = INIT_MESSAGE;
		mHandler.sendMessage(message);
		mJigsawView.setBitamp(mBitmap);
	}

	/**
	 * Elapsed seconds; every new game resets this to 0, and timeParser formats it for display.
	 */
	int second = 0;

	/**
	 * Gives whole minutes, then seconds padded to two digits: 125 gives 2 and 5, so "2:05".
	 * Minutes are not capped, so 3725 gives "62:05".
	 */
	final String timeParser(int second) {
		StringBuffer sb = new StringBuffer();
		sb.append(second / 60);
		sb.append(":");
		int temp = second % 60;
		if (temp >= 10) {
			sb.append(temp);
		} else {
			sb.append("0" + temp);
		}
		return sb.toString();
	}

	/**
	 * A field initializer, so the handler exists before onCreate and initControls post to it.
	 */
	Handler mHandler = new GameHandler(this);

	public void levelOptions() {
		String[] items = { getString(R.string.level01),
				getString(R.string.level02),
				getString(R.string.level03),
				getString(R.string.level04) };
		// The active level is shown checked; the tapped index goes to LevelSelectListener.
		new AlertDialog.Builder(this)
				.setTitle(
						getString(R.string.level))
				.setIcon(android.R.drawable.ic_dialog_info)
				.setSingleChoiceItems(items, level, new LevelSelectListener(this))
				.show();

	}

	/**
	 * ViewSwitcher factory callback: each view it supplies is a wrap-content ImageView scaled to
	 * fit, centred.
	 */
	@Override
	public View makeView() {
		ImageView i = new ImageView(this);
		i.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		i.setScaleType(ImageView.ScaleType.FIT_CENTER);
		return i;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case PLAY_ID:
			m_IsPlay = 1;
			// load the big picture
			mBitmap = applicationBitmap.getmBitmap();
			// This scales to the puzzle view's current size, so the view must be laid out already;
			// a zero width or height makes createScaledBitmap throw.
			mBitmap = Bitmap.createScaledBitmap(mBitmap,
					mJigsawView.getWidth(), mJigsawView.getHeight(), true);

			if (!isPlay) {
				isPlay = true;
			} else {
				mJigsawView.setBitamp(mBitmap);
				

			}
			isGaming = true;
			second = 0;
			mJigsawView.setStep(0);
			mJigsawView.setGameing(isGaming);
			if (!isFirstThread) {
				isFirstThread = true;
				new Thread(new TimerRunnable(this)).start();
			}
			Message message = new Message();
			message.what = INIT_MESSAGE;
			mHandler.sendMessage(message);
			mJigsawView.setVisibility(View.VISIBLE);
			// Here the view receives the scaled copy, while initControls passes the unscaled
			// bitmap.
			mJigsawView.setBitamp(mBitmap);
			break;
		case VIEW_ID:
			viewPics();
			break;
		case LEVEL_ID:
			// Flags and counters reset only when the puzzle view is not on screen; the level
			// dialog opens either way.
			if (!mJigsawView.isShown()) {

				if (!isPlay) {
					isPlay = true;
				}

				isGaming = true;
				second = 0;
				mJigsawView.setStep(0);
				mJigsawView.setGameing(isGaming);
				if (!isFirstThread) {
					isFirstThread = true;
					new Thread(new TimerRunnable(this)).start();
				}
			}

			levelOptions();
			break;
		default:
			break;

		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.viewmenu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case R.id.saveto: {
			String my_pic = getResources().getString(R.string.app_name);

			// The name ends in a random number from 0 to 199, so two saves can pick the same name;
			// the stream below then truncates and rewrites that file.
			File file = new File("mnt/sdcard/" + my_pic
					+ new Random().nextInt(200) + ".jpg");
			FileOutputStream outStream = null;
			try {
				// A failed create is ignored, since opening the output stream creates the file
				// anyway.
				file.createNewFile();
			} catch (IOException e1) {
			}
			try {
				outStream = new FileOutputStream(file);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				break;
			}

			// PNG is lossless, so the quality argument of 100 has no effect.
			mBitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);

			try {
				outStream.flush();
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				outStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}

			// The media scanner broadcast makes the new file show up in gallery apps.
			Uri uri = Uri.parse("file:///" + file.toString());

			sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
					uri));
			Toast.makeText(this, "Already saved to the photo album",
					Toast.LENGTH_LONG).show();
			break;
		}

		case R.id.shareto: {
			// The bitmap is inserted into the MediaStore image collection, and the returned
			// content URI is what gets shared.
			String inserted = MediaStore.Images.Media.insertImage(
					getContentResolver(), mBitmap, null, null);
			if (inserted == null)
				break;
			Uri uri = Uri.parse(inserted);

			Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
			emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
					getResources().getString(R.string.app_name) + "  Picture");
			emailIntent
					.putExtra(android.content.Intent.EXTRA_TEXT, text.getText());

			emailIntent.setType("image/*");
			emailIntent.putExtra(Intent.EXTRA_STREAM, uri);

			// The chooser is titled with this activity's title.
			startActivity(Intent.createChooser(emailIntent, getTitle()));

			break;

		}
		default: {
			break;
		}
		}

		// Every item, handled or not, ends here, so the superclass result is what the menu
		// framework receives.
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Always returns false, so a view using this listener keeps its own touch handling.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		return false;
	}

	/**
	 * Shows the full shared bitmap in a translucent dialog; tapping the image runs
	 * DialogCancelListener.
	 */
	public void viewPics() {
		LayoutInflater factory = getLayoutInflater();
		final View view = factory.inflate(R.layout.view,
				(ViewGroup) findViewById(R.id.dialog));

		final ImageView image = (ImageView) view.findViewById(R.id.ViewImages);
		Dialog dialog = new Dialog(PuzzleActivity.this,
				R.style.dialog);
		dialog.setCancelable(false);
		dialog.setContentView(view);
		dialog.show();

		// The background is set after show(), which still works because the view is only being
		// updated.
		image.setBackgroundDrawable(new BitmapDrawable(getResources(),
				applicationBitmap.getmBitmap()));

		image.setOnClickListener(new DialogCancelListener(this, dialog));
		// Passing true also makes the dialog cancelable again, overriding the earlier
		// setCancelable(false), so the back key can close it as well.
		dialog.setCanceledOnTouchOutside(true);
	}

}
