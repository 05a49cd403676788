package com.melvizo.common.view.dialogs.managed;

import com.melvizo.common.vo.AchievementInfo;

/**
 * A newly earned achievement for the new achievement dialog: which one, at which level, and
 * whether the player can post it (social account).
 */
public class NewAchievementData {

	private final AchievementInfo achievementInfo;
	private final int achievementLevel;
	private final boolean isSocial;

	public NewAchievementData(AchievementInfo achievementInfo, int achievementLevel, boolean isSocial) {
		this.achievementInfo = achievementInfo;
		this.achievementLevel = achievementLevel;
		this.isSocial = isSocial;
	}

	public AchievementInfo getAchievementInfo() {
		return achievementInfo;
	}

	public int getAchievementLevel() {
		return achievementLevel;
	}

	public boolean isSocial() {
		return isSocial;
	}
}
