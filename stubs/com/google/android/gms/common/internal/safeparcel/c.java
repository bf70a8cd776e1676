// Stand-in for the Play services library's safe-parcel writer (stubs/). Each field starts with an
// int header: the field id in its low 16 bits, the size of what follows in its high 16 bits, or
// 0xFFFF there and the size in the next int. An object is a field of id 0x4F45 holding its fields.
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class c {
  static final int OBJECT = 0x4F45;

  /** Writes a header with a size to fill in; returns where the content starts. */
  private static int begin(Parcel parcel, int id) {
    parcel.writeInt(0xFFFF0000 | id);
    parcel.writeInt(0);
    return parcel.dataPosition();
  }

  public static int a(Parcel parcel) {
    return begin(parcel, OBJECT);
  }

  /** Fills in the size of the field whose content starts at start. */
  public static void a(Parcel parcel, int start) {
    int end = parcel.dataPosition();
    parcel.setDataPosition(start - 4);
    parcel.writeInt(end - start);
    parcel.setDataPosition(end);
  }

  public static void a(Parcel parcel, int id, int value) {
    parcel.writeInt(4 << 16 | id);
    parcel.writeInt(value);
  }

  /** A null value writes nothing, so the reader keeps its default. */
  public static void a(Parcel parcel, int id, Parcelable value, int flags) {
    if (value == null)
      return;
    int start = begin(parcel, id);
    value.writeToParcel(parcel, flags);
    a(parcel, start);
  }
}
