package com.melvizo.common.controller.billing;

import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.model.AuthServerProxy;
import com.melvizo.common.model.billing.BillingBaseProxy;
import com.melvizo.common.vo.AuthServerData;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 * Starts the store's billing service for the logged-in user. Before the login there is no billing
 * proxy yet, and nothing is started.
 */
public class StartBillingServiceCmd extends CommonBaseSimpleCommand {

	private static final String CMD = "start_billing_service";

	@Override
	public void execute(INotification notification) {
		super.execute(notification);
		AuthServerData authData = ((AuthServerProxy) getFacade().retrieveProxy("auth_server_proxy")).getAuthServerData();
		if (!getFacade().hasProxy("billing_proxy") || authData == null) {
			return;
		}
		((BillingBaseProxy) getFacade().retrieveProxy("billing_proxy")).createBillingService(
				authData.getCid(), authData.getNewCid(), authData.getCsig(), authData.getNewCsig());
	}
}
