package com.melvizo.common.controller.account;

import com.melvizo.common.controller.base.CommonBaseSimpleCommand;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 * The guest (Google) login button. The account is saved only after the user accepts the warning
 * about the missing social features (DialogsMediator sends "account_save").
 */
public class GoogleLoginCmd extends CommonBaseSimpleCommand {

	private static final String CMD = "google_login";

	@Override
	public void execute(INotification notification) {
		super.execute(notification);
		if (getFacade().hasProxy("account_proxy")) {
			sendNotification("managed_dialog_switch_to_google");
		} else {
			sendNotification("managed_dialog_warnning_socail_features");
		}
	}
}
