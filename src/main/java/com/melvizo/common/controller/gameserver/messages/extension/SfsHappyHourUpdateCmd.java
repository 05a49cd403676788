/*
 * Reads the happy hour win amount from field [2] of a string response, stores it in the events
 * proxy and announces it as "happy_hour_updated".
 */
package com.melvizo.common.controller.gameserver.messages.extension;

import com.melvizo.common.controller.gameserver.messages.extension.base.SfsStringExtensionBaseCmd;
import com.melvizo.common.model.EventsProxy;

/**
 * The amount won so far in the running happy hour: [2].
 */
public class SfsHappyHourUpdateCmd extends SfsStringExtensionBaseCmd {

	private static final String CMD = "sfs_happy_hour_update";

	@Override
	public void handleData(String[] data) {
		// Without a field [2] the response is dropped and the proxy keeps its old amount.
		if (data.length < 3) {
			return;
		}
		long winAmount = Long.parseLong(data[2]);
		((EventsProxy) getFacade().retrieveProxy("events_proxy")).setWinAmount(winAmount);
		sendNotification("happy_hour_updated", winAmount);
	}
}
