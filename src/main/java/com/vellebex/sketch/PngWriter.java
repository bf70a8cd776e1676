package com.vellebex.sketch;

import android.graphics.Bitmap;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;

final class PngWriter extends TempFileWriter 
{

  final ImageStore outer;
  final Bitmap bitmap;
 
  PngWriter(ImageStore imageStore, Bitmap bitmap) {
    this.outer = imageStore;
    this.bitmap = bitmap;
  }

  @Override
  void write() throws FileNotFoundException {
    FileOutputStream fileOutputStream = new FileOutputStream(tempFile);
    if (bitmap != null) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
    }
  }
}
