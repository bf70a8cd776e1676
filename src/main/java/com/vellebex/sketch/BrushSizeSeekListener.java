/*
 * Keeps the brush-size dialog's number label in step with its seek bar by showing the progress
 * value on every change; touch start and stop are ignored.
 */
package com.vellebex.sketch;

import android.widget.SeekBar;
import android.widget.TextView;

final class BrushSizeSeekListener implements SeekBar.OnSeekBarChangeListener
{
final TextView label;
final MenuDialog menu;
BrushSizeSeekListener(final MenuDialog menu, final TextView label)
{
this.menu = menu;
this.label = label;
}
@Override
public final void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromTouch)
{
// fromTouch is not checked, so changes made in code also update the label.
label.setText(String.valueOf(progress));
}
@Override
public final void onStartTrackingTouch(final SeekBar seekBar)
{
//ignore
}
@Override
public final void onStopTrackingTouch(final SeekBar seekBar)
{
//ignore
}
}
