/*
 * OK handler for the brush-size dialog. It reads the seek bar's progress, sets that as the stroke
 * width of the canvas painter's stroke paint, stores it under "b_size" and then closes the dialog.
 */
package com.vellebex.sketch;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.SeekBar;

final class BrushSizeOkListener implements DialogInterface.OnClickListener
{
final SeekBar seekBar; final MenuDialog menu;
BrushSizeOkListener(final MenuDialog menu, final SeekBar seekBar)
{
this.menu = menu;
this.seekBar = seekBar;
}
@Override
public final void onClick(final DialogInterface dialog, final int which)
{
final int progress = seekBar.getProgress();
menu.activity.getDrawingCanvas().painter.getStrokePaint().setStrokeWidth(progress);
final SharedPreferences.Editor editor = PreferencesHolder.preferences.edit();
editor.putInt("b_size", progress);
// commit writes synchronously, so the size is stored before the dialog closes.
editor.commit();
dialog.dismiss();
}
}
