/*
 * The command asks AccountProxyFactory for the last used account type and branches on it. A type
 * that is present goes on as the body of "account_check_exists"; otherwise
 * "account_check_not_exists" is sent.
 */
package com.melvizo.common.controller.account;

import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.model.account.AccountProxyFactory;
import com.melvizo.common.utils.development.Logging;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 * Looks for the account type saved by the last successful login.
 */
public class AccountCheckCmd extends CommonBaseSimpleCommand {

	private static final String CMD = "account_check";
	private static final String TAG = AccountCheckCmd.class.getSimpleName();

	@Override
	public void execute(INotification notification) {
		super.execute(notification);
		String accountType = AccountProxyFactory.getLastUsedAccount();
		Logging.d(TAG, "last used account: " + accountType);

		// A null type and a zero-length type both take the not-exists branch.
		if (accountType != null && !accountType.isEmpty()) {
			sendNotification("account_check_exists", accountType);
		} else {
			sendNotification("account_check_not_exists");
		}
	}
}
