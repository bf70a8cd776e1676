/*
 * Serialized with a fixed serialVersionUID. The bitmap is transient, so after reading it must be
 * set again through applyBitmap.
 */
package com.vellebex.sketch.model;

import android.graphics.Bitmap;

import com.vellebex.sketch.OutOfMemoryWrapperException;

import java.io.Serializable;

/**
 * A sketch, written as the .ssp file beside its PNG. A picture read from a file travels in bitmap,
 * which is not written.
 */
public final class SketchState implements Serializable {
	private static final long serialVersionUID = 1L;

	transient Bitmap bitmap;

	public Bitmap getBitmap() {
		return bitmap;
	}

	/**
	 * Keeps a drawable copy of the picture in the given config; a decoded file is immutable.
	 */
	public void applyBitmap(Bitmap picture, Bitmap.Config config) throws OutOfMemoryWrapperException {
		try {
			bitmap = picture.copy(config, true);
		} catch (OutOfMemoryError e) {
			throw new OutOfMemoryWrapperException(e);
		}
	}
}
