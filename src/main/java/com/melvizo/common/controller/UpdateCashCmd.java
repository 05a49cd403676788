package com.melvizo.common.controller;

import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.model.GameUserProxy;
import com.melvizo.common.vo.CashVO;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 * Applies a cash change (the CashVO body) to the user's money and tells the views the new amount
 * with "money_updated".
 */
public class UpdateCashCmd extends CommonBaseSimpleCommand {

	private static final String CMD = "cash_update";

	@Override
	public void execute(INotification notification) {
		super.execute(notification);
		CashVO cashVO = (CashVO) notification.getBody();
		GameUserProxy gameUserProxy = (GameUserProxy) getFacade().retrieveProxy("game_user_proxy");

		if (cashVO.getType() == CashVO.eCashUpdateType.UPDATE_AMOUNT_TOTAL) {
			// The server's total wins over the local count.
			gameUserProxy.setCurrentAvailableMoney(cashVO.getTotal());
		} else {
			// UPDATE_AMOUNT adds a win, SET_AMOUNT takes a (negative) stake off at once.
			gameUserProxy.setCurrentAvailableMoney(gameUserProxy.getCurrentAvailableMoney() + cashVO.getAmount());
		}
		sendNotification("money_updated", gameUserProxy.getCurrentAvailableMoney());
	}
}
