/*
 * Cancel handler for the brush-size dialog: it only closes the dialog and leaves the current
 * stroke width in place.
 */
package com.vellebex.sketch;

import android.content.DialogInterface;

final class BrushSizeCancelListener implements DialogInterface.OnClickListener
{
final MenuDialog menu;
BrushSizeCancelListener(final MenuDialog menu)
{
this.menu = menu;
}
@Override
public final void onClick(final DialogInterface dialog, final int which)
{
dialog.dismiss();
}
}
