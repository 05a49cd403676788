/*
 * Handles server error messages. A one-field message is shown as a generic error dialog carrying
 * that field as its text. A full message needs five fields, with the text at index 2, the title at
 * 3 and a numeric reason code at 4. A subclass first gets the chance to consume the error through
 * isHandledLocally, and only unconsumed codes reach the shared handling in the switch.
 */
package com.melvizo.common.controller.gameserver.messages.extension;

import android.os.Bundle;

import com.melvizo.common.controller.gameserver.messages.extension.base.SfsStringExtensionBaseCmd;
import com.melvizo.common.model.GameServerProxy;
import com.melvizo.common.model.RoomConfigProxy;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.vo.DialogVO;

public abstract class SfsErrorCmd extends SfsStringExtensionBaseCmd {

	private static final String CMD = "sfs_error_message";
	private static final String TAG = SfsErrorCmd.class.getSimpleName();

	/**
	 * Reason codes as sent at index 4 of the message; only those used in handleData's switch have
	 * shared behaviour here.
	 */
	protected static final int ERROR_ID_NOT_ENOUGH_MONEY				= 1;
	protected static final int ERROR_ID_DB_SIT_ISSUE					= 2;
	protected static final int ERROR_ID_CHAT_BAN						= 3;
	protected static final int ERROR_ID_INVENTORY_FULL					= 5;
	protected static final int ERROR_ID_NOT_ENOUGH_LUCKY_COINS			= 6;
	protected static final int ERROR_ID_CANT_GET_FREE_500				= 7;
	protected static final int ERROR_ID_CANT_USE_ACTION_WHILE_SITTING	= 7;
	protected static final int ERROR_ID_CANT_INVITE_USER				= 8;
	protected static final int ERROR_ID_CANT_JOIN_FRIEND				= 9;
	protected static final int ERROR_ID_INVENTORY_ITEM_UNAVAILABLE		= 10;
	protected static final int ERROR_ID_WIELD_ITEM_FAILED				= 11;
	protected static final int ERROR_ID_SEAT_UNAVAILABLE				= 12;
	protected static final int ERROR_ID_TOURNAMENT_CANT_UNREGISTER		= 13;
	protected static final int ERROR_ID_TOURNAMENT_CANT_REGISTER		= 14;
	protected static final int ERROR_ID_TOURNAMENT_REDIRECT_ALERT		= 15;
	protected static final int ERROR_ID_TOURNAMENT_RESCHEDULE			= 16;
	protected static final int ERROR_ID_ROOM_DOES_EXIST					= 17;

	protected static final int ERROR_ID_ADMIN_ISSUE						= 100;
	
	@Override
	public void handleData(String[] data) {
		if (data.length == 1) {
			Bundle bundle = new Bundle();
			bundle.putCharSequence("title", "An unexpected error has occured...");
			bundle.putCharSequence("message", data[0]);
			sendNotification("managed_dialog_server_wrong_data", new DialogVO(bundle));
			return;
		}
		
		// Messages with two to four fields carry no reason code and are ignored.
		if (data.length < 5) {
			return;
		}
		String msg = data[2];
		String title = data[3];
		// A non-numeric reason code makes parseInt throw NumberFormatException before any handling
		// runs.
		int errorBaseRsn = Integer.parseInt(data[4]);
		Logging.d(TAG, title + " - " + msg);

		if (isHandledLocally(errorBaseRsn, title, msg)) {
			Logging.d(TAG, "logged locally at game");
			return;
		}
		
		switch (errorBaseRsn) {
		case ERROR_ID_INVENTORY_FULL:
			sendNotification("notify_with_message", msg);
			break;
		// Code 7 opens the free-500-over dialog with the server's title and text.
		case ERROR_ID_CANT_GET_FREE_500:
			Bundle bundle = new Bundle();
			bundle.putCharSequence("title", title);
			bundle.putCharSequence("message", msg);
			sendNotification("managed_dialog_free_500_over", new DialogVO(bundle));
			break;
		// For codes 12 and 1 the playing room and the saved room config are cleared before the
		// game server connection is closed. A missing room config proxy skips only the clearing.
		case ERROR_ID_SEAT_UNAVAILABLE:
		case ERROR_ID_NOT_ENOUGH_MONEY:
			RoomConfigProxy roomConfigProxy = (RoomConfigProxy)getFacade().retrieveProxy("game_room_config_proxy");
			if (roomConfigProxy != null) {
				roomConfigProxy.removePlayingRoom();
				roomConfigProxy.saveCurrentConfig(null);
			}
			((GameServerProxy)getFacade().retrieveProxy("game_server_proxy")).disconnect();
			break;
		default:
			break;
		}
	}

	/**
	 * Returns true when the subclass has fully dealt with the error, which suppresses the shared
	 * handling.
	 */
	protected abstract boolean isHandledLocally(int errorBaseRsn, String title, String msg);
}
