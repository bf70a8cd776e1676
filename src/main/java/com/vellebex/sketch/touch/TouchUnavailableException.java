package com.vellebex.sketch.touch;

/**
 * Thrown when the device cannot report more than one finger.
 */
public final class TouchUnavailableException extends Exception {
}
