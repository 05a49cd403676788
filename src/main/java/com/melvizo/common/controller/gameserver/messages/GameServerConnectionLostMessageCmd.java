package com.melvizo.common.controller.gameserver.messages;

import com.melvizo.common.controller.gameserver.messages.base.GameServerMessageBaseCmd;
import com.melvizo.common.model.GameServerProxy;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 * The game server connection was lost: no timeout may fire any more, and the user is offered to
 * reconnect.
 */
public class GameServerConnectionLostMessageCmd extends GameServerMessageBaseCmd {

	private final static String CMD = "game_server_connection_lost_message";

	@Override
	public void execute(INotification note) {
		super.execute(note);
		((GameServerProxy) getFacade().retrieveProxy("game_server_proxy")).clearTimeOutTimers();
		sendNotification("managed_dialog_game_server_connection_lost_message");
	}
}
