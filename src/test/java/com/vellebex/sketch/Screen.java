/*
 * Base of the screen tests. start() launches the app through StartApp and fills controller,
 * activity and canvas, which the instance helpers then use, so it must run first in each test. The
 * helpers build multi-pointer touch events, send strokes to the canvas, click menu items by their
 * text and dialog buttons, count non-white pixels and run the main looper until a condition holds.
 */
package com.vellebex.sketch;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.vellebex.sketch.brush.BrushSelector;

import java.util.function.BooleanSupplier;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** The sketch screen as StartApp starts it, and what a user does on it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class Screen {
  /**
   * Set by start() and left null until it runs.
   */
  ActivityController<SketchActivity> controller;
  SketchActivity activity;
  DrawingCanvas canvas;

  /** Starts the app with the simple brush, whose strokes are plain lines. */
  void start() {
    // The brush is chosen before launch, so the sketch screen starts with it.
    BrushSelector.create(R.string.simple);
    controller = StartApp.launch();
    activity = controller.get();
    canvas = activity.getDrawingCanvas();
  }

  /** A touch event of one pointer for each x, y pair. */
  static MotionEvent touch(int action, float... xy) {
    // xy holds x, y pairs; the integer halving drops an odd last value. Pointer ids are 0, 1, 2 in
    // the order of the pairs.
    MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xy.length / 2];
    MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xy.length / 2];
    for (int i = 0; i < properties.length; i++) {
      properties[i] = new MotionEvent.PointerProperties();
      properties[i].id = i;
      coords[i] = new MotionEvent.PointerCoords();
      coords[i].x = xy[2 * i];
      coords[i].y = xy[2 * i + 1];
    }
    // Both times, the meta and button state, device, edge flags, source and flags are 0, and both
    // precisions are 1.
    return MotionEvent.obtain(0, 0, action, properties.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
  }

  /** A finger put down at the first point, moved through the others and lifted at the last. */
  void stroke(float... xy) {
    // Needs at least one x, y pair. With only one, the finger goes down and up at the same point
    // with no move.
    canvas.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, xy[0], xy[1]));
    for (int i = 2; i < xy.length; i += 2)
      canvas.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, xy[i], xy[i + 1]));
    canvas.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1]));
  }

  /** Opens the menu with its button if it is closed, and clicks the item with this text. */
  void tap(int textId) {
    // The menu is opened only when it is closed, since a click on the menu button closes an open
    // menu, as MenuTest shows.
    if (!activity.menuDialog.isShowing())
      activity.menuButton.performClick();
    // Items are matched by their visible text, and only Button children directly under menu_layout
    // are searched.
    ViewGroup items = activity.menuDialog.findViewById(R.id.menu_layout);
    for (int i = 0; i < items.getChildCount(); i++) {
      View item = items.getChildAt(i);
      if (item instanceof Button && activity.getString(textId).equals(((Button) item).getText().toString())) {
        item.performClick();
        return;
      }
    }
    throw new AssertionError("no menu item " + activity.getString(textId));
  }

  /** Clicks a button of the dialog and lets its message run. */
  static void click(AlertDialog dialog, int which) {
    dialog.getButton(which).performClick();
    // The button's click reaches its listener through the main looper, so idle() must run before
    // the effects can be checked.
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Pixels of the rectangle that are not white. */
  static int inked(Bitmap bitmap, int left, int top, int right, int bottom) {
    // Counts the pixels in [left, right) x [top, bottom) that are not opaque white, so any other
    // colour or alpha counts. The 280x5 band in StartTest holds at most 1400.
    int count = 0;
    for (int x = left; x < right; x++)
      for (int y = top; y < bottom; y++)
        if (bitmap.getPixel(x, y) != 0xFFFFFFFF) count++;
    return count;
  }

  /** Runs the main thread's tasks until the condition holds, for 5 s at most. */
  static void waitFor(BooleanSupplier condition) throws InterruptedException {
    // Tries up to 100 times, 50 ms apart, idling the main looper after each sleep so that work
    // posted from other threads runs. The condition is checked once more before it fails.
    for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
    }
    if (!condition.getAsBoolean()) throw new AssertionError("timed out");
  }
}
