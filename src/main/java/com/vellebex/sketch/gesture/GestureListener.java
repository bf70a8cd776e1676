/*
 * GestureDetector holds getLock around both callbacks, and its onTouchEvent returns the result of
 * onMove.
 */
package com.vellebex.sketch.gesture;

/**
 * Receives the gestures of a GestureDetector. onGestureState gives the state when fingers touch
 * down or change in number; onMove gets that state moved by the fingers since then.
 */
public interface GestureListener {
	Object getLock();
	void onGestureState(GestureState state);
	boolean onMove(GestureState state, GestureMotion motion);
}
