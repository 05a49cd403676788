package com.melvizo.common.controller.gameserver.messages.extension;

import com.melvizo.common.controller.gameserver.messages.extension.base.SfsStringExtensionBaseCmd;
import com.melvizo.common.model.EventsProxy;

/**
 * The running event ended with nothing won (the empty twin of "sfs_bonus").
 */
public class SfsBonusEmptyCmd extends SfsStringExtensionBaseCmd {

	private static final String CMD = "sfs_bonus_empty";

	@Override
	public void handleData(String[] data) {
		((EventsProxy) getFacade().retrieveProxy("events_proxy")).clearEvents();
	}
}
