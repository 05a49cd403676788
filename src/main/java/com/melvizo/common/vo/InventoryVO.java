/*
 * Keeps shop items in an Android SparseArray keyed by item id; addItem with an id already present
 * replaces the earlier item.
 */
package com.melvizo.common.vo;

import android.util.SparseArray;

import com.melvizo.common.vo.base.BaseVO;

/**
 * The items of the inventory, by item id.
 */
public class InventoryVO extends BaseVO {

	private final SparseArray<InventoryItemVO> inventory = new SparseArray<InventoryItemVO>();

	public SparseArray<InventoryItemVO> getInventory() {
		return inventory;
	}

	public void addItem(int itemId, InventoryItemVO item) {
		inventory.put(itemId, item);
	}
}
