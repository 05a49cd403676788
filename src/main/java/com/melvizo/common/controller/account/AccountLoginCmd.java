/*
 * The command sends a status notification for the kind of account, then starts the login on the
 * proxy registered as "account_proxy".
 */
package com.melvizo.common.controller.account;

import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.model.account.AccountBaseProxy;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 * Logs in with the registered account proxy. The proxy answers "account_login_ok" or
 * "account_login_failed".
 */
public class AccountLoginCmd extends CommonBaseSimpleCommand {

	private static final String CMD = "account_login";

	@Override
	public void execute(INotification notification) {
		super.execute(notification);
		AccountBaseProxy accountProxy = (AccountBaseProxy) getFacade().retrieveProxy("account_proxy");
		// isSocial picks the message: true sends the Facebook text, false the Google one. It goes
		// out before doLogin, so observers hear it first.
		sendNotification(accountProxy.isSocial() ? "connecting_to_facebook" : "connecting_to_google");
		accountProxy.doLogin();
	}
}
