/*
 * Int constants for the gesture states, starting at 1, and values() lists them in the order
 * PENDING, PANNING, ZOOMING.
 */
package com.vellebex.sketch;

/**
 * States of a single-finger gesture in TouchGestureHandler, numbered from 1 as TouchStateMap
 * expects.
 */
final class TouchState {
    static final int PENDING = 1;
    static final int PANNING = 2;
    static final int ZOOMING = 3;

    static int[] values() {
        return new int[] { PENDING, PANNING, ZOOMING };
    }
}
