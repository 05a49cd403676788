/*
 * Once the connection is open, the login request goes on to GameServerLoginCmd, which sends the
 * auth server's cid and csig to the game server.
 */
package com.melvizo.common.controller.gameserver.connect;

import com.melvizo.common.controller.base.CommonBaseSimpleCommand;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 * Connected to a game server: log in to it.
 */
public class GameServerConnectOkCmd extends CommonBaseSimpleCommand {

	private static final String CMD = "game_server_connect_ok";

	@Override
	public void execute(INotification notification) {
		super.execute(notification);
		sendNotification("game_server_request_login");
	}
}
