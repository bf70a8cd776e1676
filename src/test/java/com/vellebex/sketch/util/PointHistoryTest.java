/*
 * Adds the values 0 to 599 to a PointHistory and checks that its iterator gives only the newest,
 * 100 to 599, oldest first, and then has no more.
 */
package com.vellebex.sketch.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PointHistoryTest {

  @Test
  public void aFullHistoryKeepsTheLatestPointsOldestFirst() {
    PointHistory history = new PointHistory();
    for (int i = 0; i < 600; i++)
      history.add(i);
    PointIterator points = history.iterator();
    for (int i = 100; i < 600; i++)
      assertEquals(i, points.next(), 0);
    assertEquals(false, points.hasNext());
  }
}
