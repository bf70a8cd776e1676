/*
 * Dialog button handler that finishes the owning sketch activity, whichever button was pressed.
 */
package com.vellebex.sketch;

import android.content.DialogInterface;

final class FinishOnClickListener
implements
DialogInterface.OnClickListener {

	final SketchActivity activity;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}

	FinishOnClickListener(final SketchActivity activity) {
		this.activity = activity;
	}
}
