/*
 * Binds one menu button to its action code: on click it calls handleAction with sub -1 and
 * dismisses the menu when that returns true.
 */
package com.vellebex.sketch;

import android.view.View;

final class MenuItemClickListener implements View.OnClickListener
{
final int action;
final MenuDialog menu;
MenuItemClickListener(final MenuDialog menu, final int action)
{
this.menu = menu;
this.action = action;
}
@Override
public final void onClick(final View view)
{
if (menu.handleAction(action, -1)) menu.dismiss();
}
}
