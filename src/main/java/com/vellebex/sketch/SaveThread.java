package com.vellebex.sketch;

import android.app.ProgressDialog;

import java.io.IOException;

final class SaveThread extends Thread {

  final SaveCallback saveCallback;
  final ProgressDialog progressDialog;
  final ImageStore outer;
  SaveThread(ImageStore imageStore, SaveCallback saveCallback, ProgressDialog progressDialog) {
    this.outer = imageStore;
    this.saveCallback = saveCallback;
    this.progressDialog = progressDialog;
  }

  @Override
  public final void run() {
    try {
      outer.activity.getDrawingCanvas().getLock().lock();
      saveCallback.onWrite();
      saveCallback.onStart();
    } catch (final IOException e) {
      outer.handler.post(new ShowErrorRunnable(this, e));
      outer.handler.post(new DismissDialogRunnable(this));
    }
    finally {
      outer.handler.post(new DismissDialogRunnable(this));
      outer.activity.getDrawingCanvas().getLock().unlock();
    }
  }
}
