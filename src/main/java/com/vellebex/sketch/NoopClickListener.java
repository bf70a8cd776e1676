/*
 * Dialog button listener that holds the menu dialog it was built with and performs no action on
 * click.
 */
package com.vellebex.sketch;

import android.content.DialogInterface;

final class NoopClickListener
  implements DialogInterface.OnClickListener
{
  final MenuDialog dialog;

  NoopClickListener(MenuDialog menuDialog)
  {
    this.dialog = menuDialog;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int which)
  {
  }
}
