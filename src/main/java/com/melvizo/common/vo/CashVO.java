package com.melvizo.common.vo;

import com.melvizo.common.vo.base.BaseVO;

/**
 * A change of the player's cash: SET_AMOUNT and UPDATE_AMOUNT change the shown cash by amount,
 * UPDATE_AMOUNT_TOTAL also carries the server's new total.
 */
public class CashVO extends BaseVO {

	public enum eCashUpdateType {
		SET_AMOUNT, UPDATE_AMOUNT, UPDATE_AMOUNT_TOTAL
	}

	private final long amount;
	private final long total;
	private final eCashUpdateType type;

	public CashVO(long amount, eCashUpdateType type) {
		this(amount, 0, type);
	}

	public CashVO(long amount, long total, eCashUpdateType type) {
		this.amount = amount;
		this.total = total;
		this.type = type;
	}

	public long getAmount() {
		return amount;
	}

	public long getTotal() {
		return total;
	}

	public eCashUpdateType getType() {
		return type;
	}
}
