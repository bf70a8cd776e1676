/*
 * Orders files by their bare names in String order and ignores their directories. loadLatestSketch
 * sorts with it and takes the last entry.
 */
package com.vellebex.sketch;

import java.io.File;
import java.util.Comparator;

final class FileNameComparator implements Comparator<File> {

  final ImageStore imageStore;
  FileNameComparator(ImageStore imageStore) {
    this.imageStore = imageStore;
  }

  @Override
  public final int compare(File o1, File o2) {
    String name1 = o1.getName();
    String name2 = o2.getName();
    return name1.compareTo(name2);
  }
}
