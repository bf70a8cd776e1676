package com.vellebex.sketch;

import android.content.DialogInterface;

import com.vellebex.sketch.dialog.ChoiceListener;

final class ConfirmClickListener
  implements ChoiceListener
{
  final MenuDialog dialog;
  final int requestCode;

  ConfirmClickListener(MenuDialog menuDialog)
  {
    this.dialog = menuDialog;
    // The request code is fixed at 8201. The dialog closes only when handleAction returns true.
    this.requestCode = 8201;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int which)
  {
    if (this.dialog.handleAction(this.requestCode, which))
      this.dialog.dismiss();
  }
}
