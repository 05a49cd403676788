package com.melvizo.common.vo;

import com.melvizo.common.vo.base.BaseVO;

/**
 * An hourly bonus result: the amount won, the player's money afterwards and the time (s) until
 * the next one.
 */
public class HourlyBonusVO extends BaseVO {

	private final long winAmount;
	private final long avialableMoney;
	private final long timeLeft;

	public HourlyBonusVO(long winAmount, long avialableMoney, long timeLeft) {
		this.winAmount = winAmount;
		this.avialableMoney = avialableMoney;
		this.timeLeft = timeLeft;
	}

	public long getWinAmount() {
		return winAmount;
	}

	public long getAvialableMoney() {
		return avialableMoney;
	}

	public long getTimeLeft() {
		return timeLeft;
	}
}
