/*
 * Draws a stroke from the last point to the current one, plus sketchy cross-hatching around
 * earlier points within about 44.7 px (squared distance under 2000). Nearer points are more likely
 * to get a hatch.
 */
package com.vellebex.sketch.brush;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.vellebex.sketch.SketchElement;
import com.vellebex.sketch.util.PointHistory;
import com.vellebex.sketch.util.PointIterator;

/**
 * "Sketch" brush silhouette.
 */
final class SketchBrush implements SketchElement {
    
    //Constants
    private static final float dsquared = 2000;
    
    //variables
    private float lastX, lastY;
    private PointHistory
	xHistory = new PointHistory(),
	yHistory = new PointHistory();
    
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
        
        // Both histories grow together, so the paired iterators stay aligned while only xIt is
        // checked.
        xHistory.add(dx);
        yHistory.add(dy);
        
        canvas.drawLine(lastX, lastY, dx, dy, paint);
        for (PointIterator xIt = xHistory.iterator(), yIt = yHistory.iterator();
             xIt.hasNext();) {
            final float x2 = xIt.next(), y2 = yIt.next();
            float x3 = x2 - dx, y3 = y2 - dy;
            final float scale = x3 * x3 + y3 * y3;
            
            if (scale >= dsquared) continue;
            // Skips with probability scale/2000: a point 20 px away has scale 400, so it is
            // skipped about 20% of the time.
            if (random.nextFloat() <= scale / dsquared)
                continue;
            // Halving the offset makes a segment centered on the old point whose length equals its
            // distance from the touch: for an old point 20 px to the right, the segment runs from
            // 30 px right to 10 px right.
            x3 *= .5f;
            y3 *= .5f;
            canvas.drawLine(x2 + x3, y2 + y3, x2 - x3,
			    y2 - y3, paint);
        }

        lastX = dx;
        lastY = dy;
    }
    
    @Override
    public final void applyPaint(Paint paint) {
        this.paint = paint;
    }
}
