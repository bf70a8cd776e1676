/*
 * Dismisses the save thread's progress dialog on the handler's thread, and swallows any exception
 * the dismissal throws.
 */
package com.vellebex.sketch;

final class DismissDialogRunnable implements Runnable {

  final SaveThread thread;

  DismissDialogRunnable(SaveThread thread) {
    this.thread = thread;
  }

  public final void run() {
    thread.imageStore.activity.isFinishing();
    try {
      thread.progressDialog.dismiss();
    } catch (Exception e) {
    }
  }
}
