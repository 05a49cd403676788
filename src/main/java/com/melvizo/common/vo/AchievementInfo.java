package com.melvizo.common.vo;

import com.melvizo.common.vo.base.BaseVO;

/**
 * An achievement of the game: its id, title and image resource.
 */
public class AchievementInfo extends BaseVO {

	private final int id;
	private final String title;
	private final int imageId;

	public AchievementInfo(int id, String title, int imageId) {
		this.id = id;
		this.title = title;
		this.imageId = imageId;
	}

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public int getImageId() {
		return imageId;
	}
}
