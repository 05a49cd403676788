/*
 * Checks that the seeded generator gives the same ball order for the same seed and a different one
 * for another seed, keeps ranges half-open, and rejects an inverted range.
 */
package com.melvizo.bingo.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The ball draw replays the server's seeded sequence: it must be repeatable and cover 1..75 once. */
public class RandomSeedTest {

  private static List<Integer> draw(int seed) throws Exception {
    RandomSeed random = new RandomSeed(seed);
    List<Integer> balls = new ArrayList<Integer>();
    for (int i = 1; i <= 75; i++) balls.add(i);
    List<Integer> drawn = new ArrayList<Integer>();
    // Each step removes an index in [0, 75 - pos) from the shrinking list. The result is a
    // permutation of 1..75 only if the index never reaches the current list size.
    for (int pos = 0; pos < 75; pos++) drawn.add(balls.remove(random.nextMinMax(0, 75 - pos)));
    return drawn;
  }

  @Test
  public void sameSeedGivesSameDrawOfEveryBallOnce() throws Exception {
    List<Integer> first = draw(12345);
    assertEquals(first, draw(12345));
    assertEquals(75, new java.util.HashSet<Integer>(first).size());
    assertNotEquals(first, draw(54321));
  }

  @Test
  public void rangesStayInBoundsAndBadArgumentsFail() throws Exception {
    RandomSeed random = new RandomSeed(-7);
    for (int i = 0; i < 1000; i++) {
      // The upper bound is exclusive: (1, 6) may give 1 to 5 but never 6.
      int v = random.nextMinMax(1, 6);
      assertTrue(v >= 1 && v < 6);
      // The call must not throw even though max - min exceeds the int range.
      int wide = random.nextMinMax(Integer.MIN_VALUE, Integer.MAX_VALUE);
      assertTrue(wide >= Integer.MIN_VALUE);
    }
    assertEquals(0.0, random.nextMax(0), 0.0);
    try {
      random.nextMinMax(5, 1);
      throw new AssertionError("min > max accepted");
    } catch (Exception expected) {
      // the draw refuses an empty range
    }
  }
}
