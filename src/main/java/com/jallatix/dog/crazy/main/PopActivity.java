/*
 * Decodes the asset named by the intent extra bmpValue and shows it, with three buttons all routed
 * to onClick. Save writes the bitmap to a file on external storage and asks the media scanner to
 * index it. Share inserts the bitmap into the media store and offers its content URI through a
 * chooser. Close finishes the activity.
 */
package com.jallatix.dog.crazy.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import com.jallatix.dog.crazy.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

/**
 * Shows the frame that was on the pet screen (the asset path in the extra bmpValue), to save or
 * share.
 */
public class PopActivity extends Activity implements View.OnClickListener {
	Bitmap bitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.picture);
		String path = getIntent().getStringExtra("bmpValue");
		// try-with-resources closes the asset stream once decoding is done. If opening fails, the
		// error is logged and the image view is given whatever bitmap holds, null on a first load.
		try (InputStream in = getAssets().open(path)) {
			bitmap = BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			Log.e("Candroid", "Can't find/load picture: " + path);
		}
		((ImageView) findViewById(R.id.image)).setImageBitmap(bitmap);
		findViewById(R.id.save).setOnClickListener(this);
		findViewById(R.id.share).setOnClickListener(this);
		findViewById(R.id.close).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.save) {
			// The name is the app name, a number from 0 to 199 and ".jpg", for example
			// "<app_name>137.jpg".
			File file = new File("mnt/sdcard/" + getString(R.string.app_name)
					+ new Random().nextInt(200) + ".jpg");
			try (FileOutputStream out = new FileOutputStream(file)) {
				// PNG is lossless, so the quality argument of 100 has no effect.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			} catch (IOException e) {
				Log.e("Candroid", "Can't save " + file);
				// Returning here skips the scan broadcast and the toast when writing fails.
				return;
			}
			// Asks the media scanner to index the new file, so it can appear among the device's
			// pictures.
			sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
					Uri.parse("file:///" + file)));
			Toast.makeText(this, "Already saved to the photo album", Toast.LENGTH_LONG).show();
		} else if (id == R.id.share) {
			// insertImage returns the new entry's URI as a string, or null when the store takes
			// nothing; null ends the share without a chooser.
			String inserted = MediaStore.Images.Media.insertImage(getContentResolver(),
					bitmap, null, null);
			if (inserted == null)
				return;
			Uri uri = Uri.parse(inserted);
			Intent send = new Intent(Intent.ACTION_SEND);
			send.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + "  Picture");
			send.setType("image/*");
			send.putExtra(Intent.EXTRA_STREAM, uri);
			// The chooser is titled with this activity's title.
			startActivity(Intent.createChooser(send, getTitle()));
		} else if (id == R.id.close) {
			finish();
		}
	}
}
