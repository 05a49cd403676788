package com.melvizo.bingo.vo;

public class BingoResultVO {
	/**
	 * Hold info for ids of winning cards
	 */
	private int[] won;
	/**
	 * Hold info for ids of missed cards
	 */
	private int[] miss;
	/**
	 * Hold info for ids of wrong daubs
	 */
	private int[] wrong;
	/**
	 * Hold info for card id.
	 */
	private int cid;

	/**
	 * The arrays are stored as given, not copied, so later changes by the caller show through the
	 * getters.
	 */
	public BingoResultVO(int[] won, int[] miss, int[] wrong, int cid) {
		this.won = won;
		this.miss = miss;
		this.wrong = wrong;
		this.cid = cid;
	}

	public int[] getWon() {
		return won;
	}

	public int[] getMiss() {
		return miss;
	}

	public int[] getWrong() {
		return wrong;
	}
	
	public int getCid() {
		return cid;
	}
}
