package com.melvizo.common.controller.account;

import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.model.account.AccountBaseProxy;
import com.melvizo.common.model.account.AccountProxyFactory;
import com.melvizo.common.vo.AnalyticsVO;

import org.puremvc.java.multicore.interfaces.INotification;
import org.puremvc.java.multicore.patterns.facade.Facade;

/**
 * Stores the account type the user chose (the proxy's simple class name), logs the old account
 * out and runs the account check again with the new type.
 */
public class AccountSaveCmd extends CommonBaseSimpleCommand {

	private static final String CMD = "account_save";

	@Override
	public void execute(INotification notification) {
		super.execute(notification);
		String accountType = (String) notification.getBody();
		Facade facade = getFacade();

		if (facade.hasProxy("account_proxy")) {
			((AccountBaseProxy) facade.retrieveProxy("account_proxy")).doLogout();
			facade.removeProxy("account_proxy");
		}
		AccountProxyFactory.saveLastUsedAccount(accountType);

		sendNotification("funnel_analytics", new AnalyticsVO.Builder().set("social_type", accountType).build(), "ga_social_login_start");
		sendNotification("account_check");
	}
}
