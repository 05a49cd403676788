package com.melvizo.common.controller.gameserver.messages;

import com.melvizo.common.controller.gameserver.messages.base.GameServerMessageBaseCmd;
import com.melvizo.common.model.AuthServerProxy;
import com.melvizo.common.model.ChatProxy;
import com.melvizo.common.vo.ChatInfoDataVO;

import it.gotoandplay.smartfoxclient.data.SFSObject;
import it.gotoandplay.smartfoxclient.data.User;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 * A public chat message in the room ("message" and "sender" params) joins the conversation, which
 * goes to the chat views.
 */
public class GameServerChatCmd extends GameServerMessageBaseCmd {

	private final static String CMD = "game_server_public_chat_message";

	@Override
	public void execute(INotification note) {
		super.execute(note);
		SFSObject body = (SFSObject) note.getBody();
		User sender = (User) body.get("sender");
		String senderName = sender == null ? "" : sender.getName();
		// The game server knows the player by the name used to log in.
		String userName = ((AuthServerProxy) getFacade().retrieveProxy("auth_server_proxy")).getAuthServerData().getCid();

		ChatProxy chatProxy = (ChatProxy) getFacade().retrieveProxy("chat_proxy");
		chatProxy.addMessage(new ChatInfoDataVO(senderName, body.getString("message"), senderName.equals(userName)));
		sendNotification("update_chat_conversation", chatProxy.getConversation());
	}
}
