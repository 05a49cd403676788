/*
 * Reads the message text from the SFSObject body and wraps it in a DialogVO for the managed admin
 * message dialog.
 */
package com.melvizo.common.controller.gameserver.messages;

import com.melvizo.common.controller.gameserver.messages.base.GameServerMessageBaseCmd;
import com.melvizo.common.vo.DialogVO;

import it.gotoandplay.smartfoxclient.data.SFSObject;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 * Shows an administrator or moderator message ("message" param) in the admin message dialog.
 */
public class GameServerAdminMessageCmd extends GameServerMessageBaseCmd {

	private final static String CMD = "game_server_admin_message";

	@Override
	public void execute(INotification note) {
		super.execute(note);
		// The body must be an SFSObject, since any other type fails this cast with a
		// ClassCastException.
		SFSObject body = (SFSObject) note.getBody();
		sendNotification("manage_dialog_admin_message", new DialogVO(body.getString("message")));
	}
}
