/*
 * Touch handling modes that a TouchHandler reports from getMode.
 */
package com.vellebex.sketch;

public enum GestureMode {
    SINGLE, MULTI, AUTO;
}
