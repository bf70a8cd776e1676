/*
 * Turns gestures from a GestureDetector into zoom and pan calls on an ImageZoomHelper for the
 * given view. onTouchEvent feeds events to the detector, and onGestureState seeds each gesture
 * with the last position and the helper's current scale. onMove either zooms at the gesture focus
 * or scrolls by the movement since the last call. Positions are divided by the view's size, so the
 * helper receives fractions of the view.
 */
package com.vellebex.sketch;

import android.view.MotionEvent;
import android.view.View;

import com.vellebex.sketch.touch.TouchUnavailableException;
import com.vellebex.sketch.gesture.GestureDetector;
import com.vellebex.sketch.gesture.GestureListener;
import com.vellebex.sketch.gesture.GestureMotion;
import com.vellebex.sketch.gesture.GestureState;

final class MultiTouchGestureHandler
  implements TouchHandler, GestureListener
{
  /**
   * A single lock object, shared by every instance and returned by getLock.
   */
  private static final Object lock = new Object();
  private final GestureDetector detector;
  private float lastX;
  private float lastY;
  private final ImageZoomHelper transform;
  private final View view;

  MultiTouchGestureHandler(View targetView, ImageZoomHelper zoomHelper)
    throws TouchUnavailableException
  {
    this.view = targetView;
    this.detector = new GestureDetector(this);
    // The detector is built before this check. When GestureDetector.available is false, the
    // constructor throws and no handler is produced.
    if (!GestureDetector.available)
      throw new TouchUnavailableException();
    this.transform = zoomHelper;
  }

  @Override
  public final Object getLock()
  {
    return lock;
  }

  @Override
  public final GestureMode getMode()
  {
    return GestureMode.MULTI;
  }

  @Override
  public final void onGestureState(GestureState state)
  {
    state.setState(this.lastX, this.lastY, this.transform.getScale());
  }

  @Override
  public final boolean onMove(GestureState state, GestureMotion motion)
  {
    float x = state.getX();
    float y = state.getY();
    float scale = state.getScale();
    if (motion.isScaling())
    {
      // The focus is passed as a fraction of the view; for example, focus x 540 on a 1080-wide
      // view gives 0.5.
      this.transform.zoomAt(scale, motion.getFocusX() / this.view.getWidth(), motion.getFocusY() / this.view.getHeight());
      // The last position is updated while scaling too, so a pan after a zoom scrolls only by its
      // own movement.
      this.lastX = x;
      this.lastY = y;
      return true;
    }
    // Moving from lastX 600 to x 500 on a 1000-wide view gives deltaX 0.1.
    float deltaX = (this.lastX - x) / this.view.getWidth();
    float deltaY = (this.lastY - y) / this.view.getHeight();
    this.transform.scrollBy(deltaX, deltaY);
    this.lastX = x;
    this.lastY = y;
    return true;
  }

  @Override
  public final boolean onTouchEvent(MotionEvent event)
  {
    return this.detector.onTouchEvent(event);
  }
}
