/*
 * On a dialog button click, sets the color of the secondary paint held by the dialog canvas's
 * StrokeRenderer to the int returned by picker.b(). The value is read at the moment of the click.
 */
package com.vellebex.sketch;

import afzkl.development.mColorPicker.b;

import android.content.DialogInterface;

final class SecondaryColorListener
  implements DialogInterface.OnClickListener
{
  final MenuDialog dialog;
  final b picker;

  SecondaryColorListener(MenuDialog menuDialog, b colorPicker)
  {
    this.dialog = menuDialog;
    this.picker = colorPicker;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int which)
  {
    this.dialog.canvas.painter.getSecondaryPaint().setColor(this.picker.b());
  }
}
