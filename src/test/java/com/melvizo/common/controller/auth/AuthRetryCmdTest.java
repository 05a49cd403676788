/*
 * Checks the auth retry command. With retries left, it resends the auth connect later, through a
 * runnable posted on Gdx.app, carrying one retry less. With none left, it raises the auth failure
 * dialog at once.
 */
package com.melvizo.common.controller.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.melvizo.common.CommonApplicationFacade;
import com.melvizo.common.MainLooperGdxApp;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.puremvc.java.multicore.interfaces.INotification;
import org.puremvc.java.multicore.patterns.facade.Facade;
import org.puremvc.java.multicore.patterns.mediator.Mediator;
import org.robolectric.RobolectricTestRunner;

/**
 * A failed auth request is sent again, after a delay, with one retry less; with none left the
 * failure is reported.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthRetryCmdTest {

  private static final String KEY = "auth_retry";

  @After
  public void stop() {
    // Cleared so later tests do not post through this proxy application.
    Gdx.app = null;
    Facade.removeCore(KEY);
  }

  @Test
  public void retriesUntilNoneLeftThenFails() throws Exception {
    // Installed first so the delayed resend waits on the main looper until the test idles it.
    MainLooperGdxApp.install();
    CommonApplicationFacade facade = CommonApplicationFacade.getInstance(KEY);
    facade.registerCommand("common_auth_retry_failed", new AuthRetryCmd());
    final List<INotification> seen = new ArrayList<INotification>();
    facade.registerMediator(new Mediator("recorder", null) {
      @Override
      public String[] listNotificationInterests() {
        return new String[] {"common_auth_connect", "managed_dialog_common_auth_failed"};
      }

      @Override
      public void handleNotification(INotification notification) {
        seen.add(notification);
      }
    });

    facade.sendNotification("common_auth_retry_failed", 1);
    // Nothing arrives during sendNotification itself, because the resend sits on the looper.
    assertTrue(seen.isEmpty());
    MainLooperGdxApp.runUntil("a retry", () -> seen.size() > 0);
    assertEquals("common_auth_connect", seen.get(0).getName());
    // The body is the retries left: 1 - 1 = 0.
    assertEquals(0, seen.get(0).getBody());

    facade.sendNotification("common_auth_retry_failed", 0);
    // With 0 left, no runnable is involved, so the failure is already recorded without idling the
    // looper.
    assertEquals("managed_dialog_common_auth_failed", seen.get(1).getName());
  }
}
