package com.melvizo.common.controller.gameserver;

import com.melvizo.common.CommonApplicationFacade;
import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.model.GameServerProxy;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 * The user logged in somewhere else: the connection is closed quietly, so that only the kick
 * dialog (shown by DialogsMediator) remains, and nothing pending fires.
 */
public class MultizoneKickCmd extends CommonBaseSimpleCommand {

	private static final String CMD = "multizone_kick";

	@Override
	public void execute(INotification notification) {
		super.execute(notification);
		GameServerProxy gameServerProxy = (GameServerProxy) getFacade().retrieveProxy("game_server_proxy");
		gameServerProxy.clearTimeOutTimers();
		gameServerProxy.disconnectVerification();
		((CommonApplicationFacade) getFacade()).clearDelayedNotifications();
	}
}
