/*
 * End-of-happy-hour payload: the bonus and new total from the base class, plus an isSocial flag.
 */
package com.melvizo.common.vo.sfs;

import com.melvizo.common.vo.sfs.base.BaseSfsBonusTotalVO;

public class HappyHourEnds extends BaseSfsBonusTotalVO {

	private final boolean isSocial;

	public HappyHourEnds(long bonus, long total, boolean isSocial) {
		super(bonus, total);
		this.isSocial = isSocial;
	}

	public boolean isSocial() {
		return isSocial;
	}
}
