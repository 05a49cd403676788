/*
 * Before reconnecting, the bingo game discards its room state proxy.
 */
package com.melvizo.bingo.controller;

import com.melvizo.common.controller.ReconnectCmd;

public class BingoReconnectCmd extends ReconnectCmd {

	@Override
	public void localPreperation() {
		getFacade().removeProxy("room_state_proxy");
	}
}
