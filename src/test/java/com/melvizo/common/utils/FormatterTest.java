/*
 * Checks money and time formatting: grouped thousands, a K-shortened form, cents reported as whole
 * coins, and an hh:mm:ss countdown from milliseconds.
 */
package com.melvizo.common.utils;

import static org.junit.Assert.assertEquals;

import com.melvizo.common.mixpanel.MixpanelEndSessionVO;

import org.junit.Test;

/** Money is kept in cents, shown grouped (top bar, dialogs) or shortened (gallery), reported in coins. */
public class FormatterTest {

  @Test
  public void moneyIsShownGroupedOrShortenedAndReportedInCoins() {
    assertEquals("1,234,567", Formatter.formatCash(1234567));
    assertEquals("500", Formatter.formatCashK(500));
    assertEquals("5K", Formatter.formatCashK(5000));
    assertEquals("2.5K", Formatter.formatCashK(2500));
    // 1500000 divides to 1500, which is then grouped, giving "1,500K".
    assertEquals("1,500K", Formatter.formatCashK(1500000));

    MixpanelEndSessionVO session = new MixpanelEndSessionVO();
    session.updateHappyHourCollectedSum(150099);
    // 150099 cents become 1500 coins, with the 99 cents dropped.
    assertEquals(1500, session.getHappyHourCollectedSum());
  }

  @Test
  public void hourlyBonusCountdownShowsHoursMinutesSeconds() {
    assertEquals("01:02:03", Formatter.timeFormat(3723000));
    // A negative time shows as zero.
    assertEquals("00:00:00", Formatter.timeFormat(-5));
  }
}
