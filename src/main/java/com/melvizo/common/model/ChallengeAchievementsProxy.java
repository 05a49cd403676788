package com.melvizo.common.model;

import android.app.Activity;

import com.melvizo.common.vo.AchievementsVO;

/**
 * The achievements of all the games that a challenge can ask for ("challenge_achievements_proxy").
 */
public class ChallengeAchievementsProxy extends AchievementsProxy {

	private static final String ACHIEVEMENTS_FILE = "achievements/challenge_achievements_list.xml";

	public ChallengeAchievementsProxy(String proxyName, Activity activity) {
		super(proxyName, activity, ACHIEVEMENTS_FILE);
	}

	@Override
	public AchievementsVO createAchievementsVO() {
		return new AchievementsVO();
	}
}
