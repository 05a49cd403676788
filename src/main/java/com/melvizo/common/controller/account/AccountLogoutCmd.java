/*
 * The command logs out the registered account proxy, if there is one, and clears the saved account
 * type and the Mixpanel registration id. It then enables a restart on the facade, calls for it and
 * finishes the activity. BaseMainActivity.restart uses the same three steps.
 */
package com.melvizo.common.controller.account;

import com.melvizo.common.CommonApplicationFacade;
import com.melvizo.common.controller.MixPanelRegisterCmd;
import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.model.ActivityContextProxy;
import com.melvizo.common.model.account.AccountBaseProxy;
import com.melvizo.common.model.account.AccountProxyFactory;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 * Logs the account out, forgets its type and restarts the activity, which then comes back on the
 * login buttons.
 */
public class AccountLogoutCmd extends CommonBaseSimpleCommand {

	private static final String CMD = "account_logout";

	@Override
	public void execute(INotification notification) {
		super.execute(notification);
		CommonApplicationFacade facade = (CommonApplicationFacade) getFacade();

		// Without a registered account proxy there is nothing to log out, and the clearing below
		// runs anyway.
		if (facade.hasProxy("account_proxy")) {
			((AccountBaseProxy) facade.retrieveProxy("account_proxy")).doLogout();
		}
		AccountProxyFactory.clearAccountType();
		MixPanelRegisterCmd.clearMixpanelRegistrationID();

		// Restart is enabled before the call for it, the same order that BaseMainActivity.restart
		// uses.
		facade.setRestartEnabled(true);
		facade.callForRestart();
		((ActivityContextProxy) facade.retrieveProxy("activity_context_proxy")).getActivityContext().getActivity().finish();
	}
}
