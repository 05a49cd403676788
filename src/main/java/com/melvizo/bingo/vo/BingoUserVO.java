/*
 * Adds two things to a game user: the next room configuration to unlock, and a highest-coin value
 * that never reports less than the current balance.
 */
package com.melvizo.bingo.vo;

import com.melvizo.bingo.controller.BingoRoomConfigVO;
import com.melvizo.common.vo.GameUserVO;

public class BingoUserVO extends GameUserVO {
	
	private static final String TAG = BingoUserVO.class.getSimpleName();

	/**
	 * Null until setNextRoomToUnlock is called.
	 */
	private BingoRoomConfigVO nextRoomToUnlock = null;
	
	private long maxCoinsEver;
	
	public BingoUserVO(GameUserVO user) {
		super(user);
	}
	
	public BingoRoomConfigVO getNextRoomToUnlock() {
		return nextRoomToUnlock;
	}

	public void setNextRoomToUnlock(BingoRoomConfigVO nextRoomToUnlock) {
		this.nextRoomToUnlock = nextRoomToUnlock;
	}
	
	public long getMaxCoinsEver() {
		// Returns the larger of the stored value and getAvailibleMoneyCents(); a stored 500 with a
		// balance of 800 gives 800, and the stored field stays 500.
		if(maxCoinsEver >= getAvailibleMoneyCents()){
			return maxCoinsEver;
		} else {
			return getAvailibleMoneyCents();
		}
	}

	public void setMaxCoinsEver(long maxCoinsEver) {
		this.maxCoinsEver = maxCoinsEver;
	}
	
}
