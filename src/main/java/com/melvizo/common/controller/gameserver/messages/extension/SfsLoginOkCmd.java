package com.melvizo.common.controller.gameserver.messages.extension;

import com.melvizo.common.controller.gameserver.messages.extension.base.SfsJsonExtensionBaseCmd;
import com.melvizo.common.model.GameUserProxy;
import com.melvizo.common.view.dialogs.managed.UserAchievement;
import com.melvizo.common.vo.AnalyticsVO;
import com.melvizo.common.vo.GameUserVO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The game server accepted the login and sent the player: money, exp, level, the time left to the
 * hourly bonus (scratch, s) and the achievements (ach: [{id, level}]).
 */
public class SfsLoginOkCmd extends SfsJsonExtensionBaseCmd {

	private static final String CMD = "sfs_login_ok";

	@Override
	public void handleData(JSONObject data) {
		List<UserAchievement> achievements = new ArrayList<UserAchievement>();
		JSONArray ach = data.optJSONArray("ach");
		for (int i = 0; ach != null && i < ach.length(); i++) {
			JSONObject item = ach.optJSONObject(i);
			UserAchievement achievement = new UserAchievement();
			achievement.setAchievementId(item.optInt("id"));
			achievement.setLevel(item.optInt("level"));
			achievements.add(achievement);
		}

		long money = data.optLong("money");
		GameUserVO gameUserVO = new GameUserVO(money, data.optLong("exp"), data.optInt("level"), achievements, data.optLong("scratch"));
		((GameUserProxy) getFacade().retrieveProxy("game_user_proxy")).setData(gameUserVO);

		sendNotification("funnel_analytics", new AnalyticsVO.Builder().set("coins", money).build(), "ga_enter_coins");
		// The lobby's data ("get_lobby_data", e.g. the daily bonus) is asked for by the main lobby
		// once it is shown (LobbyMainGdxMediator), not here.
	}
}
