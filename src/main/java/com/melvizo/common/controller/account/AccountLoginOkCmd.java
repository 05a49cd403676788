/*
 * The command sends a validating status for the kind of account, then asks the registered account
 * proxy for the user's data.
 */
package com.melvizo.common.controller.account;

import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.model.account.AccountBaseProxy;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 * Asks the logged-in account for the user's profile. The proxy answers
 * "request_user_data_received" or "managed_dialog_request_user_data_failed".
 */
public class AccountLoginOkCmd extends CommonBaseSimpleCommand {

	private static final String CMD = "account_login_ok";

	@Override
	public void execute(INotification notification) {
		super.execute(notification);
		AccountBaseProxy accountProxy = (AccountBaseProxy) getFacade().retrieveProxy("account_proxy");
		// isSocial chooses the message: true gives the Facebook text, false the Google one. It is
		// sent before requestUserData, so observers hear it first.
		sendNotification(accountProxy.isSocial() ? "validating_with_facebook" : "validating_with_google");
		accountProxy.requestUserData();
	}
}
