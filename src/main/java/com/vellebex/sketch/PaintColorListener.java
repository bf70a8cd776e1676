/*
 * On a dialog button click, sets the color of the Paint given at construction to the int returned
 * by picker.b(). That value is read at the moment of the click, not when the listener is built.
 */
package com.vellebex.sketch;

import afzkl.development.mColorPicker.b;

import android.content.DialogInterface;
import android.graphics.Paint;

final class PaintColorListener
  implements DialogInterface.OnClickListener
{
  final MenuDialog dialog;
  final Paint paint;
  final b picker;

  PaintColorListener(MenuDialog menuDialog, Paint targetPaint, b colorPicker)
  {
    this.dialog = menuDialog;
    this.paint = targetPaint;
    this.picker = colorPicker;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int which)
  {
    this.paint.setColor(this.picker.b());
  }
}
