package com.melvizo.bingo.vo;

public class CardResultVO {
	/**
	 * Hold info for wrong daubs
	 */
	private int[] wrong;
	/**
	 * Hold info for missed numbers
	 */
	private int[] miss;
	/**
	 * Hold info for missed daubs
	 */
	private int[] daubMiss;
	
	/**
	 * Hold info for card id.
	 */
	private int cid;

	public CardResultVO(int[] wrong, int[] miss, int cid) {
		this.wrong = wrong;
		this.miss = miss;
		this.cid = cid;
	}

	public int[] getWrong() {
		return wrong;
	}

	public int[] getMiss() {
		return miss;
	}
	
	/**
	 * Null until setDaubMiss is called, because the constructor leaves it unset.
	 */
	public int[] getDaubMiss() {
		return daubMiss;
	}

	public void setDaubMiss(int[] daubMiss) {
		this.daubMiss = daubMiss;
	}

	public int getCid() {
		return cid;
	}
}
