package com.vellebex.sketch;

import java.io.File;
import java.util.Comparator;

final class FileNameComparator implements Comparator {

  final ImageStore outer;
  FileNameComparator(ImageStore imageStore) {
    this.outer = imageStore;
  }

  @Override
  public final int compare(Object o1, Object o2) {
    String name1 = ((File) o1).getName();
    String name2 = ((File) o2).getName();
    return name1.compareTo(name2);
  }
}
