package com.melvizo.common.vo.billing;

import com.melvizo.common.vo.base.BaseVO;

/**
 * The special offer of the store: a package at a new price for a limited time (seconds left when
 * the data arrived).
 */
public class BillingSpecialOfferVO extends BaseVO {

	private final boolean isAvailable;
	private final long timeLeft;
	private final String imageUrl;
	private final String marketId;
	private final String packageNew;
	private final String priceNew;

	public BillingSpecialOfferVO(boolean isAvailable, long timeLeft, String imageUrl, String marketId, String packageNew, String priceNew) {
		this.isAvailable = isAvailable;
		this.timeLeft = timeLeft;
		this.imageUrl = imageUrl;
		this.marketId = marketId;
		this.packageNew = packageNew;
		this.priceNew = priceNew;
	}

	public boolean isAvailable() {
		return isAvailable;
	}

	public long getTimeLeft() {
		return timeLeft;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getMarketId() {
		return marketId;
	}

	public String getPackageNew() {
		return packageNew;
	}

	public String getPriceNew() {
		return priceNew;
	}
}
