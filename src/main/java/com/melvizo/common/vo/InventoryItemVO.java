package com.melvizo.common.vo;

import com.melvizo.common.vo.base.BaseVO;

/**
 * An item of the inventory shop.
 */
public class InventoryItemVO extends BaseVO {

	private final String name;
	private final long price;
	private final String subTitle;
	private final String category;
	private final int itemId;
	private final String iconUrl;
	private final String description;
	/** The area of the avatar the item is worn in (1 shoes, 2 pants, 9 shirt, 16 hat). */
	private int itemArea;

	public InventoryItemVO(String name, long price, String subTitle, String category, int itemId, String iconUrl, String description) {
		this.name = name;
		this.price = price;
		this.subTitle = subTitle;
		this.category = category;
		this.itemId = itemId;
		this.iconUrl = iconUrl;
		this.description = description;
	}

	public String getName() {
		return name;
	}

	public long getPrice() {
		return price;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public int getItemId() {
		return itemId;
	}

	public int getItemArea() {
		return itemArea;
	}
}
