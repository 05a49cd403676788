package com.melvizo.common.vo.friends;

import com.melvizo.common.vo.base.BaseVO;

/**
 * A friend in the gift lists: who they are and, for a received gift, the id of its request. A
 * friend starts checked for sending a gift back.
 */
public class GiftsDataVO extends BaseVO {

	private final String userId;
	private final String requestId;
	private final String name;
	private final String pictureUrl;
	private boolean isChecked = true;

	public GiftsDataVO(String userId, String requestId, String name, String pictureUrl) {
		this.userId = userId;
		this.requestId = requestId;
		this.name = name;
		this.pictureUrl = pictureUrl;
	}

	public String getUserId() {
		return userId;
	}

	public String getRequestId() {
		return requestId;
	}

	public String getName() {
		return name;
	}

	public String getPictureUrl() {
		return pictureUrl;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}
}
