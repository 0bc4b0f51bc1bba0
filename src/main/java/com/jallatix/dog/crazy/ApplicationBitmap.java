/*
 * Application subclass keeping one Bitmap and one file name as process-wide state, read and
 * written through plain getters and setters.
 */
package com.jallatix.dog.crazy;

import android.app.Application;
import android.graphics.Bitmap;

public class ApplicationBitmap extends Application {
	Bitmap mBitmap;
	String fileName;

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public Bitmap getmBitmap() {
		return mBitmap;
	}

	public void setmBitmap(Bitmap mBitmap) {
		this.mBitmap = mBitmap;
	}
}
