// Stand-in for the Play services library's ConnectionResult (stubs/): the three values that h.java
// writes to and reads from a Parcel.
package com.google.android.gms.common;

import android.app.PendingIntent;

public final class ConnectionResult {
  final int b;
  private final int statusCode;
  private final PendingIntent resolution;

  ConnectionResult(int version, int statusCode, PendingIntent resolution) {
    this.b = version;
    this.statusCode = statusCode;
    this.resolution = resolution;
  }

  public int c() {
    return statusCode;
  }

  public PendingIntent d() {
    return resolution;
  }
}
