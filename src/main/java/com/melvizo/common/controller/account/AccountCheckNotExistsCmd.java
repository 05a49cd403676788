package com.melvizo.common.controller.account;

import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.utils.development.Logging;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 * No saved account: the connecting view stops its spinner and offers the login buttons, which
 * send "facebook_login" or "google_login".
 */
public class AccountCheckNotExistsCmd extends CommonBaseSimpleCommand {

	private static final String CMD = "account_check_not_exists";
	private static final String TAG = AccountCheckNotExistsCmd.class.getSimpleName();

	@Override
	public void execute(INotification notification) {
		super.execute(notification);
		Logging.d(TAG, "no saved account - waiting for the user to choose one");
	}
}
