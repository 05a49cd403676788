package com.melvizo.common.controller.gameserver.connect;

import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.model.AuthServerProxy;
import com.melvizo.common.model.GameServerProxy;
import com.melvizo.common.vo.AuthServerData;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 * Starts a connection series over the game servers the auth server gave, first server first.
 */
public class StartGameServerConnectCmd extends CommonBaseSimpleCommand {

	private static final String CMD = "start_game_server_connect";

	@Override
	public void execute(INotification notification) {
		super.execute(notification);
		AuthServerData authData = ((AuthServerProxy) getFacade().retrieveProxy("auth_server_proxy")).getAuthServerData();
		GameServerProxy gameServerProxy = (GameServerProxy) getFacade().retrieveProxy("game_server_proxy");

		// A connection still open is closed without raising the connection-lost dialog.
		if (gameServerProxy.isConnected()) {
			gameServerProxy.disconnectVerification();
		}
		gameServerProxy.initializeServersInfo(authData.getSmartFoxServers(), authData.getBlueBoxServers());
		sendNotification("game_server_connect");
	}
}
