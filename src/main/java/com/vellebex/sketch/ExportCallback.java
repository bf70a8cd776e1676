/*
 * Saves the current canvas as a timestamped image_ sketch pair, asks the media scanner to index
 * the PNG, then toasts its path. SaveThread calls onWrite before onSaved, and onSaved reads the
 * savedFile that onWrite sets.
 */
package com.vellebex.sketch;

import android.graphics.Bitmap;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.vellebex.sketch.model.SketchManager;
import com.vellebex.sketch.model.SketchState;

import java.io.File;
import java.io.IOException;
import java.util.Date;

class ExportCallback extends SaveCallback {

  final ImageStore imageStore;
  File savedFile;

  ExportCallback(ImageStore imageStore) {
    this.imageStore = imageStore;
  }

  @Override
  void onSaved() {
    // The external storage root in the path is replaced by the SD:/ prefix before the toast is
    // posted to the handler's thread.
    final String message = savedFile.getAbsolutePath().replace(Environment.getExternalStorageDirectory().getAbsolutePath(), "SD:/");
    imageStore.handler.post(new ShowSavedToast(this, message));
  }

  @Override
  final void onWrite() throws IOException {
    imageStore.activity.getDrawingCanvas();
    SketchState sketch = SketchManager.getCurrentState();
    Bitmap bitmap = imageStore.activity.getDrawingCanvas().bitmap;
    String fileName = String.format("image_%s", ImageStore.FILE_NAME_FORMAT.format(new Date()));
    imageStore.saveSketch(sketch, bitmap, fileName);
    // This is the same directory and name that saveSketch used for the .png half, so the broadcast
    // names the image just written.
    File file = new File(ImageStore.getSketchDirectory(), fileName + ".png");
    Uri uri = Uri.fromFile(file);
    imageStore.activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
    savedFile = file;
  }
}
