/*
 * View click listener that dismisses the menu dialog it was built with each time the view is
 * clicked.
 */
package com.vellebex.sketch;

import android.view.View;

final class DismissClickListener
  implements View.OnClickListener
{
  final MenuDialog dialog;

  DismissClickListener(MenuDialog menuDialog)
  {
    this.dialog = menuDialog;
  }

  @Override
  public final void onClick(View view)
  {
    this.dialog.dismiss();
  }
}
