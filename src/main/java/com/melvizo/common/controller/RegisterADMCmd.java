package com.melvizo.common.controller;

import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.utils.development.Logging;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 * Amazon Device Messaging is not part of this build, so there is nothing to register with.
 */
public class RegisterADMCmd extends CommonBaseSimpleCommand {

	private static final String CMD = "register_adm";
	private static final String TAG = RegisterADMCmd.class.getSimpleName();

	@Override
	public void execute(INotification notification) {
		super.execute(notification);
		Logging.d(TAG, "ADM is not available");
	}
}
