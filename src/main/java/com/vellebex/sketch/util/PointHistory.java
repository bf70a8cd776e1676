/*
 * A ring buffer of 500 floats: next is the slot written next, and count is how many slots hold
 * values.
 */
package com.vellebex.sketch.util;

/**
 * The most recent coordinates of a brush, oldest first. Once full, each new one replaces the
 * oldest.
 */
public final class PointHistory {
	private static final int CAPACITY = 500;

	final float[] points = new float[CAPACITY];
	int count;
	int next;

	public void add(float value) {
		points[next] = value;
		// For example, after 502 adds, count is 500 and next is 2.
		next = (next + 1) % CAPACITY;
		if (count < CAPACITY) ++count;
	}

	public PointIterator iterator() {
		return new PointIterator(this);
	}
}
