/*
 * Handles a room-variable update from the game server. After the base command runs, it reads the
 * room from the message body. If that room has a variable "p", it forwards the variable's raw
 * string value in an update_bonus_data notification.
 */
package com.melvizo.common;

import com.melvizo.common.controller.gameserver.messages.base.GameServerMessageBaseCmd;

import it.gotoandplay.smartfoxclient.data.Room;
import it.gotoandplay.smartfoxclient.data.SFSObject;

import org.puremvc.java.multicore.interfaces.INotification;

public class GameServerVarUpdateMessageCmd extends GameServerMessageBaseCmd {

	private static final String CMD = "game_server_room_var_update_message";
	private static final String TAG = "GameServerVarUpdateMessageCmd";
 
	@Override
	public void execute(INotification notification) {
		super.execute(notification);
		
		SFSObject data = (SFSObject)notification.getBody();
		
		Room room = (Room) data.get("room");
		if(room!=null && room.getVariable("p")!=null){
			String newVar = room.getVariable("p").getValue();
			String[] progression = newVar.split(",");
			if(progression == null){
				return;
			}

			sendNotification("update_bonus_data", newVar);
		}
	}
	
}
