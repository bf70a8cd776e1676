/*
 * Draws a line from the last point and, for each recent point near the current one, a coloured
 * segment and a grey glint, reading the two PointHistory buffers in step.
 */
package com.vellebex.sketch.brush;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.vellebex.sketch.SketchElement;
import com.vellebex.sketch.util.PointHistory;
import com.vellebex.sketch.util.PointIterator;

/**
 * "Chrome" brush silhouette.
 */
final class ChromeBrush implements SketchElement {

	//variables
	private float lastX, lastY;
	/**
	 * paint stays null until applyPaint, so drawAt must come after it, and shinePaint takes only
	 * the paint's alpha.
	 */
	private Paint paint = null, shinePaint = new Paint();
	private PointHistory
	xHistory = new PointHistory(),
	yHistory = new PointHistory();

	@Override
	public final void moveTo(float dx, float dy) {
		lastX = dx;
		lastY = dy;
	}

	@Override
	public final void draw(Canvas canvas) {}

	@Override
	public final void drawAt(Canvas canvas, float dx, float dy) {

		xHistory.add(dx);
		yHistory.add(dy);

		canvas.drawLine(lastX, lastY, dx, dy, paint);
		// Only the x iterator is tested, because both histories are added to together and so
		// always hold the same count.
		for (PointIterator xIt = xHistory.iterator(), yIt = yHistory.iterator();
		     xIt.hasNext();) {
			final float x2 = xIt.next(), y2 = yIt.next(),
			x3 = x2 - dx, y3 = y2 - dy;

			// Stored points within about 31.6 px get a line in the brush colour over the middle
			// 60% of the segment, and a grey glint of random shade along the same segment.
			if (x3 * x3 + y3 * y3 < 1000) {
				// For a stored point 10 px to the right of the current one, the coloured line runs
				// from 2 to 8 px and the glint from 2 to 10 px.
				canvas.drawLine(dx + 0.2f * x3, dy + 0.2f * y3, x2 - 0.2f * x3, y2 - 0.2f * y3, paint);
				final int shade = random.nextInt(255);
				shinePaint.setARGB(paint.getAlpha(), shade, shade, shade);
				canvas.drawLine(dx + 0.2f * x3, dy + 0.2f * y3, x2, y2, shinePaint);
			}
		}

		lastX = dx;
		lastY = dy;
	}

	@Override
	public final void applyPaint(Paint paint) {
		this.paint = paint;
	}
}
