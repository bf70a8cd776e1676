/*
 * Loads a decoded bitmap into a SketchState using the bitmap config from SketchManager;
 * processFile runs it as a RetryingTask. An OutOfMemoryWrapperException from applyBitmap passes
 * out of doWork.
 */
package com.vellebex.sketch;

import android.graphics.Bitmap;

import com.vellebex.sketch.model.SketchManager;
import com.vellebex.sketch.model.SketchState;

final class SketchSaveTask extends RetryingTask {

  final ImageStore imageStore;
  final SketchState sketch;
  final Bitmap bitmap;

  SketchSaveTask(ImageStore imageStore, SketchState sketch, Bitmap bitmap) {
    this.imageStore = imageStore;
    this.sketch = sketch;
    this.bitmap = bitmap;
  }

  @Override
  public final void doWork() throws OutOfMemoryWrapperException {
    sketch.applyBitmap(bitmap, SketchManager.instance.getBitmapConfig());
  }
}
