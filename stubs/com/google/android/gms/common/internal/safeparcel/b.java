// Stand-in for the Play services library's safe-parcel error (stubs/): a parcel that does not
// match its declared sizes.
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;

public final class b extends RuntimeException {
  public b(String message, Parcel parcel) {
    super(message + " (position " + parcel.dataPosition() + " of " + parcel.dataSize() + ")");
  }
}
