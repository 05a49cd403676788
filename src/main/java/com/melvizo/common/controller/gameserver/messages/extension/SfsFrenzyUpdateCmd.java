/*
 * Stores the new frenzy win amount in the events proxy, then broadcasts it.
 */
package com.melvizo.common.controller.gameserver.messages.extension;

import com.melvizo.common.controller.gameserver.messages.extension.base.SfsStringExtensionBaseCmd;
import com.melvizo.common.model.EventsProxy;

/**
 * The amount won so far in the running frenzy: [2].
 */
public class SfsFrenzyUpdateCmd extends SfsStringExtensionBaseCmd {

	private static final String CMD = "sfs_frenzy_update";

	@Override
	public void handleData(String[] data) {
		// With fewer than three fields there is no amount, so the message is ignored. A
		// non-numeric [2] makes Long.parseLong throw.
		if (data.length < 3) {
			return;
		}
		long winAmount = Long.parseLong(data[2]);
		((EventsProxy) getFacade().retrieveProxy("events_proxy")).setWinAmount(winAmount);
		// This is sent after the proxy update, so listeners reading EventsProxy see the same
		// amount as the body.
		sendNotification("frenzy_updated", winAmount);
	}
}
