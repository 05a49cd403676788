/*
 * Reports a challenge's progress: whether it is completed, a status map keyed by integer, and how
 * many achievements are finished. The three values are independent inputs. Nothing here checks
 * that the count matches the map or the completion flag.
 */
package com.melvizo.common.vo.sfs.challenges;

import com.melvizo.common.vo.base.BaseVO;

import java.util.Map;

public class ChallengeStatusData extends BaseVO {

	private final boolean isCompleted;
	private final Map<Integer, ChallengeStatus> achievementsStatus;
	private final int totalFinishedAchievements;

	public ChallengeStatusData(boolean isCompleted, Map<Integer, ChallengeStatus> achievementsStatus, int totalFinishedAchievements) {
		this.isCompleted = isCompleted;
		this.achievementsStatus = achievementsStatus;
		this.totalFinishedAchievements = totalFinishedAchievements;
	}

	public boolean isCompleted() {
		return isCompleted;
	}

	public Map<Integer, ChallengeStatus> getAchievementsStatus() {
		return achievementsStatus;
	}

	public int getTotalFinishedAchievements() {
		return totalFinishedAchievements;
	}
}
