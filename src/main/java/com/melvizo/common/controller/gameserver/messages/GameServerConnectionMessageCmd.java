/*
 * Turns a connection result into the next step of the connect chain: success leads on to the
 * login, and failure leads to the next server through GameServerRetryCmd.
 */
package com.melvizo.common.controller.gameserver.messages;

import com.melvizo.common.controller.gameserver.messages.base.GameServerMessageBaseCmd;
import com.melvizo.common.utils.development.Logging;

import it.gotoandplay.smartfoxclient.data.SFSObject;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 * The game server's answer to a connection attempt ("success" param).
 */
public class GameServerConnectionMessageCmd extends GameServerMessageBaseCmd {

	private final static String CMD = "game_server_connection_message";
	private final static String TAG = GameServerConnectionMessageCmd.class.getSimpleName();

	@Override
	public void execute(INotification note) {
		super.execute(note);
		SFSObject body = (SFSObject) note.getBody();

		// Boolean.TRUE.equals treats a missing or non-Boolean success value as a failure, so only
		// a true Boolean leads to the login.
		if (Boolean.TRUE.equals(body.get("success"))) {
			sendNotification("game_server_connect_ok");
		} else {
			Logging.d(TAG, "connection failed: " + body.getString("error"));
			sendNotification("game_server_retry");
		}
	}
}
