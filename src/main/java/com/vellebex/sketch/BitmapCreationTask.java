/*
 * Allocates an ARGB_8888 bitmap of the given size and gives it to the canvas. It is a
 * RetryingTask, so an OutOfMemoryError from the allocation goes through executeWithRetry.
 */
package com.vellebex.sketch;

import android.graphics.Bitmap;

final class BitmapCreationTask extends RetryingTask {
    final DrawingCanvas canvas;
    final int width;
    final int height;

    BitmapCreationTask(final DrawingCanvas canvas, final int width, final int height) {
        this.canvas = canvas;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void doWork() {
        // ARGB_8888 takes four bytes per pixel, so 480x800 needs 1,536,000 bytes.
        canvas.setBitmap(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
    }
}
