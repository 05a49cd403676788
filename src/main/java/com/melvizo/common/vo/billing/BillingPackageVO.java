package com.melvizo.common.vo.billing;

import com.melvizo.common.vo.base.BaseVO;

/**
 * A coin package of the store: its store id, price text, coins and badge.
 */
public class BillingPackageVO extends BaseVO {

	private String marketID;
	private String price;
	private String coins;
	private int badgeId;

	public String getMarketID() {
		return marketID;
	}

	public void setMarketID(String marketID) {
		this.marketID = marketID;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getCoins() {
		return coins;
	}

	public void setCoins(String coins) {
		this.coins = coins;
	}

	public void setBadgeId(int badgeId) {
		this.badgeId = badgeId;
	}
}
