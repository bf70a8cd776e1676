/*
 * Accepts files whose names end in lowercase .png, which keeps the autosave and the exported
 * images and drops the .ssp state files.
 */
package com.vellebex.sketch;

import java.io.File;
import java.io.FileFilter;

final class PngFileFilter implements FileFilter {
  final ImageStore imageStore;
  PngFileFilter(ImageStore imageStore) {
    this.imageStore = imageStore;
  }

  @Override
  public final boolean accept(File pathname) {
    return pathname.getName().endsWith(".png");
  }
}
