/*
 * A plain mutable holder: GestureDetector writes it through setState, and the listener both fills
 * it and reads it.
 */
package com.vellebex.sketch.gesture;

/**
 * A position and a scale, as a GestureListener reports and receives them.
 */
public final class GestureState {
	private float x;
	private float y;
	private float scale;

	public void setState(float x, float y, float scale) {
		this.x = x;
		this.y = y;
		this.scale = scale;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public float getScale() {
		return scale;
	}
}
