/*
 * Turns touch events into a position and scale for its listener. Each change in the fingers
 * re-anchors on the listener's current state, and every move reports that state shifted by the
 * fingers' travel since then. The listener's lock is held while the listener gives or receives a
 * state.
 */
package com.vellebex.sketch.gesture;

import android.os.Build;
import android.view.MotionEvent;

/**
 * One finger moves the listener's state by its travel; two move it by the travel of the point
 * between them and scale it by the ratio of their spans.
 */
public final class GestureDetector {
	/** Whether MotionEvent reports more than one finger, which it does from API level 5. */
	public static final boolean available = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR;

	private final GestureListener listener;
	private final GestureState start = new GestureState();
	/**
	 * The same state object is reused for every move, so a listener that keeps it must copy it.
	 */
	private final GestureState state = new GestureState();
	private final GestureMotion startMotion = new GestureMotion();
	private final GestureMotion motion = new GestureMotion();
	private boolean anchored;

	public GestureDetector(GestureListener listener) {
		this.listener = listener;
	}

	/** Takes the listener's state and the fingers as the start of a gesture. */
	private void anchor(MotionEvent event) {
		startMotion.read(event);
		synchronized (listener.getLock()) {
			listener.onGestureState(start);
		}
		anchored = true;
	}

	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			// Re-anchoring when a finger joins restarts from the listener's own state, so the
			// result does not jump.
			anchor(event);
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// The lifted finger is still in this event, so the next move starts the new gesture.
			anchored = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (!anchored) {
				anchor(event);
				break;
			}
			motion.read(event);
			// For example, a start scale of 2 and a span growing from 100 to 150 px give 3; with
			// one finger the scale stays as it was.
			final float scale = motion.scaling ? start.getScale() * motion.span / startMotion.span : start.getScale();
			synchronized (listener.getLock()) {
				state.setState(start.getX() + motion.focusX - startMotion.focusX,
						start.getY() + motion.focusY - startMotion.focusY, scale);
				return listener.onMove(state, motion);
			}
		default:
			break;
		}
		return true;
	}
}
