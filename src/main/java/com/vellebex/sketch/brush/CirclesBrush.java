/*
 * Draws concentric circles snapped to a 50-pixel grid, sized by how far the touch moved. Each
 * drawAt centers a random number (1 to 9) of stroked rings on the middle of the grid cell under
 * the touch; the outer radius is twice the distance moved.
 */
package com.vellebex.sketch.brush;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.vellebex.sketch.SketchElement;

/**
 * "Circles" brush silhouette.
 */
final class CirclesBrush implements SketchElement {
	
	//variables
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
		final float a = dx - lastX,
		b = dy - lastY;
		// Twice the distance moved: a move of (18, 24) is 30 px long, so c = 60.
		final int c = (int) (2 * Math.sqrt(a * a + b * b));
		
		// Snaps to the center of the 50-pixel cell: dx = 137 gives floor(2.74) = 2 and 25 + 100 =
		// 125.
		final int xx = (int) (25 + 50 * Math.floor(dx / 50)),
		yy = (int) (25 + 50 * Math.floor(dy / 50)),
		bound = random.nextInt(9) + 1,
				dist = c / bound;
		for (int r = 0; r < bound; ++r)
			canvas.drawCircle(xx, yy, dist * (bound - r),
					paint);
		lastX = dx;
		lastY = dy;
	}
	
	@Override
	public final void applyPaint(Paint paint) {
		this.paint = paint;
		// Changes the style of the Paint object passed in, not of a copy.
		this.paint.setStyle(Paint.Style.STROKE);
	}
	
}
