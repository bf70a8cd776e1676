/*
 * Contract for touch input handlers: consume a motion event and report which GestureMode the
 * handler uses.
 */
package com.vellebex.sketch;

import android.view.MotionEvent;

interface TouchHandler {
    boolean onTouchEvent(MotionEvent event);
    GestureMode getMode();
}
