package com.melvizo.common.controller.account;

import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.model.account.FacebookAccountProxy;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 * The Facebook login button: saves Facebook as the account type, or asks first when another
 * account is in use.
 */
public class FacebookLoginCmd extends CommonBaseSimpleCommand {

	private static final String CMD = "facebook_login";

	@Override
	public void execute(INotification notification) {
		super.execute(notification);
		if (getFacade().hasProxy("account_proxy") && !(getFacade().retrieveProxy("account_proxy") instanceof FacebookAccountProxy)) {
			sendNotification("managed_dialog_switch_to_facebook");
		} else {
			sendNotification("account_save", FacebookAccountProxy.class.getSimpleName());
		}
	}
}
