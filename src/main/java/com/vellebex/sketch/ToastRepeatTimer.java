/*
 * Keeps a toast on screen longer by showing it again on each one-second tick of a nine-second
 * countdown and once more when the countdown finishes.
 */
package com.vellebex.sketch;

import android.os.CountDownTimer;
import android.widget.Toast;

final class ToastRepeatTimer extends CountDownTimer {

	final SketchActivity activity;
	final Toast toast;

	@Override
	public final void onFinish() {
		toast.show();
	}

	@Override
	public final void onTick(final long millisUntilFinished) {
		toast.show();
	}

	ToastRepeatTimer(final SketchActivity activity, final Toast toast) {
		// 9000 ms in total at 1000 ms ticks gives about nine onTick calls followed by onFinish.
		super(9000L, 1000L);
		this.activity = activity;
		this.toast = toast;
	}
}
