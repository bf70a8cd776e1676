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
   * Static, so every handler instance shares the same lock.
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
    // If multi-touch is unavailable, the constructor throws and no handler is created.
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
    // Reports the last position and the current zoom as the gesture's starting state.
    float x = this.lastX;
    float y = this.lastY;
    float scale = this.transform.getScale();
    state.setState(x, y, scale);
  }

  @Override
  public final boolean onMove(GestureState state, GestureMotion motion)
  {
    float x = state.getX();
    float y = state.getY();
    float scale = state.getScale();
    if (motion.isScaling())
    {
      ImageZoomHelper zoomHelper = this.transform;
      float focusX = motion.getFocusX();
      float width = this.view.getWidth();
      // The focus becomes a fraction of the view size. For example, x 540 in a 1080-wide view
      // gives 0.5.
      float relativeFocusX = focusX / width;
      float focusY = motion.getFocusY();
      float height = this.view.getHeight();
      float relativeFocusY = focusY / height;
      zoomHelper.zoomAt(scale, relativeFocusX, relativeFocusY);
      // The last position is updated in both branches, so the next move is measured from here.
      this.lastX = x;
      this.lastY = y;
      return true;
    }
    float width = this.view.getWidth();
    // The delta is a fraction of the view size with the sign reversed. A finger moving right 108
    // px on a 1080-wide view gives -0.1.
    float deltaX = (this.lastX - x) / width;
    float height = this.view.getHeight();
    float deltaY = (this.lastY - y) / height;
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
