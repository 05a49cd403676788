/*
 * Holds the gallery items in one ArrayList that getArrayList and getGalleryItems both return
 * directly; setArrayList stores the caller's list itself, not a copy.
 */
package com.melvizo.common.vo;

import com.melvizo.common.vo.base.BaseVO;

import java.util.ArrayList;

/**
 * The rooms of the lobby gallery, in gallery order.
 */
public class LobbyGalleryVO extends BaseVO {

	private ArrayList<LobbyGalleryItemVO> items = new ArrayList<LobbyGalleryItemVO>();

	public ArrayList<LobbyGalleryItemVO> getArrayList() {
		return items;
	}

	public void setArrayList(ArrayList<LobbyGalleryItemVO> items) {
		this.items = items;
	}

	public ArrayList<LobbyGalleryItemVO> getGalleryItems() {
		return items;
	}
}
