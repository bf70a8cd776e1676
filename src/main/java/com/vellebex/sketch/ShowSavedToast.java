/*
 * Shows the success toast by passing the shortened saved path as the format argument of the
 * successfully_saved_to string; ExportCallback.onSaved posts it.
 */
package com.vellebex.sketch;

import android.widget.Toast;

final class ShowSavedToast implements Runnable {

  final ExportCallback callback;
  final String message;

  ShowSavedToast(ExportCallback exportCallback, String message) {
    this.callback = exportCallback;
    this.message = message;
  }

  public final void run() {
    Toast toast = Toast.makeText(callback.imageStore.activity, callback.imageStore.activity.getString(R.string.successfully_saved_to, message), Toast.LENGTH_LONG);
    toast.show();
  }
}
