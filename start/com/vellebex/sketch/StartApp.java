/*
 * Runs the app under Robolectric with native graphics. launch() builds the splash activity, lets 2
 * s pass, builds the sketch activity from the intent the splash started and gives its drawing view
 * a bitmap surface. DeviceSurface, a shadow of SurfaceView, hands that bitmap out through its
 * holder's lockCanvas and copies it in dispatchDraw, both under one lock, so a window draw never
 * copies a half-drawn frame. screenShot draws the window after a wait, start() writes that shot to
 * target/screen.png, and main runs the test from the command line and exits with its result.
 */
package com.vellebex.sketch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.Environment;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.locks.ReentrantLock;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Starts the app under Robolectric as a device with an SD card would, and saves a screen shot:
 * mvn test-compile exec:exec. Only the host's part is done here: the launcher activity is started,
 * the activity it asks for is built from its intent, and the drawing surface gets its callbacks.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

  /** A device's surface for SurfaceView: a bitmap that the view's holder locks, shown where the view is. */
  @Implements(SurfaceView.class)
  public static class DeviceSurface extends ShadowSurfaceView {
    /**
     * Shared by the holder and dispatchDraw. lockCanvas and unlockCanvasAndPost must be paired on
     * one thread, since a ReentrantLock can only be unlocked by its owner; a missing unlock blocks
     * dispatchDraw.
     */
    final ReentrantLock lock = new ReentrantLock();
    /**
     * Null until show(), so dispatchDraw draws nothing before then.
     */
    Bitmap screen;
    final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
      @Override
      public Canvas lockCanvas() {
        lock.lock();
        // Each lock gets a new Canvas on the same bitmap, so earlier frames stay unless the drawer
        // clears them.
        return new Canvas(screen);
      }

      @Override
      public void unlockCanvasAndPost(Canvas canvas) {
        lock.unlock();
      }
    };

    @Implementation
    @Override
    protected SurfaceHolder getHolder() {
      return holder;
    }

    @Implementation
    protected void dispatchDraw(Canvas canvas) {
      if (screen == null) return;
      lock.lock();
      canvas.drawBitmap(screen, 0, 0, null);
      lock.unlock();
    }

    /** Creates the surface at the view's size, as a device does once the view is laid out. */
    void show(View view) {
      // The view must already be laid out, since Bitmap.createBitmap rejects a width or height of
      // 0.
      screen = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
      // Each registered callback hears surfaceCreated and then surfaceChanged with the view's
      // size, as on a device. Callbacks added after show() hear nothing.
      for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
        callback.surfaceCreated(holder);
        callback.surfaceChanged(holder, PixelFormat.RGBA_8888, view.getWidth(), view.getHeight());
      }
    }
  }

  /** The splash screen, its 2 s, then the sketch screen that it starts, with its surface. */
  public static ActivityController<SketchActivity> launch() {
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    // Moves the main looper's clock on by 2 s so the splash's delayed start of the sketch screen
    // runs.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    // Robolectric only records the started intent, so the sketch activity is built from it here.
    Intent next = shadowOf(splash).getNextStartedActivity();
    ActivityController<SketchActivity> sketch = Robolectric.buildActivity(SketchActivity.class, next).setup();
    // setup() has laid the view out by now, which show() needs in order to size the surface.
    DrawingCanvas canvas = (DrawingCanvas) sketch.get().findViewById(R.id.surface_layout);
    ((DeviceSurface) Shadow.extract(canvas)).show(canvas);
    return sketch;
  }

  /** The window as the screen shows it, after the render thread has drawn a few frames. */
  public static Bitmap screenShot(Activity activity) throws InterruptedException {
    // Sleeps on the test thread to give the render thread time to draw into the surface; the main
    // looper is not idled.
    Thread.sleep(500);
    View window = activity.getWindow().getDecorView();
    Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
    // Drawing the decor view runs DeviceSurface.dispatchDraw for the canvas, which copies the
    // surface bitmap under the lock.
    window.draw(new Canvas(shot));
    return shot;
  }

  @Test
  public void start() throws Exception {
    // The path is relative to the working directory, and FileOutputStream fails if the target
    // folder does not exist.
    File file = new File("target/screen.png").getAbsoluteFile();
    try (FileOutputStream out = new FileOutputStream(file)) {
      // PNG is lossless and ignores the quality argument of 100.
      screenShot(launch().get()).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("Screen shot: " + file);
  }

  public static void main(String[] args) {
    Result result = JUnitCore.runClasses(StartApp.class);
    for (Failure failure : result.getFailures())
      System.err.println(failure.getTrace());
    // Exits with 0 when the test passed and 1 otherwise, after writing each failure's trace to
    // standard error.
    System.exit(result.wasSuccessful() ? 0 : 1);
  }
}
