/*
 * Immutable record of a won challenge, built in one constructor call. Callers read the prize,
 * money, social flag, bonus and level through getters. crowns is stored but has no getter here.
 */
package com.melvizo.common.vo.sfs.challenges;

import com.melvizo.common.vo.base.BaseVO;

/**
 * A won challenge: the tournament prize, the player's money afterwards, the bonus prize, crowns
 * and the level reached.
 */
public class ChallengeWinData extends BaseVO {

	private final long tourPrize;
	private final long availableMoney;
	private final boolean isSocial;
	private final long bonusMoney;
	private final int crowns;
	private final int level;

	public ChallengeWinData(long tourPrize, long availableMoney, boolean isSocial, long bonusMoney, int crowns, int level) {
		this.tourPrize = tourPrize;
		this.availableMoney = availableMoney;
		this.isSocial = isSocial;
		this.bonusMoney = bonusMoney;
		this.crowns = crowns;
		this.level = level;
	}

	public long getTourPrize() {
		return tourPrize;
	}

	public long getAvailableMoney() {
		return availableMoney;
	}

	public boolean isSocial() {
		return isSocial;
	}

	/**
	 * getBonus reads bonusMoney, the bonus prize, not tourPrize.
	 */
	public long getBonus() {
		return bonusMoney;
	}

	public int getLevel() {
		return level;
	}
}
