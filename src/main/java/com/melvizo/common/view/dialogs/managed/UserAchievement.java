/*
 * Mutable holder of an achievement id and a level, each 0 until its setter is called.
 */
package com.melvizo.common.view.dialogs.managed;

/**
 * An achievement the user holds, at a level.
 */
public class UserAchievement {

	private int achievementId;
	private int level;

	public int getAchievementId() {
		return achievementId;
	}

	public void setAchievementId(int achievementId) {
		this.achievementId = achievementId;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}
}
