package com.melvizo.common.controller.account;

import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.model.ActivityContextProxy;
import com.melvizo.common.model.account.AccountProxyFactory;
import com.melvizo.common.view.mediators.OptionsMediator;
import com.melvizo.common.vo.ActivityContextVO;

import org.puremvc.java.multicore.interfaces.INotification;
import org.puremvc.java.multicore.patterns.facade.Facade;

/**
 * Builds the proxy of the saved account type (the body) as "account_proxy" and logs in with it.
 */
public class AccountCheckExistsCmd extends CommonBaseSimpleCommand {

	private static final String CMD = "account_check_exists";

	@Override
	public void execute(INotification notification) {
		super.execute(notification);
		Facade facade = getFacade();
		ActivityContextVO activityContext = ((ActivityContextProxy) facade.retrieveProxy("activity_context_proxy")).getActivityContext();

		facade.removeProxy("account_proxy");
		facade.registerProxy(AccountProxyFactory.createAccountProxy((String) notification.getBody(), activityContext));

		// The options dialog reads the account proxy when it is registered.
		facade.removeMediator("options_mediator");
		facade.registerMediator(new OptionsMediator("options_mediator", activityContext.getActivity()));

		sendNotification("account_login");
	}
}
