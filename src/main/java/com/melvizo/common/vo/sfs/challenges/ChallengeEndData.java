/*
 * Wraps the final per-achievement ChallengeStatus map of a challenge, keyed by integer, stored and
 * returned as given.
 */
package com.melvizo.common.vo.sfs.challenges;

import com.melvizo.common.vo.base.BaseVO;

import java.util.Map;

public class ChallengeEndData extends BaseVO {

	private final Map<Integer, ChallengeStatus> achievementMap;

	public ChallengeEndData(Map<Integer, ChallengeStatus> achievementMap) {
		this.achievementMap = achievementMap;
	}

	public Map<Integer, ChallengeStatus> getAchievementMap() {
		return achievementMap;
	}
}
