/*
 * Passes the Bundle in the notification body to the account proxy's onSaveInstanceState when that
 * proxy is registered; otherwise nothing is saved.
 */
package com.melvizo.common.controller.general;

import android.os.Bundle;

import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.model.account.AccountBaseProxy;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 * Lets the account proxy save its session into the activity's state bundle.
 */
public class OnSaveInstanceStateCmd extends CommonBaseSimpleCommand {

	private static final String CMD = "on_save_instance_state";

	@Override
	public void execute(INotification notification) {
		super.execute(notification);
		// The body is cast to Bundle only inside this branch, so without the proxy it is never
		// read.
		if (getFacade().hasProxy("account_proxy")) {
			((AccountBaseProxy) getFacade().retrieveProxy("account_proxy")).onSaveInstanceState((Bundle) notification.getBody());
		}
	}
}
