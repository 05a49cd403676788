/*
 * Sends each connection-manager request to a local HTTP backend that serves default data, waits on
 * a latch for the callback, and checks the value objects parsed from the answers. The promo
 * request is answered with a failure and must come back through the failure path. The backend is
 * started once and shared by every test of the class.
 */
package com.melvizo.common.utils.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.melvizo.common.model.EventsProxy;
import com.melvizo.common.vo.EventInfo;
import com.melvizo.common.vo.billing.BillingVO;
import com.melvizo.common.vo.friends.AcceptedGiftsDataVO;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.HttpBackend;

/** Server answers (stand-in data file) become the value objects the proxies hand on; a missing one fails. */
@RunWith(RobolectricTestRunner.class)
public class HttpConnectionManagerTest {

  private static HttpBackend backend;

  @BeforeClass
  public static void startBackend() throws Exception {
    backend = HttpBackend.start(HttpBackend.DEFAULT_DATA);
  }

  @AfterClass
  public static void stopBackend() {
    backend.stop();
  }

  /** Collects one answer: the data, or "failed: details". */
  private static class Answer implements HttpConnectionManager.IConnectionListener {
    /**
     * Counts down exactly once. A later callback would only overwrite value.
     */
    final CountDownLatch done = new CountDownLatch(1);
    Object value;

    public void onDataReady(Object data) { value = data; done.countDown(); }
    /**
     * Failures and timeouts become strings with a prefix, so the test can tell them apart from
     * data.
     */
    public void onDataFailed(String details) { value = "failed: " + details; done.countDown(); }
    public void onTimeout(String details) { value = "timeout: " + details; done.countDown(); }

    Object get() throws InterruptedException {
      // If no callback comes within 20 seconds, get returns null instead of throwing.
      done.await(20, TimeUnit.SECONDS);
      return value;
    }
  }

  @Test
  public void answersBecomeValueObjects() throws Exception {
    Answer billing = new Answer();
    HttpConnectionManager.requestAppBillingPackagesConnect("billing.php", "1001", "2001", "d", "c", "com.melvizo.bingo", billing);
    BillingVO billingVO = (BillingVO) billing.get();
    // The default data holds three packages; the second one is checked for price and coins.
    assertEquals(3, billingVO.getPackages().size());
    assertEquals("$4.99", billingVO.getPackages().get(1).getPrice());
    assertEquals("60000", billingVO.getPackages().get(1).getCoins());
    assertFalse(billingVO.getBillingSpecialOfferVO().isAvailable());
    assertFalse(billingVO.getBillingSaleVO().isSale());
    assertEquals(100, billingVO.getBillingLoyaltyVO().getPointsToNextLevel());

    Answer collect = new Answer();
    ArrayList<CharSequence> requests = new ArrayList<CharSequence>();
    requests.add("r1");
    HttpConnectionManager.requestCollectGifts("collect_gifts.php", 7, "1001", "2001", "token", "d", "c", requests, "com.melvizo.bingo", collect);
    AcceptedGiftsDataVO gifts = (AcceptedGiftsDataVO) collect.get();
    // The limit comes in seconds: dividing by 60 twice turns 86400 into 24 hours.
    assertEquals(24, gifts.getTotalTimeBetweenGiftsLimit() / 60 / 60);
    assertEquals(50, gifts.getTotalGiftsLimit());

    Answer events = new Answer();
    HttpConnectionManager.requestEvents("bingo", events);
    // Events come back as a raw JSON array, which EventsProxy parses in a separate step.
    List<EventInfo> eventInfos = EventsProxy.parseEventResponse((JSONArray) events.get());
    assertEquals(1, eventInfos.get(0).getEventType());
    assertEquals(3600, eventInfos.get(0).getTimeLeft());

    Answer promo = new Answer();
    HttpConnectionManager.requestPromoDetails("p1", "1001", "2001", "d", "c", "com.melvizo.bingo", promo);
    // A non-null value shows that some callback came; the prefix shows it was the failure one.
    assertNotNull(promo.get());
    assertEquals(true, String.valueOf(promo.get()).startsWith("failed: "));
  }
}
