package com.melvizo.common.controller.gameserver.connect;

import com.melvizo.common.controller.base.CommonBaseSimpleCommand;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 * No game server could be reached. The connection-lost dialog lets the user reconnect.
 */
public class GameServerConnectFailedCmd extends CommonBaseSimpleCommand {

	private static final String CMD = "game_server_connect_failed";

	@Override
	public void execute(INotification notification) {
		super.execute(notification);
		sendNotification("managed_dialog_game_server_connection_lost_message");
	}
}
