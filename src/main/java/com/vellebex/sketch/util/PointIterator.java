/*
 * Reads the buffer's live fields, so adding during a walk shifts it.
 */
package com.vellebex.sketch.util;

/**
 * Walks a PointHistory from its oldest coordinate to its newest.
 */
public final class PointIterator {
	private final PointHistory history;
	private int index;

	PointIterator(PointHistory history) {
		this.history = history;
	}

	public boolean hasNext() {
		return index < history.count;
	}

	public float next() {
		// Adding the length keeps first non-negative: with count 3 and next 3 it is 500, which
		// wraps to 0.
		final int first = history.next - history.count + history.points.length;
		return history.points[(first + index++) % history.points.length];
	}
}
