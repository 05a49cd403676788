package com.melvizo.common.controller.gameserver.messages.extension;

import com.melvizo.common.controller.gameserver.messages.extension.base.SfsStringExtensionBaseCmd;

/**
 * A seated player's money changed; the fields go to the seat views.
 */
public class SfsMoneyUpdateSeatCmd extends SfsStringExtensionBaseCmd {

	private static final String CMD = "sfs_money_update_seat";

	@Override
	public void handleData(String[] data) {
		sendNotification("seat_money_update", data);
	}
}
