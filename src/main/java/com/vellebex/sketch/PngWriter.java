/*
 * Compresses the bitmap as PNG into the temp file that writeAtomically assigned; PNG ignores the
 * quality value of 100. A null bitmap still leaves an empty file behind.
 */
package com.vellebex.sketch;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

final class PngWriter extends TempFileWriter 
{

  final ImageStore imageStore;
  final Bitmap bitmap;
 
  PngWriter(ImageStore imageStore, Bitmap bitmap) {
    this.imageStore = imageStore;
    this.bitmap = bitmap;
  }

  @Override
  void write() throws IOException {
    FileOutputStream fileOutputStream = new FileOutputStream(tempFile);
    if (bitmap != null) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
    }
    fileOutputStream.close();
  }
}
