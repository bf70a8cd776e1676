/*
 * Runs a SaveCallback off the UI thread while holding the drawing canvas lock, so the canvas
 * bitmap is read under that lock. An IOException becomes an error toast. Either way, dismissal of
 * the dialog is posted and the lock is released.
 */
package com.vellebex.sketch;

import android.app.ProgressDialog;

import java.io.IOException;

final class SaveThread extends Thread {

  final SaveCallback saveCallback;
  final ProgressDialog progressDialog;
  final ImageStore imageStore;
  SaveThread(ImageStore imageStore, SaveCallback saveCallback, ProgressDialog progressDialog) {
    this.imageStore = imageStore;
    this.saveCallback = saveCallback;
    this.progressDialog = progressDialog;
  }

  @Override
  public final void run() {
    try {
      imageStore.activity.getDrawingCanvas().getLock().lock();
      saveCallback.onWrite();
      saveCallback.onSaved();
    } catch (final IOException e) {
      imageStore.handler.post(new ShowErrorRunnable(this, e));
    }
    finally {
      imageStore.handler.post(new DismissDialogRunnable(this));
      imageStore.activity.getDrawingCanvas().getLock().unlock();
    }
  }
}
