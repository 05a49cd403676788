/*
 * Turns the server's money total into a "cash_update" notification that carries both the total and
 * its difference from the money the client counts as available.
 */
package com.melvizo.common.controller.gameserver.messages.extension;

import com.melvizo.common.controller.gameserver.messages.extension.base.SfsStringExtensionBaseCmd;
import com.melvizo.common.model.GameUserProxy;
import com.melvizo.common.vo.CashVO;

/**
 * The user's money as the server counts it: [2] the new total.
 */
public class SfsMoneyUpdateCmd extends SfsStringExtensionBaseCmd {

	private static final String CMD = "sfs_money_update";

	@Override
	public void handleData(String[] data) {
		if (data.length < 3) {
			return;
		}
		long total = Long.parseLong(data[2]);
		GameUserProxy gameUserProxy = (GameUserProxy) getFacade().retrieveProxy("game_user_proxy");
		// Example: the client has 500 and the server sends 650, so the change is 150; a total of
		// 400 would give -100.
		long change = total - gameUserProxy.getCurrentAvailableMoney();
		sendNotification("cash_update", new CashVO(change, total, CashVO.eCashUpdateType.UPDATE_AMOUNT_TOTAL));
	}
}
