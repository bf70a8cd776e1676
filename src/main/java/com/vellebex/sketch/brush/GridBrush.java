/*
 * Draws hatching toward the nearest node of a 100-pixel grid: each drawAt draws 50 lines that all
 * end at that node and start at random points along the line from the touch point out past it,
 * away from the node.
 */
package com.vellebex.sketch.brush;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.vellebex.sketch.SketchElement;

/**
 * "Grid" brush silhouette.
 */
final class GridBrush implements SketchElement {
    
    //variables
    private Paint paint = null;
    
    @Override
    public final void moveTo(float dx, float dy) {}
    
    @Override
    public final void draw(Canvas canvas) {}
    
    @Override
    public final void drawAt(Canvas canvas, float dx, float dy) {
        final int cell = 100;
        // Rounds to the nearest multiple of 100: dx = 130 gives round(1.3) = 1, so x2 = 100.
        final float x2 = cell * Math.round(dx / cell),
        y2 = cell * Math.round(dy / cell),
        x3 = 10 * (x2 - dx), y3 = 10 * (y2 - dy);
        
        for (int i = 0; i < 50; ++i)
            canvas.drawLine(
			    dx + x3 * random.nextFloat(),
			    dy + y3 * random.nextFloat(),
			    x2, y2, paint);
    }
    
    @Override
    public final void applyPaint(Paint paint) {
        this.paint = paint;
    }
}
