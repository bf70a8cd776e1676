/*
 * For each move, draws a four-sided outline around the segment from the last point, filled white
 * and then stroked with the brush paint.
 */
package com.vellebex.sketch.brush;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import com.vellebex.sketch.SketchElement;

/**
 * "Squares" brush silhouette.
 */
final class SquaresBrush implements SketchElement {

	//variables
	private float lastX, lastY;
	private Paint paint = null, fillPaint = new Paint();
	private final Path square = new Path();

	@Override
	public final void moveTo(float dx, float dy) {
		lastX = dx;
		lastY = dy;
	}

	@Override
	public final void draw(Canvas canvas) {}

	@Override
	public final void drawAt(Canvas canvas, float dx, float dy) {
		// The move turned a quarter turn is the offset of the corners from the path, so faster
		// strokes give larger squares.
		final float px = lastY - dy, py = dx - lastX;
		// rewind empties the reused path. A move from (0,0) to (10,0) gives px 0 and py 10, with
		// corners (0,-10), (0,10), (10,10), (10,-10): a box 10 wide and 20 high.
		square.rewind();
		square.moveTo(lastX - px, lastY - py);
		square.lineTo(lastX + px, lastY + py);
		square.lineTo(dx + px, dy + py);
		square.lineTo(dx - px, dy - py);
		square.close();
		// Filled white first, so each square covers the ones under it.
		fillPaint.setColor(Color.WHITE);
		canvas.drawPath(square, fillPaint);
		canvas.drawPath(square, paint);
		lastX = dx;
		lastY = dy;
	}

	@Override
	public final void applyPaint(Paint paint) {
		this.paint = paint;
		// The style is set on the passed Paint itself, not on a copy.
		this.paint.setStyle(Paint.Style.STROKE);
	}
}
