package com.melvizo.common.controller.account;

import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.model.account.GoogleAccountProxy;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 * The guest (Google) login button. The account is saved only after the user accepts the warning
 * about the missing social features (DialogsMediator sends "account_save"); when another account
 * is in use, the user is asked to switch first.
 */
public class GoogleLoginCmd extends CommonBaseSimpleCommand {

	private static final String CMD = "google_login";

	@Override
	public void execute(INotification notification) {
		super.execute(notification);
		if (getFacade().hasProxy("account_proxy") && !(getFacade().retrieveProxy("account_proxy") instanceof GoogleAccountProxy)) {
			sendNotification("managed_dialog_switch_to_google");
		} else {
			sendNotification("managed_dialog_warnning_socail_features");
		}
	}
}
