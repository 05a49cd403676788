/*
 * Posts or shares an achievement through the shared post flow. The notification body must be a
 * UserAchievement. Its id and level become string extras.
 */
package com.melvizo.common.controller.posts;

import android.os.Bundle;

import com.melvizo.common.controller.posts.base.CommonPostCmd;
import com.melvizo.common.utils.OpenGraphUtil;
import com.melvizo.common.view.dialogs.managed.UserAchievement;

import org.puremvc.java.multicore.interfaces.INotification;

public class PostAchievementsCmd extends CommonPostCmd {
	private static final String CMD = "post_achievement";

	public PostAchievementsCmd() {
		super();
	}

	@Override
	public int getPostId() {
		return OpenGraphUtil.getActions().getActionAchievement();
	}

	@Override
	public Bundle getExtras(INotification notification) {
		// Any other body type fails this cast. Both numbers are sent as text, so id 12 and level 3
		// become "12" and "3".
		UserAchievement userAchievement = (UserAchievement)notification.getBody();
		Bundle extras = new Bundle();
		extras.putString("AchId", String.valueOf(userAchievement.getAchievementId()));
		extras.putString("level", String.valueOf(userAchievement.getLevel()));
		return extras;
	}

	@Override
	protected String getRequestTitle() {
		return "Share Achievement Won";
	}
}
