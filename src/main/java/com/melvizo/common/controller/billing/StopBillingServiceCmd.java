/*
 * Asks the billing proxy to stop its service, but only when one is registered.
 */
package com.melvizo.common.controller.billing;

import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.model.billing.BillingBaseProxy;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 * Stops the store's billing service while the game is not visible.
 */
public class StopBillingServiceCmd extends CommonBaseSimpleCommand {

	private static final String CMD = "stop_billing_service";

	@Override
	public void execute(INotification notification) {
		super.execute(notification);
		// Before login no billing proxy is registered, so this check makes the command do nothing
		// instead of calling a method on a missing proxy.
		if (getFacade().hasProxy("billing_proxy")) {
			((BillingBaseProxy) getFacade().retrieveProxy("billing_proxy")).stopBillingService();
		}
	}
}
