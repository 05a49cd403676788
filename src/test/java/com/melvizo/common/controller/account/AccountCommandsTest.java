package com.melvizo.common.controller.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.melvizo.common.controller.auth.AuthFailedCmd;
import com.melvizo.common.model.ActivityContextProxy;
import com.melvizo.common.model.account.AccountProxyFactory;
import com.melvizo.common.model.account.FacebookAccountProxy;
import com.melvizo.common.model.account.GoogleAccountProxy;
import com.melvizo.common.vo.ActivityContextVO;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.puremvc.java.multicore.interfaces.INotification;
import org.puremvc.java.multicore.patterns.facade.Facade;
import org.puremvc.java.multicore.patterns.mediator.Mediator;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The account branches: which login path a saved (or missing) account type leads to, how the
 * login buttons and the switch dialogs save a type, and how a failure drops the account.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountCommandsTest {

  private static final String KEY = "account_commands";
  private final List<String> seen = new ArrayList<String>();
  private Facade facade;

  @Before
  public void start() {
    AccountProxyFactory.clearAccountType(); // the preferences outlive a test
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    facade = Facade.getInstance(KEY);
    facade.registerProxy(new ActivityContextProxy("activity_context_proxy", new ActivityContextVO(activity, null)));
    facade.registerCommand("account_check", new AccountCheckCmd());
    facade.registerCommand("account_check_exists", new AccountCheckExistsCmd());
    facade.registerCommand("account_save", new AccountSaveCmd());
    facade.registerCommand("facebook_login", new FacebookLoginCmd());
    facade.registerCommand("google_login", new GoogleLoginCmd());
    facade.registerCommand("managed_dialog_common_auth_failed", new AuthFailedCmd());
    facade.registerMediator(new Mediator("recorder", null) {
      @Override
      public String[] listNotificationInterests() {
        return new String[] {"account_check_not_exists", "account_login", "managed_dialog_warnning_socail_features",
            "managed_dialog_switch_to_facebook"};
      }

      @Override
      public void handleNotification(INotification notification) {
        seen.add(notification.getName());
      }
    });
  }

  @After
  public void stop() {
    Facade.removeCore(KEY);
  }

  @Test
  public void savedAccountTypeChoosesTheLoginPath() {
    facade.sendNotification("account_check");
    assertEquals("account_check_not_exists", seen.get(0));

    // Guest login with no account yet: the user is warned first; accepting saves the Google type.
    facade.sendNotification("google_login");
    assertEquals("managed_dialog_warnning_socail_features", seen.get(1));
    facade.sendNotification("account_save", GoogleAccountProxy.class.getSimpleName());
    assertTrue(facade.retrieveProxy("account_proxy") instanceof GoogleAccountProxy);
    assertTrue(facade.hasMediator("options_mediator"));
    assertEquals("account_login", seen.get(2));

    // With an account in use, Facebook is offered as a switch; the switch replaces the account.
    facade.sendNotification("facebook_login");
    assertEquals("managed_dialog_switch_to_facebook", seen.get(3));
    facade.sendNotification("account_save", FacebookAccountProxy.class.getSimpleName());
    assertTrue(facade.retrieveProxy("account_proxy") instanceof FacebookAccountProxy);
    assertEquals(FacebookAccountProxy.class.getSimpleName(), AccountProxyFactory.getLastUsedAccount());

    // A failed login forgets the account, so the next check offers the login buttons again.
    facade.sendNotification("managed_dialog_common_auth_failed");
    assertFalse(facade.hasProxy("account_proxy"));
    assertNull(AccountProxyFactory.getLastUsedAccount());
  }
}
