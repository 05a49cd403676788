package com.melvizo.common.controller.account;

import com.melvizo.common.controller.base.CommonBaseSimpleCommand;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 * The user's profile is known: authenticate with the game's auth server (default retries).
 */
public class UserDataReceivedCmd extends CommonBaseSimpleCommand {

	private static final String CMD = "request_user_data_received";

	@Override
	public void execute(INotification notification) {
		super.execute(notification);
		sendNotification("common_auth_connect");
	}
}
