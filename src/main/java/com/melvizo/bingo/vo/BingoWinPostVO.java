/*
 * Immutable pair of a rank and a win amount, both set in the constructor and read through final
 * getters.
 */
package com.melvizo.bingo.vo;

import com.melvizo.common.vo.base.BaseVO;

public class BingoWinPostVO extends BaseVO {

	private final int rank;
	private final int winAmount;

	public BingoWinPostVO(int rank, int winAmount) {
		this.rank = rank;
		this.winAmount = winAmount;
	}

	public final int getRank() {
		return rank;
	}

	public final int getWinAmount() {
		return winAmount;
	}

}
