package com.melvizo.common.vo;

import com.melvizo.common.vo.base.BaseVO;
import com.melvizo.common.vo.base.GameRoomConfigVO;

/**
 * An item of the lobby gallery: the texture region that shows it and the room it opens (null for
 * an item that is only a button).
 */
public class LobbyGalleryItemVO extends BaseVO {

	private String regionPath;
	private final int regionIndex;
	private final GameRoomConfigVO vo;

	public LobbyGalleryItemVO(String regionPath, int regionIndex) {
		this(regionPath, regionIndex, null);
	}

	public LobbyGalleryItemVO(String regionPath, int regionIndex, GameRoomConfigVO vo) {
		this.regionPath = regionPath;
		this.regionIndex = regionIndex;
		this.vo = vo;
	}

	public String getRegionPath() {
		return regionPath;
	}

	public void setRegionPath(String regionPath) {
		this.regionPath = regionPath;
	}

	public int getRegionIndex() {
		return regionIndex;
	}

	public GameRoomConfigVO getVO() {
		return vo;
	}
}
