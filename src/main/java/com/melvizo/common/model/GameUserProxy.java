package com.melvizo.common.model;

import com.melvizo.common.model.base.CommonBaseProxy;
import com.melvizo.common.vo.GameUserVO;

/**
 * The logged-in player ("game_user_proxy"): the GameUserVO received at login, and the money locked
 * by a selection not bought yet (e.g. the cost of the selected cards), which other spending may
 * not use.
 */
public class GameUserProxy extends CommonBaseProxy {

	private long lockedMoney = 0;

	public GameUserProxy(String proxyName) {
		super(proxyName);
	}

	public void setData(GameUserVO userVO) {
		super.setData(userVO);
	}

	/**
	 * Null before login.
	 */
	public GameUserVO getGameUserVo() {
		return (GameUserVO) getData();
	}

	public boolean hasData() {
		return getData() != null;
	}

	/**
	 * All the player's money, the locked part included.
	 */
	public long getCurrentAvailableMoney() {
		return getGameUserVo().getAvailibleMoneyCents();
	}

	public void setCurrentAvailableMoney(long money) {
		getGameUserVo().setAvailibleMoneyCents(money);
	}

	/**
	 * The money free to spend: the available money minus the locked money.
	 */
	public long getUnLockedMoney() {
		return getCurrentAvailableMoney() - lockedMoney;
	}

	/**
	 * Replaces the locked amount, e.g. when another number of cards is selected.
	 */
	public void setLockedMoney(long lockedMoney) {
		this.lockedMoney = lockedMoney;
	}

	public void clearLockedMoney() {
		lockedMoney = 0;
	}
}
