/*
 * An immutable pair of a chip amount and the seat of the player meant to receive it; both are
 * fixed at construction and only read afterwards.
 */
package com.melvizo.common.vo;

import com.melvizo.common.vo.base.BaseVO;

/**
 * Chips offered to send to another player.
 */
public class AcceptChipsVO extends BaseVO {

	private final long chipsAmount;
	private final BaseSeatVO receiverPlayer;

	public AcceptChipsVO(long chipsAmount, BaseSeatVO receiverPlayer) {
		this.chipsAmount = chipsAmount;
		this.receiverPlayer = receiverPlayer;
	}

	public long getChipsAmount() {
		return chipsAmount;
	}

	public BaseSeatVO getReceiverPlayer() {
		return receiverPlayer;
	}
}
