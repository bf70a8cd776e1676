/*
 * A single static instance holds the current SketchState, which is read and set through the static
 * methods; the bitmap config is always ARGB_8888.
 */
package com.vellebex.sketch.model;

import android.graphics.Bitmap;

/**
 * Holds the sketch being drawn, null until a canvas exists.
 */
public final class SketchManager {
	public static final SketchManager instance = new SketchManager();

	SketchState current;

	/** The config of the sketch's bitmaps. */
	public Bitmap.Config getBitmapConfig() {
		return Bitmap.Config.ARGB_8888;
	}

	public static SketchState getCurrentState() {
		return instance.current;
	}

	public static void setCurrentState(SketchState state) {
		instance.current = state;
	}
}
