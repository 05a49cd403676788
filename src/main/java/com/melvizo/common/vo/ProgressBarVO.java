package com.melvizo.common.vo;

import com.melvizo.common.vo.base.BaseVO;

/**
 * The experience bar of the current level. Level n needs XP_STEP * n experience to reach level
 * n + 1, so level 1 starts at 0, level 2 at 100, level 3 at 300, level 4 at 600.
 */
public class ProgressBarVO extends BaseVO {

	private static final long XP_STEP = 100;

	private long currentExperience;
	private int gainedExp;

	/**
	 * Total experience at which the level starts.
	 */
	private static long levelStart(int level) {
		return XP_STEP * (level - 1) * level / 2;
	}

	private static int levelOf(long xp) {
		int level = 1;
		while (levelStart(level + 1) <= xp) {
			level++;
		}
		return level;
	}

	public void initExpBar(long xp) {
		currentExperience = xp;
		gainedExp = 0;
	}

	/**
	 * The experience span of the current level.
	 */
	public long getMaxBar() {
		int level = levelOf(currentExperience);
		return levelStart(level + 1) - levelStart(level);
	}

	/**
	 * The experience earned inside the current level.
	 */
	public int getCurrentBarExp() {
		return (int) (currentExperience - levelStart(levelOf(currentExperience)));
	}

	/**
	 * The experience added by the last update.
	 */
	public int getGainedExp() {
		return gainedExp;
	}

	public long getNextLevelExperience() {
		return levelStart(levelOf(currentExperience) + 1);
	}

	public long getCurrentExperience() {
		return currentExperience;
	}

	public boolean isNextLevel(long newXp) {
		return newXp >= getNextLevelExperience();
	}

	/**
	 * The level newXp reaches.
	 */
	public int updateNextLevel(long newXp) {
		return levelOf(newXp);
	}

	public void updateExpBar(long newXp) {
		if (newXp != currentExperience) {
			gainedExp = (int) (newXp - currentExperience);
			currentExperience = newXp;
		}
	}
}
