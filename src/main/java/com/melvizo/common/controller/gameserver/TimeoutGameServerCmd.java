package com.melvizo.common.controller.gameserver;

import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.model.GameServerProxy;
import com.melvizo.common.utils.development.Logging;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 * The game server left a request unanswered for too long: the connection is dropped, which
 * raises the connection-lost dialog.
 */
public class TimeoutGameServerCmd extends CommonBaseSimpleCommand {

	private static final String CMD = "timeout_game_server";
	private static final String TAG = TimeoutGameServerCmd.class.getSimpleName();

	@Override
	public void execute(INotification notification) {
		super.execute(notification);
		Logging.d(TAG, "game server timeout");
		((GameServerProxy) getFacade().retrieveProxy("game_server_proxy")).disconnect();
	}
}
