/*
 * Posted task that moves from the splash screen to the sketch activity: it starts SketchActivity
 * and then finishes the splash activity.
 */
package com.vellebex.sketch;

import android.content.Intent;

final class OpenSketchRunnable implements Runnable {
    final SplashActivity activity;

    OpenSketchRunnable(final SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        final Intent intent = new Intent(activity, SketchActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
