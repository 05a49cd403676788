package com.melvizo.common.controller.gameserver.messages.extension;

import com.melvizo.common.controller.gameserver.messages.extension.base.SfsStringExtensionBaseCmd;
import com.melvizo.common.vo.HourlyBonusVO;

/**
 * The hourly bonus spin result: [2] amount won, [3] the player's money after it, [4] time (s)
 * to the next spin.
 */
public class SfsHourlyBonusCmd extends SfsStringExtensionBaseCmd {

	private static final String CMD = "sfs_hourly_bonus";

	@Override
	public void handleData(String[] data) {
		if (data.length < 5) {
			return;
		}
		sendNotification("hourly_bonus_update",
				new HourlyBonusVO(Long.parseLong(data[2]), Long.parseLong(data[3]), Long.parseLong(data[4])));
	}
}
