/*
 * Checks that the factory builds an account proxy from a saved type name and gives null for an
 * unknown one. It also checks that the login-failed command removes both the registered proxy and
 * the saved type.
 */
package com.melvizo.common.model.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.melvizo.common.controller.account.AccountLoginFailed;
import com.melvizo.common.vo.ActivityContextVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.puremvc.java.multicore.patterns.facade.Facade;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountProxyFactoryTest {

  /** The saved account type picks the account proxy; a failed login drops both. */
  @Test
  public void failedLoginDropsTheAccountAndItsSavedType() {
    Activity activity = Robolectric.buildActivity(Activity.class).get();
    ActivityContextVO context = new ActivityContextVO(activity, null);
    // An unknown type name gives null, not a default account.
    assertNull(AccountProxyFactory.createAccountProxy("Unknown", context));

    // The type is saved as the proxy's simple class name and read back by getLastUsedAccount.
    AccountProxyFactory.saveLastUsedAccount("GoogleAccountProxy");
    AccountBaseProxy account = AccountProxyFactory.createAccountProxy(AccountProxyFactory.getLastUsedAccount(), context);
    assertTrue(account instanceof GoogleAccountProxy);
    // The created proxy is named "account_proxy", the name under which the failure command must
    // find it.
    assertEquals("account_proxy", account.getProxyName());

    Facade facade = Facade.getInstance("AccountProxyFactoryTest");
    facade.registerProxy(account);
    facade.registerCommand("account_login_failed", new AccountLoginFailed());
    facade.sendNotification("account_login_failed");
    assertFalse(facade.hasProxy("account_proxy"));
    assertNull(AccountProxyFactory.getLastUsedAccount());
  }
}
