/*
 * Holds six fields from the server, all final and set once by the constructor. Getters exist only
 * for the id, the icon URL and the room name.
 */
package com.melvizo.common.vo;

import com.melvizo.common.vo.base.BaseVO;

/**
 * An achievement as the server describes it.
 */
public class AchievementRemoteVO extends BaseVO {

	private final int id;
	private final String desc;
	private final String sDesc;
	private final String howTo;
	private final String iconUrl;
	private final String roomName;

	public AchievementRemoteVO(int id, String desc, String sDesc, String howTo, String iconUrl, String roomName) {
		this.id = id;
		this.desc = desc;
		this.sDesc = sDesc;
		this.howTo = howTo;
		this.iconUrl = iconUrl;
		this.roomName = roomName;
	}

	public int getId() {
		return id;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public String getRoomName() {
		return roomName;
	}
}
