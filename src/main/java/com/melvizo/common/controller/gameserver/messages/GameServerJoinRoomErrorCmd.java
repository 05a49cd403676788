package com.melvizo.common.controller.gameserver.messages;

import com.melvizo.common.controller.gameserver.messages.base.GameServerMessageBaseCmd;

import it.gotoandplay.smartfoxclient.data.SFSObject;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 * The game server refused to join a room ("error" param); handled as a join room error.
 */
public class GameServerJoinRoomErrorCmd extends GameServerMessageBaseCmd {

	private final static String CMD = "game_server_join_room_error_message";

	@Override
	public void execute(INotification note) {
		super.execute(note);
		SFSObject body = (SFSObject) note.getBody();
		sendNotification("join_room_error", body.getString("error"));
	}
}
