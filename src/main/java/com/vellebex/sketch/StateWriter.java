/*
 * Serializes the sketch state into the temp file that writeAtomically assigned, running the write
 * through ObjectWriter.executeWithRetry.
 */
package com.vellebex.sketch;

import com.vellebex.sketch.model.SketchState;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.lang.reflect.InvocationTargetException;

final class StateWriter extends TempFileWriter
 {
  final ImageStore imageStore;
  final SketchState sketch;

  StateWriter(ImageStore imageStore, SketchState sketch) {
    this.imageStore = imageStore;
    this.sketch = sketch;
  }

  @Override
  void write() throws IOException  {
    FileOutputStream fileOutputStream = new FileOutputStream(tempFile);
    ObjectOutputStream objectOutputStream= new ObjectOutputStream(fileOutputStream);
    final ObjectWriter objectWriter = new ObjectWriter(imageStore, objectOutputStream, sketch);
    try {
      objectWriter.executeWithRetry();
      // The object stream is closed before the file stream so that its buffered bytes reach the
      // file.
      objectOutputStream.close();
      fileOutputStream.close();
    } catch (InvocationTargetException e) {
      // ObjectWriter wraps only IOException, so the cause is cast back and writeAtomically sees a
      // plain IOException and skips the rename.
      throw (IOException) e.getCause();
    } finally {
      fileOutputStream.close();
    }
  }
}
