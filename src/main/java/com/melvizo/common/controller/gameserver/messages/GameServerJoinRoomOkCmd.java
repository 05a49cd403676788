package com.melvizo.common.controller.gameserver.messages;

import com.melvizo.common.controller.gameserver.messages.base.GameServerMessageBaseCmd;
import com.melvizo.common.model.RoomConfigProxy;
import com.melvizo.common.model.game.GameStateProxy;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.vo.AnalyticsVO;
import com.melvizo.common.vo.state.GameStateVO;

import it.gotoandplay.smartfoxclient.data.Room;
import it.gotoandplay.smartfoxclient.data.SFSObject;
import it.gotoandplay.smartfoxclient.data.SFSVariable;

import org.apache.commons.lang3.StringUtils;
import org.puremvc.java.multicore.interfaces.INotification;
import org.puremvc.java.multicore.patterns.facade.Facade;

/**
 * Based class for joining the room on the game server.
 *
 */
public abstract class GameServerJoinRoomOkCmd extends GameServerMessageBaseCmd
{

	/**
	 * The name of this command (also the notification that it subscribes to)
	 */
	private final static String CMD = "game_server_join_room_message";
	private final static String TAG = GameServerJoinRoomOkCmd.class.getSimpleName();

	/**
	 * If there is a room config for the client then request that room again
	 */
	protected boolean isHandleReconnection() {
		// Returns true only when a stored room config was re-requested through "room_clicked"; the
		// caller then skips showing the main lobby screen.
		Facade facade = getFacade();

		RoomConfigProxy roomConfigProxy = (RoomConfigProxy) facade.retrieveProxy("game_room_config_proxy");
		
		// Check if the player has an armed room to join
		if (roomConfigProxy.hasConfig()) {
			sendNotification("room_clicked", roomConfigProxy.getRoomConfig());
			return true;
		}
		
		return false;
	}

	@Override
	public void execute(INotification note) {
		super.execute(note);
		Logging.e(TAG, "join room ok");
		
		// Get the room from the notification
		SFSObject body = (SFSObject)note.getBody();
		Room room = (Room)body.get("room");

		if (room != null) {
			// Check if the room is a game or lobby room
			SFSVariable gameTypeVal = room.getVariable("GameType");

			// A room with no "GameType" variable is treated as the lobby.
			if (gameTypeVal == null) {
				Logging.d(TAG, "join lobby room");

				atLobby();

				Facade facade = getFacade();
				
				GameStateProxy gameStateProxy = (GameStateProxy)facade.retrieveProxy("game_state_proxy");

				// Check if we need to display the loading screen when returning to the main screen
				if (gameStateProxy.getState().equals(GameStateVO.State.GAME)) {
					// The loading screen is shown only when returning from a game, not on first
					// lobby entry.
					sendNotification("display_loading_lobby");
				}
				
				// Allow the lobby screen to display
				Logging.d(TAG, "sfs ready - should allow to display lobby screen");
				// This is sent before the reconnection check, so it goes out on every lobby join.
				sendNotification("lobby_display_allowed");

				if (!isHandleReconnection()) {
					// Display the main screen
					sendNotification("lobby_screen_change_to_main");
					// This hook runs only when no reconnection was started; by default it does
					// nothing.
					atLobbyEnd();
				}

			} else {
				Logging.d(TAG, "join game room");

				atGame(room);
				String roomName = room.getName();
				if (StringUtils.isEmpty(roomName)){
					// A null or empty room name is reported as "undefined".
					roomName = "undefined";
				}
				sendNotification("funnel_analytics",
						new AnalyticsVO.Builder()
						.set("room_name", roomName)
						.build(),
						"ga_game_displayed");

			}
		} else {
			// When the room is null, neither atLobby nor atGame is called.
			sendNotification("join_room_error", "Error when trying to join room... room is null");
		}
	}

	/**
	 * Called when a game room was joined.
	 *
	 * @param room
	 */
	protected abstract void atGame(Room room);

	protected void atLobbyEnd(){

	}

	protected abstract void atLobby();
}
