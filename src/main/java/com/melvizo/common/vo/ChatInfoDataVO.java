package com.melvizo.common.vo;

import com.melvizo.common.vo.base.BaseVO;

/**
 * A chat message of the room and whether the current user sent it.
 */
public class ChatInfoDataVO extends BaseVO {

	private final String userName;
	private final String message;
	private final boolean isCurrentUser;

	public ChatInfoDataVO(String userName, String message, boolean isCurrentUser) {
		this.userName = userName;
		this.message = message;
		this.isCurrentUser = isCurrentUser;
	}

	public String getUserName() {
		return userName;
	}

	public String getMessage() {
		return message;
	}

	public boolean getIsCurrentUser() {
		return isCurrentUser;
	}
}
