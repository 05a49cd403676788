package com.melvizo.common.vo;

import java.util.Comparator;

/**
 * Orders of the friends leaderboard. EXP_SORT puts the most experienced first.
 */
public enum AppFriendComparator implements Comparator<AppFriendVO> {

	EXP_SORT {
		@Override
		public int compare(AppFriendVO first, AppFriendVO second) {
			return Long.compare(second.getExperience(), first.getExperience());
		}
	}
}
