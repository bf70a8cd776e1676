/*
 * Serializes one SketchState onto a stream that StateWriter supplies, run as a RetryingTask. An
 * IOException is wrapped in InvocationTargetException, the only checked exception doWork declares,
 * and StateWriter turns it back into an IOException.
 */
package com.vellebex.sketch;

import com.vellebex.sketch.model.SketchState;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.lang.reflect.InvocationTargetException;

final class ObjectWriter extends RetryingTask {

  final ImageStore imageStore;
  final ObjectOutputStream stream;
  final SketchState sketch;

  ObjectWriter(ImageStore imageStore, ObjectOutputStream objectOutputStream, SketchState sketch) {
    this.imageStore = imageStore;
    this.stream = objectOutputStream;
    this.sketch = sketch;
  }
  @Override
  public final void doWork() throws InvocationTargetException {
    try {
      stream.writeObject(sketch);
    } catch (IOException e) {
      throw new InvocationTargetException(e);
    }
  }
}
