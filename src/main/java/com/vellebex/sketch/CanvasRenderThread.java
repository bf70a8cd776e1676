/*
 * Runs a background loop that keeps drawing the drawing canvas's bitmap onto its surface. It first
 * waits until the canvas has a bitmap. Each pass then sleeps, locks the surface, commits the
 * painter's pending stroke, clears to light gray and draws the visible bitmap region. pause,
 * unpause and terminate set volatile flags, so calls from other threads are seen by this loop.
 */
package com.vellebex.sketch;

import android.graphics.Canvas;
import android.graphics.Color;
import android.view.SurfaceHolder;

public final class CanvasRenderThread extends Thread {
	final DrawingCanvas drawingCanvas;
	private volatile boolean running = true;
	private volatile boolean paused = false;

	public CanvasRenderThread(final DrawingCanvas canvas) {
		super();
		drawingCanvas = canvas;
	}

	public final void pause() {
		paused = true;
	}

	public final void unpause() {
		paused = false;
	}

	public final void terminate() {
		running = false;
	}

	@Override
	public final void run() {
		while (drawingCanvas.bitmap == null) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		SurfaceHolder holder = drawingCanvas.getHolder();
		Canvas canvas = null;
		while (running) {
			try {
				// Sleeps at least once per frame, and keeps sleeping in 100 ms steps while paused;
				// terminate also ends this wait.
				do {
					Thread.sleep(100);
				} while (running && paused);
				canvas = holder.lockCanvas();
				// lockCanvas gives null when the surface is not available, and this ends the
				// thread.
				if (canvas == null) return;

				drawingCanvas.painter.commitStroke();
				canvas.drawColor(Color.LTGRAY);
				// imageRect is the source region in bitmap pixels, and viewRect is the destination
				// in view pixels.
				canvas.drawBitmap(drawingCanvas.bitmap, drawingCanvas.transform.imageRect, drawingCanvas.transform.viewRect, drawingCanvas.paint);
				Thread.sleep(10);
			} catch (InterruptedException ignored) {
			} finally {
				// Posts the frame whenever a canvas was locked, even after an interrupt; an
				// IllegalArgumentException from posting is only printed.
				if (canvas != null) {
					try {
						holder.unlockCanvasAndPost(canvas);
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
}
