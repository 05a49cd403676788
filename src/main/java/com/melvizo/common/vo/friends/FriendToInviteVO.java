package com.melvizo.common.vo.friends;

import com.melvizo.common.vo.base.BaseVO;

/**
 * A Facebook friend who can be invited or sent a gift.
 */
public class FriendToInviteVO extends BaseVO {

	private final String id;
	private final String name;
	private final String pictureUrl;

	public FriendToInviteVO(String id, String name, String pictureUrl) {
		this.id = id;
		this.name = name;
		this.pictureUrl = pictureUrl;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getPictureUrl() {
		return pictureUrl;
	}
}
