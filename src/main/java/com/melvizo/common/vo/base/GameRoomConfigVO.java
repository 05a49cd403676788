package com.melvizo.common.vo.base;

/**
 * Configuration of one room of the lobby gallery. Archived rooms load their textures from
 * downloaded zip archives.
 */
public abstract class GameRoomConfigVO extends BaseVO {

	private final int index;
	private final boolean archived;
	private final String[] texturesPaths;

	public GameRoomConfigVO(int index, boolean archived, String... texturesPaths) {
		this.index = index;
		this.archived = archived;
		this.texturesPaths = texturesPaths;
	}

	public int getIndex() {
		return index;
	}

	public boolean isArchived() {
		return archived;
	}

	public String[] getTexturesPaths() {
		return texturesPaths;
	}

	/**
	 * Whether the gallery should focus this room for a player who has had coinsEver coins.
	 */
	public abstract boolean isShouldBeSelected(long coinsEver);
}
