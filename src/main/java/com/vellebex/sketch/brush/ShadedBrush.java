/*
 * Joins the current point to every recent point close to it, with lines whose alpha falls with
 * distance, reading both PointHistory buffers in step.
 */
package com.vellebex.sketch.brush;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.vellebex.sketch.SketchElement;
import com.vellebex.sketch.util.PointHistory;
import com.vellebex.sketch.util.PointIterator;

/**
 * "Shaded" brush silhouette.
 */
final class ShadedBrush implements SketchElement {

	//variables
	private PointHistory
	xHistory = new PointHistory(),
	yHistory = new PointHistory();
	private Paint paint = null, shadePaint = new Paint();

	@Override
	public final void moveTo(float dx, float dy) {}

	@Override
	public final void draw(Canvas canvas) {}

	@Override
	public final void drawAt(Canvas canvas, float dx, float dy) {

		// The point is stored before the loop, so it also meets itself as a zero-length line at
		// full alpha.
		xHistory.add(dx);
		yHistory.add(dy);

		for (PointIterator xIt = xHistory.iterator(), yIt = yHistory.iterator();
		     xIt.hasNext();) {
			final float x2 = xIt.next(), y2 = yIt.next(),
			x3 = x2 - dx, y3 = y2 - dy,
			scale = x3 * x3 + y3 * y3;

			// Every stored point within about 31.6 px (squared distance under 1000) is joined to
			// the current point, fainter the farther it is.
			if (scale < 1000) {
				// Copying the brush paint each time keeps its colour and width current. For
				// example, alpha 255 and a point 20 px away (squared 400) give 255 times 0.6 =
				// 153.
				shadePaint.set(paint);
				shadePaint.setAlpha((int) (paint.getAlpha() * (1 - scale / 1000)));
				canvas.drawLine(dx, dy, x2, y2, shadePaint);
			}
		}
	}

	@Override
	public final void applyPaint(Paint paint) {
		this.paint = paint;
	}
}
