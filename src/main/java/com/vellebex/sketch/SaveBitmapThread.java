package com.vellebex.sketch;

import android.graphics.Bitmap;

import com.vellebex.sketch.storage.SketchStore;

/**
 * Runs history.save off the calling thread, using the bitmap reference it was given.
 */
final class SaveBitmapThread
extends Thread {

	final SketchActivity activity;
	final SketchStore store;
	final Bitmap bitmap;

	@Override
	public final void run() {
		activity.history.save(store, bitmap);
	}

	SaveBitmapThread(final SketchActivity activity1, final SketchStore store1, final Bitmap bitmap1) {
		activity = activity1;
		store = store1;
		bitmap = bitmap1;
	}
}
