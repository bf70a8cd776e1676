/*
 * GestureDetector fills this from each event, and other classes only read it.
 */
package com.vellebex.sketch.gesture;

import android.view.MotionEvent;

/**
 * The fingers of the latest move: whether two or more pinch, and the point between them, in view
 * pixels.
 */
public final class GestureMotion {
	boolean scaling;
	float focusX;
	float focusY;
	float span;

	public boolean isScaling() {
		return scaling;
	}

	public float getFocusX() {
		return focusX;
	}

	public float getFocusY() {
		return focusY;
	}

	void read(MotionEvent event) {
		scaling = event.getPointerCount() > 1;
		focusX = event.getX(0);
		focusY = event.getY(0);
		span = 0;
		// Only the first two pointers count. Fingers at (0,0) and (6,8) give focus (3,4) and span
		// 10, and one finger gives its own point and span 0.
		if (scaling) {
			final float dx = event.getX(1) - focusX;
			final float dy = event.getY(1) - focusY;
			focusX += dx / 2;
			focusY += dy / 2;
			span = (float) Math.sqrt(dx * dx + dy * dy);
		}
	}
}
