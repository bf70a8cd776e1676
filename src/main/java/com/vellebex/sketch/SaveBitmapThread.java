package com.vellebex.sketch;

import android.graphics.Bitmap;

import com.vellebex.sketch.model.SketchState;

/**
 * Runs the image store's saveSketchBitmap off the calling thread, using the bitmap reference it was given.
 */
final class SaveBitmapThread
extends Thread {

	final SketchActivity activity;
	final SketchState sketch;
	final Bitmap bitmap;

	@Override
	public final void run() {
		activity.getImageStore().saveSketchBitmap(sketch, bitmap);
	}

	SaveBitmapThread(final SketchActivity activity, final SketchState sketch, final Bitmap bitmap) {
		this.activity = activity;
		this.sketch = sketch;
		this.bitmap = bitmap;
	}
}
