/*
 * Holds the stroke and secondary paints and the current brush, and routes touch actions to that
 * brush so it draws into the Canvas given at construction. The constructor reads paint settings
 * from PreferencesHolder.preferences, so that field must be set first; it then loads the brush
 * chosen by BrushSelector. A down action sets the drawing flag and each brush change clears it.
 * commitStroke draws only while the flag is set.
 */
package com.vellebex.sketch;

import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.vellebex.sketch.brush.BrushSelector;

public final class StrokeRenderer
{
  private final Canvas canvas;
  private SketchElement brush;
  private Paint strokePaint = new Paint();
  private Paint secondaryPaint = new Paint();
  private boolean drawing = false;

  public StrokeRenderer(Canvas canvas)
  {
    this.canvas = canvas;
    SharedPreferences preferences = PreferencesHolder.preferences;
    // Defaults: the alpha is 55 of 255, and width 0 is a hairline.
    this.strokePaint.setColor(preferences.getInt("paint.color", Color.BLACK));
    this.strokePaint.setAlpha(preferences.getInt("paint.alpha", 55));
    this.strokePaint.setFlags(preferences.getInt("paint.flags", Paint.ANTI_ALIAS_FLAG));
    this.strokePaint.setStrokeWidth(preferences.getFloat("paint.stroke.width", 0.0F));
    loadBrush();
  }

  public final void loadBrush()
  {
    this.drawing = false;
    BrushSelector.init();
    setBrush(BrushSelector.getCurrent());
  }

  public final void setBrush(SketchElement element)
  {
    this.drawing = false;
    // The brush configures the paint first. Anti-alias and the cleared path effect are applied
    // after it, so they override whatever the brush set for those two properties.
    element.applyPaint(this.strokePaint);
    this.strokePaint.setAntiAlias(true);
    this.strokePaint.setPathEffect(null);
    this.brush = element;
  }

  public final boolean onTouch(int action, float x, float y)
  {
    // Down starts a stroke and move falls through to drawAt. Other actions, including up, are
    // consumed without drawing.
    switch (action)
    {
    default:
      return true;
    case MotionEvent.ACTION_DOWN:
      this.drawing = true;
      this.brush.moveTo(x, y);
      return true;
    case MotionEvent.ACTION_MOVE:
    }
    this.brush.drawAt(this.canvas, x, y);
    return true;
  }

  public final void commitStroke()
  {
    // Nothing is drawn unless a down action has arrived since the last brush change.
    if (this.drawing)
      this.brush.draw(this.canvas);
  }

  public final Paint getStrokePaint()
  {
    return this.strokePaint;
  }

  public final Paint getSecondaryPaint()
  {
    return this.secondaryPaint;
  }
}
