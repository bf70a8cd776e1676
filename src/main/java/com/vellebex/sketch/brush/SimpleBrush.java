package com.vellebex.sketch.brush;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.vellebex.sketch.PreferencesHolder;
import com.vellebex.sketch.SketchElement;

/**
 * Simple brush silhouette. A simple line is drawn from the
 * last position to the current position. The size of the
 * brush applied is the saved brush size.
 */
final class SimpleBrush implements SketchElement {

	private float lastX, lastY;
	/**
	 * Own paint; the Paint given to applyPaint is ignored.
	 */
	private Paint paint = new Paint();
	
	/** Sets the last X and Y coordinates. (Move operation.)
	 *  @param dx the destination x.
	 *  @param dy the destination y.
	 */
	@Override
	public final void moveTo(final float dx, final float dy) {
		lastX = dx;
		lastY = dy;
	}
	
	/** Performs the default drawing operation for this image.
	 *  Does nothing.
	 *  @param canvas the canvas.
	 */
	@Override
	public final void draw(Canvas canvas) {}
	
	/** 
	 * Draws a white line from the last position to the current position.
	 * The stroke width is the saved brush size (25 if none is saved).
	 */
	@Override
	public final void drawAt(Canvas canvas, float dx, float dy) {
		// Read on every segment, so a newly saved size applies at once. The size is 25 when none
		// is saved.
		final int size = PreferencesHolder.getPreferences().getInt("b_size", 25);
		paint.setColor(Color.WHITE);
		paint.setAlpha(255);
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		// Round caps hide the joins between consecutive short segments.
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeWidth(size);
		canvas.drawLine(lastX, lastY, dx, dy, paint);
		lastX = dx; lastY = dy;
	}
	
	@Override
	public final void applyPaint(Paint paint) {
		//do nothing
	}
}
