/*
 * Contract for drawable sketch pieces: move by an offset, draw in place or at a point, and take a
 * paint. The Random field is implicitly static final, so every implementation shares it.
 */
package com.vellebex.sketch;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

public interface SketchElement {
	Random random = new Random();
	void moveTo(float dx, float dy);
	void draw(Canvas c);
	void drawAt(Canvas c, float x, float y);
	void applyPaint(Paint p);
}
