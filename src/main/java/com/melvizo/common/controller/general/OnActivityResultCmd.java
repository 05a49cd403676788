/*
 * Unpacks an ActivityResultVO body and hands its activity, request code, result code and data to
 * the account proxy and then to the billing proxy, calling each only if it is registered.
 */
package com.melvizo.common.controller.general;

import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.model.account.AccountBaseProxy;
import com.melvizo.common.model.billing.BillingBaseProxy;
import com.melvizo.common.vo.ActivityResultVO;

import org.puremvc.java.multicore.interfaces.INotification;
import org.puremvc.java.multicore.patterns.facade.Facade;

/**
 * Hands an activity result to the account proxy (social login) and the billing proxy (purchase),
 * whichever of them is registered.
 */
public class OnActivityResultCmd extends CommonBaseSimpleCommand {

	private static final String CMD = "on_activity_result";

	@Override
	public void execute(INotification notification) {
		super.execute(notification);
		// The body must be an ActivityResultVO; any other body type fails this cast.
		ActivityResultVO result = (ActivityResultVO) notification.getBody();
		Facade facade = getFacade();

		// The hasProxy checks let a game that registers one of the two proxies, or neither, run
		// this command without calling a method on a missing proxy.
		if (facade.hasProxy("account_proxy")) {
			((AccountBaseProxy) facade.retrieveProxy("account_proxy")).onActivityResult(
					result.getActivity(), result.getRequestCode(), result.getResultCode(), result.getData());
		}
		if (facade.hasProxy("billing_proxy")) {
			((BillingBaseProxy) facade.retrieveProxy("billing_proxy")).onActivityResult(
					result.getActivity(), result.getRequestCode(), result.getResultCode(), result.getData());
		}
	}
}
