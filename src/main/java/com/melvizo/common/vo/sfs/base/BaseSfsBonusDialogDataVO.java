package com.melvizo.common.vo.sfs.base;

import com.melvizo.common.vo.base.BaseVO;

/**
 * Data of a timed event (happy hour, frenzy, challenge). The end time is absolute, in seconds
 * since the epoch, computed when the event starts.
 */
public class BaseSfsBonusDialogDataVO extends BaseVO {

	private final long endTime;
	private long winAmount;

	public BaseSfsBonusDialogDataVO(int durSec) {
		endTime = System.currentTimeMillis() / 1000L + durSec;
	}

	public long getEndTime() {
		return endTime;
	}

	public long getWinAmount() {
		return winAmount;
	}

	public void setWinAmount(long winAmount) {
		this.winAmount = winAmount;
	}
}
