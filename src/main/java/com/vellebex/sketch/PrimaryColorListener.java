/*
 * On a dialog button click, sets the color of the stroke paint held by the dialog canvas's
 * StrokeRenderer to the int returned by picker.b(). That is the same paint the renderer hands to
 * each brush in setBrush.
 */
package com.vellebex.sketch;

import afzkl.development.mColorPicker.b;

import android.content.DialogInterface;

final class PrimaryColorListener
  implements DialogInterface.OnClickListener
{
  final MenuDialog dialog;
  final b picker;

  PrimaryColorListener(MenuDialog menuDialog, b colorPicker)
  {
    this.dialog = menuDialog;
    this.picker = colorPicker;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int which)
  {
    this.dialog.canvas.painter.getStrokePaint().setColor(this.picker.b());
  }
}
