package com.melvizo.common.vo.billing;

import com.melvizo.common.vo.base.BaseVO;

/**
 * A sale of the store: whether it is on, its background image URL and its title.
 */
public class BillingSaleVO extends BaseVO {

	private final boolean isSale;
	private final String background;
	private final String title;

	public BillingSaleVO(boolean isSale, String background, String title) {
		this.isSale = isSale;
		this.background = background;
		this.title = title;
	}

	public boolean isSale() {
		return isSale;
	}

	public String getBackground() {
		return background;
	}

	public String getTitle() {
		return title;
	}
}
