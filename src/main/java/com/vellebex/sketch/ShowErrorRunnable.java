/*
 * Shows the failed save's exception message as a long toast on the handler's thread, for example
 * Couldn't rename tmp file from writeAtomically.
 */
package com.vellebex.sketch;

import android.widget.Toast;

import java.io.IOException;

final class ShowErrorRunnable implements Runnable {

  final SaveThread thread;
  final IOException error;

  ShowErrorRunnable(SaveThread thread, IOException error) {
    this.thread = thread;
    this.error = error;
  }

  public final void run() {
    Toast.makeText(thread.imageStore.activity, error.getMessage(), Toast.LENGTH_LONG).show();
  }
}
