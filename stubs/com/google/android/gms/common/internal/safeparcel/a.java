// Stand-in for the Play services library's safe-parcel reader (stubs/), for the format that c
// writes.
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class a {
  private static int size(Parcel parcel, int header) {
    return (header & 0xFFFF0000) == 0xFFFF0000 ? parcel.readInt() : header >>> 16;
  }

  /** Reads an object's header; returns the position where the object ends. */
  public static int a(Parcel parcel) {
    int header = parcel.readInt();
    int size = size(parcel, header);
    int start = parcel.dataPosition();
    if ((header & 0xFFFF) != c.OBJECT || size < 0 || start + size > parcel.dataSize())
      throw new b("Expected an object of size " + size, parcel);
    return start + size;
  }

  /** Skips a field. */
  public static void b(Parcel parcel, int header) {
    int size = size(parcel, header);
    parcel.setDataPosition(parcel.dataPosition() + size);
  }

  public static int d(Parcel parcel, int header) {
    int size = size(parcel, header);
    if (size != 4)
      throw new b("Expected an int field but its size is " + size, parcel);
    return parcel.readInt();
  }

  /**
   * A field of size 0 still runs the creator here, whereas the library's reader returns null for
   * it without reading.
   */
  public static Parcelable a(Parcel parcel, int header, Parcelable.Creator creator) {
    int size = size(parcel, header);
    int start = parcel.dataPosition();
    Parcelable value = (Parcelable) creator.createFromParcel(parcel);
    parcel.setDataPosition(start + size);
    return value;
  }
}
