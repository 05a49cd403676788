package com.melvizo.common.controller.gameserver.messages.extension;

import com.melvizo.common.controller.gameserver.messages.extension.base.SfsStringExtensionBaseCmd;
import com.melvizo.common.model.EventsProxy;
import com.melvizo.common.vo.sfs.HappyHourDialogData;

/**
 * The happy hour running when the user logs in: [2] bonus percent, [3] seconds left, [4] amount won so far. No time
 * left means no happy hour runs.
 */
public class SfsHappyHourStatusCmd extends SfsStringExtensionBaseCmd {

	private static final String CMD = "sfs_happy_hour_status";

	@Override
	public void handleData(String[] data) {
		if (data.length < 5) {
			return;
		}
		EventsProxy eventsProxy = (EventsProxy) getFacade().retrieveProxy("events_proxy");
		int secondsLeft = Integer.parseInt(data[3]);
		if (secondsLeft > 0) {
			eventsProxy.setDialogData(new HappyHourDialogData(Integer.parseInt(data[2]), secondsLeft), EventsProxy.eEventType.HAPPY_HOUR);
			eventsProxy.setWinAmount(Long.parseLong(data[4]));
		} else {
			eventsProxy.clearEvents();
		}
	}
}
