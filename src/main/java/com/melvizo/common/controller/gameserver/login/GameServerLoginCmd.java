package com.melvizo.common.controller.gameserver.login;

import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.model.AuthServerProxy;
import com.melvizo.common.model.GameServerProxy;
import com.melvizo.common.vo.AuthServerData;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 * Logs in to the connected game server with the user's game id and signature. The server answers
 * "sfs_login_ok" or "sfs_login_error".
 */
public class GameServerLoginCmd extends CommonBaseSimpleCommand {

	private static final String CMD = "game_server_request_login";

	@Override
	public void execute(INotification notification) {
		super.execute(notification);
		AuthServerData authData = ((AuthServerProxy) getFacade().retrieveProxy("auth_server_proxy")).getAuthServerData();
		sendNotification("funnel_analytics", null, "ga_sfs_login_start");
		((GameServerProxy) getFacade().retrieveProxy("game_server_proxy")).requestLogin(authData.getCid(), authData.getCsig());
	}
}
