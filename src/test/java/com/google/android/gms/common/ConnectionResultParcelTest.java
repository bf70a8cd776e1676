/*
 * Round-trips a ConnectionResult through a Parcel under Robolectric. One test writes it with h.a,
 * the other builds the parcel field by field with c.a, and both read it back through the
 * createFromParcel of a new h.
 */
package com.google.android.gms.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.b;
import com.google.android.gms.common.internal.safeparcel.c;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConnectionResultParcelTest {

  private static ConnectionResult read(Parcel parcel) {
    // Reading must start at 0, since writing leaves the position at the end.
    parcel.setDataPosition(0);
    return (ConnectionResult) new h().createFromParcel(parcel);
  }

  @Test
  public void aWrittenResultComesBackWhole() {
    PendingIntent resolution = PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0, new Intent("resolve"), PendingIntent.FLAG_IMMUTABLE);
    Parcel parcel = Parcel.obtain();
    h.a(new ConnectionResult(1, 7, resolution), parcel, 0);
    ConnectionResult result = read(parcel);
    assertEquals(1, result.b);
    assertEquals(7, result.c());
    assertEquals(resolution, result.d());
  }

  @Test
  public void anUnknownFieldIsSkippedAndAnOverreadIsRefused() {
    Parcel parcel = Parcel.obtain();
    int start = c.a(parcel);
    // Fields 1, 9 and 2 are written between c.a(parcel) and c.a(parcel, start). The read is
    // expected to keep 1 and 2, pass over 9 and leave the resolution null.
    c.a(parcel, 1, 3);
    c.a(parcel, 9, 99);
    c.a(parcel, 2, 5);
    c.a(parcel, start);
    ConnectionResult result = read(parcel);
    assertEquals(3, result.b);
    assertEquals(5, result.c());
    assertEquals(null, result.d());

    // A declared size of 6 ends inside the first field.
    parcel.setDataPosition(start - 4);
    // Overwrites the int just before start, and the read must then throw b.
    parcel.writeInt(6);
    assertThrows(b.class, () -> read(parcel));
  }
}
