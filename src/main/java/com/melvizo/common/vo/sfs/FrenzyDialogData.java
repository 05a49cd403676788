/*
 * Frenzy event data: a multiply factor plus the end time the base class computes from durSec.
 */
package com.melvizo.common.vo.sfs;

import com.melvizo.common.vo.sfs.base.BaseSfsBonusDialogDataVO;

public class FrenzyDialogData extends BaseSfsBonusDialogDataVO {

	private final int multiplyFactor;

	public FrenzyDialogData(int multiplyFactor, int durSec) {
		super(durSec);
		this.multiplyFactor = multiplyFactor;
	}

	public int getMultiplyFactor() {
		return multiplyFactor;
	}
}
