/*
 * The write step for writeAtomically, which sets tempFile before calling write.
 */
package com.vellebex.sketch;

import java.io.File;
import java.io.IOException;

abstract class TempFileWriter {
  File tempFile;

  abstract void write() throws IOException;
}
