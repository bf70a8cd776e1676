/*
 * Writes a ConnectionResult into a Parcel as three numbered fields and rebuilds one from such a
 * Parcel, as the Parcelable.Creator for that type. The static writer emits fields 1, 2 and 3 from
 * result.b, result.c() and result.d(). createFromParcel reads headers up to the bound returned by
 * safeparcel.a.a, picks a field by id, then calls the three-argument constructor.
 */
package com.google.android.gms.common;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

public final class h
  implements Parcelable.Creator
{
  static void a(ConnectionResult result, Parcel parcel, int flags)
  {
    int start = com.google.android.gms.common.internal.safeparcel.c.a(parcel);
    com.google.android.gms.common.internal.safeparcel.c.a(parcel, 1, result.b);
    com.google.android.gms.common.internal.safeparcel.c.a(parcel, 2, result.c());
    com.google.android.gms.common.internal.safeparcel.c.a(parcel, 3, result.d(), flags);
    com.google.android.gms.common.internal.safeparcel.c.a(parcel, start);
  }

  @Override
  public final Object createFromParcel(Parcel parcel)
  {
    // Fields missing from the parcel keep the defaults 0, 0 and null; a repeated id overwrites the
    // earlier value.
    PendingIntent pendingIntent = null;
    int secondValue = 0;
    int end = com.google.android.gms.common.internal.safeparcel.a.a(parcel);
    int firstValue = 0;
    while (parcel.dataPosition() < end)
    {
      // For example, a header of 0x00040001 masks to 1 and is read into firstValue.
      int header = parcel.readInt();
      // the low 16 bits of the header hold the field id
      switch (0xFFFF & header)
      {
      default:
        // Ids other than 1 to 3 are not read here; they are passed to safeparcel.a.b together with
        // their header.
        com.google.android.gms.common.internal.safeparcel.a.b(parcel, header);
        break;
      case 1:
        firstValue = com.google.android.gms.common.internal.safeparcel.a.d(parcel, header);
        break;
      case 2:
        secondValue = com.google.android.gms.common.internal.safeparcel.a.d(parcel, header);
        break;
      case 3:
        pendingIntent = (PendingIntent)com.google.android.gms.common.internal.safeparcel.a.a(parcel, header, PendingIntent.CREATOR);
      }
    }
    // If the loop stops anywhere but exactly at the bound, a safeparcel.b is thrown instead of
    // building a result.
    if (parcel.dataPosition() != end)
      throw new com.google.android.gms.common.internal.safeparcel.b("Overread allowed size end=" + end, parcel);
    return new ConnectionResult(firstValue, secondValue, pendingIntent);
  }

  @Override
  public final Object[] newArray(int size)
  {
    return new ConnectionResult[size];
  }
}
