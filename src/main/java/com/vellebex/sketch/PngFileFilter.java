package com.vellebex.sketch;

import java.io.File;
import java.io.FileFilter;

final class PngFileFilter implements FileFilter {
  final ImageStore outer;
  PngFileFilter(ImageStore imageStore) {
    this.outer = imageStore;
  }

  @Override
  public final boolean accept(File pathname) {
    return pathname.getName().endsWith(".png");
  }
}
