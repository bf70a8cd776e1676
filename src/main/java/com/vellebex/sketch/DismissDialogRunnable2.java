package com.vellebex.sketch;

final class DismissDialogRunnable2 implements Runnable {
  final SaveThread thread;

  DismissDialogRunnable2(SaveThread thread) {
    this.thread = thread;
  }

  public final void run() {
    thread.outer.activity.isFinishing();
    try {
      thread.progressDialog.dismiss();
    } catch (Exception e) {
    }
  }
}
