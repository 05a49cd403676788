package com.melvizo.common.controller.general;

import com.melvizo.common.controller.base.CommonBaseSimpleCommand;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 * Tells the user to connect to a network and stops the connecting spinner.
 */
public class NotConnectedCmd extends CommonBaseSimpleCommand {

	private static final String CMD = "not_connected";

	@Override
	public void execute(INotification notification) {
		super.execute(notification);
		sendNotification("no_active_internet_connection");
		sendNotification("managed_dialog_connect_to_network");
	}
}
