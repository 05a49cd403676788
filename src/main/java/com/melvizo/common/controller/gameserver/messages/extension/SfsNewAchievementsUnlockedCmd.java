package com.melvizo.common.controller.gameserver.messages.extension;

import com.melvizo.common.controller.gameserver.messages.extension.base.SfsStringExtensionBaseCmd;
import com.melvizo.common.model.AchievementsProxy;
import com.melvizo.common.model.GameUserProxy;
import com.melvizo.common.model.account.AccountBaseProxy;
import com.melvizo.common.view.dialogs.managed.NewAchievementData;
import com.melvizo.common.view.dialogs.managed.UserAchievement;
import com.melvizo.common.vo.AchievementInfo;

/**
 * The player reached an achievement level: [2] achievement id, [3] level. It joins the player's
 * achievements and is announced ("new_achievement_unlocked"; the achievements mediator shows it
 * in the new achievement dialog when no game is on).
 */
public class SfsNewAchievementsUnlockedCmd extends SfsStringExtensionBaseCmd {

	private static final String CMD = "sfs_new_achievement_unlocked";

	@Override
	public void handleData(String[] data) {
		if (data.length < 4) {
			return;
		}
		int achievementId = Integer.parseInt(data[2]);
		int level = Integer.parseInt(data[3]);

		UserAchievement achievement = new UserAchievement();
		achievement.setAchievementId(achievementId);
		achievement.setLevel(level);
		((GameUserProxy) getFacade().retrieveProxy("game_user_proxy")).getGameUserVo().getAchievements().add(achievement);

		AchievementInfo info = ((AchievementsProxy) getFacade().retrieveProxy("achievements_proxy")).getAchievements().findById(achievementId);
		if (info != null) {
			boolean isSocial = ((AccountBaseProxy) getFacade().retrieveProxy("account_proxy")).isSocial();
			sendNotification("new_achievement_unlocked", new NewAchievementData(info, level, isSocial));
		}
	}
}
