/*
 * Describes a friend for the leaderboard. The id, name and experience are final, while the
 * send-gift flag is the only field that can change.
 */
package com.melvizo.common.vo;

import com.melvizo.common.vo.base.BaseVO;

/**
 * A Facebook friend who plays the game, as the leaderboard shows them.
 */
public class AppFriendVO extends BaseVO {

	private final String facebookId;
	private final String firstName;
	private final long experience;
	/**
	 * Not final, so the flag can be switched after construction while the rest of the friend stays
	 * fixed.
	 */
	private boolean isSendGiftEnabled;

	public AppFriendVO(String facebookId, String firstName, long experience, boolean isSendGiftEnabled) {
		this.facebookId = facebookId;
		this.firstName = firstName;
		this.experience = experience;
		this.isSendGiftEnabled = isSendGiftEnabled;
	}

	public String getFacebookId() {
		return facebookId;
	}

	public String getFirstName() {
		return firstName;
	}

	/**
	 * AppFriendComparator.EXP_SORT orders friends by this value, highest first.
	 */
	public long getExperience() {
		return experience;
	}

	public boolean isSendGiftEnabled() {
		return isSendGiftEnabled;
	}

	public void setSendGiftEnabled(boolean isSendGiftEnabled) {
		this.isSendGiftEnabled = isSendGiftEnabled;
	}
}
