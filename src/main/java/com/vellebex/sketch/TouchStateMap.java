/*
 * Builds a lookup from TouchState int constants to switch cases 1 to 3, indexed by constant minus
 * one. Each entry is set in its own try, so a NoSuchFieldError leaves just that slot at 0.
 */
package com.vellebex.sketch;

final class TouchStateMap {
    static final int[] ordinalMap = new int[TouchState.values().length];
    static {
        try {
            ordinalMap[TouchState.PENDING - 1] = 1;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            ordinalMap[TouchState.PANNING - 1] = 2;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            ordinalMap[TouchState.ZOOMING - 1] = 3;
        } catch (final NoSuchFieldError ignored) {
        }
    }
}
