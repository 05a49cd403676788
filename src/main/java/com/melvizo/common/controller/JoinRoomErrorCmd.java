package com.melvizo.common.controller;

import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.model.RoomConfigProxy;
import com.melvizo.common.utils.development.ErrorUtils;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 * A room could not be joined (the String body says why): the error is reported, the room is no
 * longer saved as the one to re-enter, and the main lobby is shown again.
 */
public class JoinRoomErrorCmd extends CommonBaseSimpleCommand {

	private static final String CMD = "join_room_error";
	private static final String TAG = JoinRoomErrorCmd.class.getSimpleName();

	@Override
	public void execute(INotification notification) {
		super.execute(notification);
		ErrorUtils.throwException(TAG, (String) notification.getBody());
		// Back as when leaving a room: the loader unloads the room's assets, then shows the lobby,
		// which the player never left on the server.
		sendNotification("display_loading_lobby");
		RoomConfigProxy roomConfigProxy = (RoomConfigProxy) getFacade().retrieveProxy("game_room_config_proxy");
		roomConfigProxy.removePlayingRoom();
		roomConfigProxy.saveCurrentConfig(null);
		sendNotification("lobby_display_allowed");
	}
}
