/*
 * Draws a stroke from the last point to the current one and links the current point to each
 * earlier point within about 31.6 px (squared distance under 1000) with a faint, randomly colored
 * line, building a web.
 */
package com.vellebex.sketch.brush;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.vellebex.sketch.SketchElement;
import com.vellebex.sketch.util.PointHistory;
import com.vellebex.sketch.util.PointIterator;

/**
 * "Web" brush silhouette.
 */
final class WebBrush implements SketchElement {
	
	//variables
	private float lastX, lastY;
	/**
	 * glowPaint is separate from the applied paint, so the web lines keep their own translucent
	 * colors whatever the stroke paint is.
	 */
	private Paint paint = null, glowPaint = null;
	private PointHistory
	xHistory = new PointHistory(),
	yHistory = new PointHistory();
	
	WebBrush() {
		glowPaint = new Paint();
		glowPaint.setAntiAlias(true);
	}
	
	@Override
	public final void moveTo(float dx, float dy) {
		lastX = dx;
		lastY = dy;
	}
	
	@Override
	public final void draw(Canvas canvas) {}
	
	@Override
	public final void drawAt(Canvas canvas, float dx, float dy) {
		
		// Both histories are added to on every call, keeping the paired iterators the same length.
		xHistory.add(dx);
		yHistory.add(dy);
		
		canvas.drawLine(lastX, lastY, dx, dy, paint);
		for (PointIterator xIt = xHistory.iterator(), yIt = yHistory.iterator();
		     xIt.hasNext();) {
			final float x2 = xIt.next(), y2 = yIt.next(),
			x3 = x2 - dx, y3 = y2 - dy;
			
			if (x3 * x3 + y3 * y3 < 1000) {
				// Alpha 35 keeps the lines faint; each color channel is 0..254 because
				// nextInt(255) excludes 255.
				glowPaint.setARGB(35, random.nextInt(255), random.nextInt(255), random.nextInt(255));
				
				// Covers the middle 60% of the link: for a point 25 px away the line runs from 5
				// px to 20 px along it.
				canvas.drawLine(dx + 0.2f * x3, dy + 0.2f * y3, x2 - 0.2f * x3, y2 - 0.2f * y3, glowPaint);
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
