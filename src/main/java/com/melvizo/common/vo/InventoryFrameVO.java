package com.melvizo.common.vo;

import com.melvizo.common.vo.base.BaseVO;

/**
 * An inventory item shown on a player: the area it is worn in, its shop id and price, its id in
 * the player's inventory, and whether the player is the current user.
 */
public class InventoryFrameVO extends BaseVO {

	private final int itemArea;
	private final int itemId;
	private final long price;
	private final int inventoryId;
	private final boolean isMe;

	public InventoryFrameVO(int itemArea, int itemId, long price, int inventoryId, boolean isMe) {
		this.itemArea = itemArea;
		this.itemId = itemId;
		this.price = price;
		this.inventoryId = inventoryId;
		this.isMe = isMe;
	}

	public int getItemArea() {
		return itemArea;
	}

	public int getItemId() {
		return itemId;
	}

	public long getPrice() {
		return price;
	}

	public int getInventoryId() {
		return inventoryId;
	}

	public boolean isMe() {
		return isMe;
	}
}
