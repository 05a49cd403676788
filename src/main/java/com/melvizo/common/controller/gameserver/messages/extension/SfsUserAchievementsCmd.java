package com.melvizo.common.controller.gameserver.messages.extension;

import com.melvizo.common.controller.gameserver.messages.extension.base.SfsStringExtensionBaseCmd;

/**
 * A user's achievements (the answer to GameServerProxy.requestUserAchievements) go to the profile views.
 */
public class SfsUserAchievementsCmd extends SfsStringExtensionBaseCmd {

	private static final String CMD = "sfs_user_achievements";

	@Override
	public void handleData(String[] data) {
		sendNotification("user_achievements", data);
	}
}
