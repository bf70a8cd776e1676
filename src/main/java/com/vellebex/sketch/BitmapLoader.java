/*
 * Decodes a whole image file at full resolution into ARGB_8888 and leaves the result in the
 * store's shared bitmap field, where ImageStore.decodeBitmap reads it after execute returns.
 * BitmapFactory gives null for data it cannot decode, so that case leaves null there.
 */
package com.vellebex.sketch;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

final class BitmapLoader extends RetryingTask {

  final ImageStore imageStore;
  final File file;

  BitmapLoader(ImageStore imageStore, File file) {
    this.imageStore = imageStore;
    this.file = file;
  }

  @Override
  public final void doWork() {
    try {
      final FileInputStream input = new FileInputStream(file);
      try {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inTempStorage = new byte[imageStore.bufferSize];
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        imageStore.bitmap = BitmapFactory.decodeFileDescriptor(input.getFD(), null, options);
      } finally {
        input.close();
      }
    } catch (FileNotFoundException e) {
      // A missing file surfaces as an unchecked exception out of doWork.
      throw new RuntimeException(e);
    } catch (IOException e) {
    }
  }
}
