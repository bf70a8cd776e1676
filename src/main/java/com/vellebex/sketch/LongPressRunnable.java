package com.vellebex.sketch;

/**
 * Runs on the UI thread unless an up, a cancel or a slop move removed it first.
 */
final class LongPressRunnable implements Runnable {
    final TouchGestureHandler owner;

    LongPressRunnable(final TouchGestureHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.state = TouchState.ZOOMING;
        owner.vibrator.vibrate(50L);
    }
}
