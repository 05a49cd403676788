package com.melvizo.common.vo;

import com.melvizo.common.vo.base.BaseVO;

/**
 * A player seated in the room.
 */
public class BaseSeatVO extends BaseVO {

	private final int userId;

	public BaseSeatVO(int userId) {
		this.userId = userId;
	}

	public int getUserId() {
		return userId;
	}
}
