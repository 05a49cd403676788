package com.melvizo.common.vo.sfs.base;

import com.melvizo.common.vo.base.BaseVO;

/**
 * A bonus paid by the server together with the player's new total.
 */
public class BaseSfsBonusTotalVO extends BaseVO {

	private final long bonus;
	private final long total;

	public BaseSfsBonusTotalVO(long bonus, long total) {
		this.bonus = bonus;
		this.total = total;
	}

	public long getBonus() {
		return bonus;
	}

	public long getTotal() {
		return total;
	}
}
