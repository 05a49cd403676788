package com.melvizo.common.controller.gameserver.connect;

import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.model.GameServerProxy;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 * Connects to the current SmartFox server, then to the BlueBox servers once every SmartFox
 * server has failed. With none left the connection has failed.
 */
public class GameServerConnectCmd extends CommonBaseSimpleCommand {

	private static final String CMD = "game_server_connect";

	@Override
	public void execute(INotification notification) {
		super.execute(notification);
		GameServerProxy gameServerProxy = (GameServerProxy) getFacade().retrieveProxy("game_server_proxy");
		ServersInfo serversInfo = gameServerProxy.getServersInfo();

		if (serversInfo.hasSmartFoxServer()) {
			gameServerProxy.connectSmartFox(gameServerProxy.getSmartFoxServers()[serversInfo.getSmartFoxIndex()]);
		} else if (serversInfo.hasBlueBoxServer()) {
			// connectBlueBox moves on to the next BlueBox server itself.
			gameServerProxy.connectBlueBox(gameServerProxy.getBlueBoxServers()[serversInfo.getBlueBoxIndex()]);
		} else {
			sendNotification("game_server_connect_failed");
		}
	}
}
