/*
 * The save steps SaveThread runs: onWrite does the writing, and onSaved follows only if onWrite
 * returned normally.
 */
package com.vellebex.sketch;

import java.io.IOException;

abstract class SaveCallback {
  abstract void onSaved();

  abstract void onWrite() throws IOException;
}
