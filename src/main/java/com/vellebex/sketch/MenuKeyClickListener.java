package com.vellebex.sketch;

import android.view.KeyEvent;
import android.view.View;

/**
 * Forwards a menu-button click to the menu dialog as a menu key release. The click is
 * ignored when no dialog is open.
 */
final class MenuKeyClickListener implements View.OnClickListener {
	final SketchActivity activity;

	@Override
	public final void onClick(final View clickView) {
		if ((clickView == activity.menuButton) && (activity.menuDialog != null)) {
			activity.menuDialog.onKeyUp(KeyEvent.KEYCODE_MENU, null);
			return;
		}
	}

	MenuKeyClickListener(final SketchActivity activity) {
		this.activity = activity;
	}
}
