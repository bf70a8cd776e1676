/*
 * SurfaceView that owns the sketch bitmap and a Canvas drawing into it, shared with a History, an
 * ImageZoomHelper and a StrokeRenderer. The zoom helper maps touch points from view to image
 * coordinates, and the renderer receives them; a History snapshot is taken on each up event. The
 * bitmap is created on the first surfaceChanged, sized from the canvas size preferences or from
 * the surface, and is resized through BitmapCreationTask. The render thread is created on demand
 * and is started only once the surface exists.
 */
package com.vellebex.sketch;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.vellebex.sketch.data.History;

import java.util.concurrent.locks.ReentrantLock;

public final class DrawingCanvas extends SurfaceView
  implements SurfaceHolder.Callback
{
  /**
   * Read directly by SketchActivity when saving. It is set through updateBitmap and cleared by
   * stopRenderThread.
   */
  Bitmap bitmap;
  final Canvas canvas = new Canvas();
  private CanvasRenderThread renderThread;
  final History history = new History(this);
  final ImageZoomHelper transform = new ImageZoomHelper(this);
  final StrokeRenderer painter = new StrokeRenderer(this.canvas);
  final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
  int backgroundColor = Color.WHITE;
  /**
   * True from surfaceCreated until surfaceDestroyed; decides whether getRenderThread starts the
   * thread it creates.
   */
  private boolean surfaceReady = false;
  /**
   * Held while a save reads the bitmap.
   */
  private final ReentrantLock lock = new ReentrantLock();

  public DrawingCanvas(Context context, AttributeSet attributes)
  {
    super(context, attributes);
    getHolder().addCallback(this);
    setFocusable(true);
  }

  /**
   * Swaps the bitmap in the Canvas and in all three helpers together, so strokes, history and zoom
   * all work on the same bitmap.
   */
  static void updateBitmap(DrawingCanvas view, Bitmap newBitmap)
  {
    view.bitmap = newBitmap;
    view.canvas.setBitmap(view.bitmap);
    view.history.setBitmap(view.bitmap);
    view.transform.setBitmap(view.bitmap);
  }

  public final void setBitmap(Bitmap newBitmap)
  {
    updateBitmap(this, newBitmap);
  }

  public final ReentrantLock getLock()
  {
    return this.lock;
  }

  /**
   * An absent orientation counts as PORT in the first test but as LAND in the second. So with no
   * orientation stored and no portrait size, a stored landscape size is used. For example,
   * "720x1280" splits into width 720 and height 1280.
   */
  private void createCanvasBitmap(int width, int height)
  {
    SharedPreferences preferences = PreferencesHolder.preferences;
    String portSize = preferences.getString("canvas_size_port", "");
    String landSize = preferences.getString("canvas_size_land", "");
    if ((portSize.length() > 0) && ("PORT".equals(PreferencesHolder.preferences.getString("orientation", "PORT"))))
    {
      // sizes are stored as "<width>x<height>"
      String[] portParts = portSize.split("x");
      int portHeight = Integer.parseInt(portParts[1]);
      int portWidth = Integer.parseInt(portParts[0]);
      try
      {
        resizeCanvas(portWidth, portHeight);
      }
      catch (OutOfMemoryError error)
      {
        // If the stored portrait size runs out of memory, the surface's own size is used instead.
        resizeCanvas(width, height);
      }
    }
    else
    {
      boolean resized = false;
      if ((landSize.length() > 0) && ("LAND".equals(PreferencesHolder.preferences.getString("orientation", "LAND"))))
      {
        String[] landParts = landSize.split("x");
        int landHeight = Integer.parseInt(landParts[1]);
        int landWidth = Integer.parseInt(landParts[0]);
        try
        {
          resizeCanvas(landWidth, landHeight);
          resized = true;
        }
        catch (OutOfMemoryError error)
        {
        }
      }
      // Reached when no landscape size applies or when allocating it ran out of memory.
      if (!resized)
        resizeCanvas(width, height);
    }
    this.bitmap.eraseColor(Color.WHITE);
    this.history.snapshot();
  }

  public final void restoreCanvas()
  {
    createCanvasBitmap(getWidth(), getHeight());
  }

  /**
   * A BitmapCreationTask starts only when there is no bitmap or the size differs; for example,
   * asking for the current 480x800 starts none. loadBrush runs either way and resets the
   * renderer's stroke state.
   */
  public final void resizeCanvas(int width, int height)
  {
    if ((this.bitmap == null) || (width != this.bitmap.getWidth()) || (height != this.bitmap.getHeight()))
    {
      new BitmapCreationTask(this, width, height).execute();
    }
    this.painter.loadBrush();
  }

  /**
   * The thread is terminated and then joined. The thread and the bitmap are cleared only if the
   * join completes, so an interrupted wait leaves both in place.
   */
  public final void stopRenderThread()
  {
    getRenderThread().terminate();
    try
    {
      getRenderThread().join();
      this.renderThread = null;
      this.bitmap = null;
      return;
    }
    catch (InterruptedException exception)
    {
    }
  }

  public final CanvasRenderThread getRenderThread()
  {
    if (this.renderThread == null)
    {
      this.renderThread = new CanvasRenderThread(this);
      // Without a surface the thread is only created, and surfaceCreated starts it later.
      if (this.surfaceReady)
        this.renderThread.start();
    }
    return this.renderThread;
  }

  public final History getHistory()
  {
    return this.history;
  }

  @Override
  public final boolean onTouchEvent(MotionEvent event)
  {
    switch (event.getAction())
    {
    // The history is snapshotted before the up event reaches the painter.
    case MotionEvent.ACTION_UP:
      this.history.snapshot();
      break;
    default:
      break;
    }
    float x = this.transform.viewToImageX(event.getX());
    float y = this.transform.viewToImageY(event.getY());
    // StrokeRenderer.onTouch returns true for every action, so each touch event is consumed here.
    return this.painter.onTouch(event.getAction(), x, y);
  }

  @Override
  public final void setBackgroundColor(int color)
  {
    // Only records the color. super is not called, so the View's own background stays as it was.
    this.backgroundColor = color;
  }

  @Override
  public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
  {
    // An existing bitmap is kept across surface changes and is only handed to the zoom helper
    // again.
    if (this.bitmap != null)
    {
      this.transform.setBitmap(this.bitmap);
      return;
    }
    createCanvasBitmap(width, height);
  }

  @Override
  public final void surfaceCreated(SurfaceHolder holder)
  {
    try
    {
      getRenderThread().start();
      this.surfaceReady = true;
      return;
    }
    catch (IllegalThreadStateException exception)
    {
      // Starting a thread that was already started throws IllegalThreadStateException. It is
      // logged, and surfaceReady is left unchanged.
      Log.w("Sketch Something", exception);
    }
  }

  @Override
  public final void surfaceDestroyed(SurfaceHolder holder)
  {
    this.surfaceReady = false;
  }
}
