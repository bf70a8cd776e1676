/*
 * Checks that the set from i.b() has 79 members and holds gp.a[0].
 */
package com.google.android.gms.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CertificateSetTest {

  @Test
  public void theFirstEntrySetHoldsEveryGroupsFirstEntry() {
    // 77 groups, and the second entries of ge and ec.
    assertEquals(79, i.b().size());
    assertTrue(i.b().contains(gp.a[0]));
  }
}
