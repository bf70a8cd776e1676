/*
 * Joins each point to the one before it with the applied paint. moveTo sets the start of a stroke
 * without drawing, and applyPaint must run before drawAt.
 */
package com.vellebex.sketch.brush;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.vellebex.sketch.SketchElement;

/**
 * "Simple" brush silhouette: a line from the last point to the current one.
 */
final class LineBrush implements SketchElement {

	private float lastX, lastY;
	private Paint paint = null;

	@Override
	public final void moveTo(float dx, float dy) {
		lastX = dx;
		lastY = dy;
	}

	@Override
	public final void draw(Canvas canvas) {}

	@Override
	public final void drawAt(Canvas canvas, float dx, float dy) {
		canvas.drawLine(lastX, lastY, dx, dy, paint);
		lastX = dx;
		lastY = dy;
	}

	@Override
	public final void applyPaint(Paint paint) {
		this.paint = paint;
	}
}
