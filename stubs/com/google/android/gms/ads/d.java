// Stand-in for the ad service's banner sizes (stubs/); g is the 320x50 dp banner.
package com.google.android.gms.ads;

public final class d {
  public static final d g = new d(320, 50);
  public final int width;
  public final int height;

  d(int width, int height) {
    this.width = width;
    this.height = height;
  }
}
