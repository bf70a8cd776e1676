package com.vellebex.sketch;

import android.content.DialogInterface;

import com.vellebex.sketch.dialog.ChoiceListener;

final class ConfirmClickListener
  implements ChoiceListener
{
  final MenuDialog dialog;
  final int action;

  ConfirmClickListener(MenuDialog menuDialog)
  {
    this.dialog = menuDialog;
    // The action is fixed at 8201. The dialog closes only when handleAction returns true.
    this.action = 8201;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int which)
  {
    if (this.dialog.handleAction(this.action, which))
      this.dialog.dismiss();
  }
}
