/*
 * Happy hour event data: a percentage plus the end time the base class derives from durSec.
 */
package com.melvizo.common.vo.sfs;

import com.melvizo.common.vo.sfs.base.BaseSfsBonusDialogDataVO;

public class HappyHourDialogData extends BaseSfsBonusDialogDataVO {

	private final int percent;

	public HappyHourDialogData(int percent, int durSec) {
		super(durSec);
		this.percent = percent;
	}

	public int getPercent() {
		return percent;
	}
}
