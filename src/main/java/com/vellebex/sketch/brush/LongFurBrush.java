/*
 * For each recent point near the current one, draws at random a jittered strand through both
 * points, with no record of where the stroke started.
 */
package com.vellebex.sketch.brush;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.vellebex.sketch.SketchElement;
import com.vellebex.sketch.util.PointHistory;
import com.vellebex.sketch.util.PointIterator;

/**
 * "Long fur" brush silhouette.
 */
final class LongFurBrush implements SketchElement {

	//variables
	private PointHistory
	xHistory = new PointHistory(),
	yHistory = new PointHistory();
	private Paint paint = null;

	@Override
	public final void moveTo(float dx, float dy) {}

	@Override
	public final void draw(Canvas canvas) {}

	@Override
	public final void drawAt(Canvas canvas, float dx, float dy) {

		// moveTo is empty, so points from earlier strokes stay in the history and can be joined
		// too.
		xHistory.add(dx);
		yHistory.add(dy);

		for (PointIterator xIt = xHistory.iterator(), yIt = yHistory.iterator();
		     xIt.hasNext();) {
			final float x2 = xIt.next(), y2 = yIt.next(),
			x3 = x2 - dx, y3 = y2 - dy,
			scale = x3 * x3 + y3 * y3,
			// Unlike fur, the strands reach past both points, by up to the whole offset.
			length = -random.nextFloat();

			// Points within about 89 px (squared distance 8000) are kept with probability
			// 1 - d²/8000.
			if (scale >= 8000 || random.nextFloat() <= scale / 8000) continue;

			// length is negative, so the strand starts beyond the current point and ends beyond
			// the stored one. With length -0.5 and a stored point 40 px away, each end overshoots
			// by 20 px, and 40 px means a squared distance of 1600, which is kept with probability
			// 0.8.
			canvas.drawLine(dx + x3 * length, dy + y3 * length,
					x2 - x3 * length + 2 * random.nextFloat(),
					y2 - y3 * length + 2 * random.nextFloat(),
					paint);
		}
	}

	@Override
	public final void applyPaint(Paint paint) {
		this.paint = paint;
	}
}
