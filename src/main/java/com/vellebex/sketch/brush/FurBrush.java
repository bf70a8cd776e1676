/*
 * Draws fur-like hairs between the current touch point and nearby earlier points. Each drawAt
 * records the point, then for each stored point within about 63 px (squared distance under 4000)
 * it randomly draws a short jittered line, and nearer points are more likely to get one.
 */
package com.vellebex.sketch.brush;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.vellebex.sketch.SketchElement;
import com.vellebex.sketch.util.PointHistory;
import com.vellebex.sketch.util.PointIterator;

/**
 * "Fur" brush silhouette.
 */
final class FurBrush implements SketchElement {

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

	// x and y are added together on every call, so the two histories stay the same length; the
	// loop checks only xIt.
	xHistory.add(dx);
	yHistory.add(dy);

	for (PointIterator xIt = xHistory.iterator(), yIt = yHistory.iterator();
	     xIt.hasNext();) {
	    float x2 = xIt.next(), y2 = yIt.next(),
		x3 = x2 - dx, y3 = y2 - dy,
		scale = x3 * x3 + y3 * y3,
		scalar = random.nextFloat();

	    if (scale >= 4000) continue;
	    // Skips with probability scale/4000: a point at offset (30, 40) has scale 2500, so it is
	    // drawn only when the random value exceeds 0.625.
	    if (random.nextFloat() <= scale / 4000) continue;

	    // A random fraction of the offset moves both ends inward, giving hairs of varying length.
	    x3 *= scalar;
	    y3 *= scalar;

	    // Each end of the line gets up to 2 px of random jitter on the old point's side.
	    canvas.drawLine(dx +   x3 ,dy +   y3,
			    x2 - x3 + 2 * random.nextFloat(),
			    y2 - y3 + 2 * random.nextFloat(),
			    paint);
	}
    }

    @Override
    public final void applyPaint(Paint paint) {
	this.paint = paint;
    }
}
