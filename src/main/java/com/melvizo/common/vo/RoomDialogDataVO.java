package com.melvizo.common.vo;

import com.melvizo.common.vo.base.BaseVO;

/**
 * A room for the locked/unlocked dialogs. haveAchievements is false when the player has none yet.
 */
public class RoomDialogDataVO extends BaseVO {

	private final long minBet;
	private final String roomName;
	private final boolean haveAchievements;

	public RoomDialogDataVO(long minBet, String roomName) {
		this(minBet, roomName, true);
	}

	public RoomDialogDataVO(long minBet, String roomName, boolean haveAchievements) {
		this.minBet = minBet;
		this.roomName = roomName;
		this.haveAchievements = haveAchievements;
	}

	public long getMinBet() {
		return minBet;
	}

	public String getRoomName() {
		return roomName;
	}

	public boolean doHaveAchievments() {
		return haveAchievements;
	}
}
