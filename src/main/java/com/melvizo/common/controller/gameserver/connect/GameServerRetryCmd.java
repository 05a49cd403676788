/*
 * Advances the server position kept in ServersInfo, then restarts the connect step, which picks
 * the server or reports failure.
 */
package com.melvizo.common.controller.gameserver.connect;

import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.model.GameServerProxy;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 * The last connection attempt failed: moves on to the next server and connects again.
 */
public class GameServerRetryCmd extends CommonBaseSimpleCommand {

	private static final String CMD = "game_server_retry";

	@Override
	public void execute(INotification notification) {
		super.execute(notification);
		ServersInfo serversInfo = ((GameServerProxy) getFacade().retrieveProxy("game_server_proxy")).getServersInfo();
		// Only the SmartFox index moves here, because connectBlueBox moves the BlueBox index
		// itself. Example: with 2 SmartFox servers, a failure at index 1 makes it 2, and the next
		// connect tries BlueBox.
		if (serversInfo.hasSmartFoxServer()) {
			serversInfo.nextSmartFoxServer();
		}
		sendNotification("game_server_connect");
	}
}
