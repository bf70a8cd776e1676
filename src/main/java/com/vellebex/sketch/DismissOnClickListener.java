/*
 * Dialog button handler that dismisses the dialog it was clicked in, whichever button was pressed.
 */
package com.vellebex.sketch;

import android.content.DialogInterface;

final class DismissOnClickListener
implements
DialogInterface.OnClickListener {

	final SketchActivity activity;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

	DismissOnClickListener(final SketchActivity activity) {
		this.activity = activity;
	}
}
