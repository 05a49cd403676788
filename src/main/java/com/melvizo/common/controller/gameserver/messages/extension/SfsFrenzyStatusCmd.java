package com.melvizo.common.controller.gameserver.messages.extension;

import com.melvizo.common.controller.gameserver.messages.extension.base.SfsStringExtensionBaseCmd;
import com.melvizo.common.model.EventsProxy;
import com.melvizo.common.vo.sfs.FrenzyDialogData;

/**
 * The frenzy running when the user logs in: [2] multiply factor, [3] seconds left, [4] amount won so far. No time
 * left means no frenzy runs.
 */
public class SfsFrenzyStatusCmd extends SfsStringExtensionBaseCmd {

	private static final String CMD = "sfs_frenxy_status";

	@Override
	public void handleData(String[] data) {
		if (data.length < 5) {
			return;
		}
		EventsProxy eventsProxy = (EventsProxy) getFacade().retrieveProxy("events_proxy");
		int secondsLeft = Integer.parseInt(data[3]);
		if (secondsLeft > 0) {
			eventsProxy.setDialogData(new FrenzyDialogData(Integer.parseInt(data[2]), secondsLeft), EventsProxy.eEventType.FRENZY);
			eventsProxy.setWinAmount(Long.parseLong(data[4]));
		} else {
			eventsProxy.clearEvents();
		}
	}
}
