/*
 * Robolectric tests that drive the sketch screen through its menu and strokes. They check that a
 * stroke inks only along its path, that each menu brush draws and survives a rebuilt canvas, and
 * that the colour and brush-size dialogs apply their values only on OK.
 */
package com.vellebex.sketch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import afzkl.development.mColorPicker.b;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.vellebex.sketch.brush.BrushSelector;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class DrawingTest extends Screen {
  /**
   * Listed in the order of the brush menu's items, since the test clicks item i and expects
   * BRUSHES[i] to be picked.
   */
  static final int[] BRUSHES = { R.string.eraser, R.string.sketch, R.string.simple, R.string.shaded,
      R.string.chrome, R.string.fur, R.string.longfur, R.string.web, R.string.squares, R.string.ribbon,
      R.string.circles, R.string.grid, R.string.paint };

  @Test
  public void aStrokeDrawsAlongItsPath() {
    start();
    stroke(40, 100, 120, 100, 200, 100);
    // The stroke at y 100 must ink over 100 pixels in a band around it, and none from y 110 down.
    assertTrue(inked(canvas.bitmap, 40, 98, 200, 103) > 100);
    assertEquals(0, inked(canvas.bitmap, 0, 110, canvas.bitmap.getWidth(), canvas.bitmap.getHeight()));
  }

  @Test
  public void eachBrushPickedInTheMenuDraws() throws Exception {
    start();
    // brush is private in StrokeRenderer, so it is read by reflection.
    java.lang.reflect.Field brush = StrokeRenderer.class.getDeclaredField("brush");
    brush.setAccessible(true);
    java.util.Set<Class<?>> kinds = new java.util.HashSet<>();
    for (int i = 0; i < BRUSHES.length; i++) {
      tap(R.string.brushes);
      shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(i);
      assertEquals(BRUSHES[i], BrushSelector.getSelected());
      kinds.add(brush.get(canvas.painter).getClass());
      Bitmap bitmap = canvas.bitmap;
      // A grey fill lets the comparison catch any brush that draws in a colour other than that
      // grey.
      bitmap.eraseColor(0xFF808080);
      Bitmap before = bitmap.copy(Bitmap.Config.ARGB_8888, false);
      stroke(110, 110, 120, 125, 135, 140, 150, 150, 170, 160);
      // The ribbon draws in the render thread's frames.
      waitFor(() -> !bitmap.sameAs(before));
    }
    // Thirteen ids give thirteen classes, so no two ids build the same brush.
    assertEquals(BRUSHES.length, kinds.size());
    // The pick outlives a rebuilt canvas.
    Object last = brush.get(canvas.painter);
    tap(R.string.clear);
    // Clear gives a new brush object, but of the picked class.
    assertNotSame(last, brush.get(canvas.painter));
    assertEquals(last.getClass(), brush.get(canvas.painter).getClass());
  }

  private b colourPicker() {
    tap(R.string.color);
    return (b) ShadowAlertDialog.getLatestAlertDialog();
  }

  @Test
  public void colourSetsTheDrawOrEraseColourOnOkOnly() {
    start();
    b picker = colourPicker();
    // Slider 1 at 200 is expected to set the red byte, bits 16 to 23, to 200.
    picker.sliders[1].setProgress(200);
    click(picker, DialogInterface.BUTTON_POSITIVE);
    assertEquals(picker.b(), canvas.painter.getStrokePaint().getColor());
    assertEquals(200, (canvas.painter.getStrokePaint().getColor() >> 16) & 0xFF);

    picker = colourPicker();
    picker.sliders[2].setProgress(100);
    click(picker, DialogInterface.BUTTON_NEGATIVE);
    // Cancel leaves the stroke colour unchanged.
    assertNotEquals(picker.b(), canvas.painter.getStrokePaint().getColor());

    // With the eraser picked, OK sets the secondary paint and leaves the stroke colour alone.
    BrushSelector.create(R.string.eraser);
    int drawColour = canvas.painter.getStrokePaint().getColor();
    picker = colourPicker();
    picker.sliders[3].setProgress(90);
    click(picker, DialogInterface.BUTTON_POSITIVE);
    assertEquals(picker.b(), canvas.painter.getSecondaryPaint().getColor());
    assertEquals(drawColour, canvas.painter.getStrokePaint().getColor());
  }

  private SeekBar brushSizeSlider() {
    tap(R.string.brushsize);
    // The dialog's view holds the label at child 0 and the slider at child 1.
    return (SeekBar) ((ViewGroup) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getChildAt(1);
  }

  @Test
  public void brushSizeIsSavedOnOkAndKeptOnCancel() {
    start();
    SeekBar slider = brushSizeSlider();
    // The slider runs from 0 to 25 and starts at the saved size, which is 0 at first.
    assertEquals(25, slider.getMax());
    assertEquals(0, slider.getProgress());
    slider.setProgress(12);
    TextView label = (TextView) ((ViewGroup) slider.getParent()).getChildAt(0);
    assertEquals("12", label.getText().toString());
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    click(dialog, DialogInterface.BUTTON_POSITIVE);
    // OK stores the size under b_size and sets it as the stroke width.
    assertEquals(12, PreferencesHolder.preferences.getInt("b_size", 0));
    assertEquals(12f, canvas.painter.getStrokePaint().getStrokeWidth(), 0);

    slider = brushSizeSlider();
    assertEquals(12, slider.getProgress());
    slider.setProgress(3);
    click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
    assertEquals(12, PreferencesHolder.preferences.getInt("b_size", 0));
    assertEquals(12f, canvas.painter.getStrokePaint().getStrokeWidth(), 0);
  }
}
