package com.melvizo.common.controller.base;

import com.melvizo.common.model.account.AccountBaseProxy;
import com.melvizo.common.model.account.AccountProxyFactory;
import com.melvizo.common.utils.development.Logging;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 * Base failure handling for a login that did not go through: the account in use is logged out and
 * dropped, and the saved account type is cleared, so the next login starts from the login buttons.
 */
public class BaseFailedCommand extends CommonBaseSimpleCommand {

	private static final String TAG = BaseFailedCommand.class.getSimpleName();

	@Override
	public void execute(INotification notification) {
		super.execute(notification);
		Logging.d(TAG, "failed: " + notification.getName());

		if (getFacade().hasProxy("account_proxy")) {
			AccountBaseProxy accountProxy = (AccountBaseProxy) getFacade().retrieveProxy("account_proxy");
			accountProxy.doLogout();
			getFacade().removeProxy("account_proxy");
		}
		AccountProxyFactory.clearAccountType();
	}
}
