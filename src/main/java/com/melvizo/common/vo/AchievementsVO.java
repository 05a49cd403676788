package com.melvizo.common.vo;

import com.melvizo.common.vo.base.BaseVO;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The achievements of the game, by id.
 */
public class AchievementsVO extends BaseVO {

	private final Map<Integer, AchievementInfo> achievements = new LinkedHashMap<Integer, AchievementInfo>();

	public void addAchievement(AchievementInfo info) {
		achievements.put(info.getId(), info);
	}

	/**
	 * Null when the game has no achievement with this id.
	 */
	public AchievementInfo findById(int id) {
		return achievements.get(id);
	}
}
