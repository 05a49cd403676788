/*
 * Reports the outcome of collecting gifts. The four-argument constructor fills the money total,
 * gift count, time limit and gift limit. The accepted count stays 0 until setTotalAcceptedGifts is
 * called. The no-argument constructor leaves every field at zero.
 */
package com.melvizo.common.vo.friends;

import com.melvizo.common.vo.base.BaseVO;

/**
 * The result of collecting gifts: the money they gave, how many were collected, and the limit of
 * gifts accepted per period (seconds).
 */
public class AcceptedGiftsDataVO extends BaseVO {

	private long totalMoneyAmount;
	private int totalNumOfGifts;
	private int totalAcceptedGifts;
	private long totalTimeBetweenGiftsLimit;
	private int totalGiftsLimit;

	public AcceptedGiftsDataVO() {
	}

	/**
	 * totalAcceptedGifts is not a parameter here, so callers must set it afterwards when they need
	 * it.
	 */
	public AcceptedGiftsDataVO(long totalMoneyAmount, int totalNumOfGifts, long totalTimeBetweenGiftsLimit, int totalGiftsLimit) {
		this.totalMoneyAmount = totalMoneyAmount;
		this.totalNumOfGifts = totalNumOfGifts;
		this.totalTimeBetweenGiftsLimit = totalTimeBetweenGiftsLimit;
		this.totalGiftsLimit = totalGiftsLimit;
	}

	public long getTotalMoneyAmount() {
		return totalMoneyAmount;
	}

	public int getTotalNumOfGifts() {
		return totalNumOfGifts;
	}

	public int getTotalAcceptedGifts() {
		return totalAcceptedGifts;
	}

	public void setTotalAcceptedGifts(int totalAcceptedGifts) {
		this.totalAcceptedGifts = totalAcceptedGifts;
	}

	public long getTotalTimeBetweenGiftsLimit() {
		return totalTimeBetweenGiftsLimit;
	}

	public int getTotalGiftsLimit() {
		return totalGiftsLimit;
	}
}
