package com.melvizo.common.controller;

import com.melvizo.common.controller.base.CommonBaseSimpleCommand;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 * Connects to the game server again after the connection was lost. The room config is kept, so
 * joining the lobby again brings the user back into the room they were playing in.
 */
public abstract class ReconnectCmd extends CommonBaseSimpleCommand {

	private static final String CMD = "reconnect_game";

	@Override
	public void execute(INotification notification) {
		super.execute(notification);
		sendNotification("funnel_analytics", null, "ga_reconnecting");
		localPreperation();
		sendNotification("lobby_screen_change_to_connecting");
		sendNotification("start_game_server_connect");
	}

	/**
	 * Drops the game's state that belongs to the lost connection.
	 */
	public abstract void localPreperation();
}
