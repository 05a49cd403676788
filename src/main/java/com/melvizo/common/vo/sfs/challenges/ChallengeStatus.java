/*
 * Immutable pair of an achievement level and an amount; only the amount is exposed through a
 * getter.
 */
package com.melvizo.common.vo.sfs.challenges;

import com.melvizo.common.vo.base.BaseVO;

/**
 * Progress of one achievement of a challenge.
 */
public class ChallengeStatus extends BaseVO {

	private final int achLevel;
	private final int amount;

	public ChallengeStatus(int achLevel, int amount) {
		this.achLevel = achLevel;
		this.amount = amount;
	}

	public int getAmount() {
		return amount;
	}
}
