/*
 * Leaves the current game room. It first shows the loading lobby screen. If a room config proxy is
 * registered, it passes null to saveCurrentConfig. It then asks the game server proxy to send the
 * leave request.
 */
package com.melvizo.common.controller;

import com.melvizo.common.abc.ProxyNames;
import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.model.GameServerProxy;
import com.melvizo.common.model.RoomConfigProxy;
import com.melvizo.common.utils.development.Logging;

import org.puremvc.java.multicore.interfaces.INotification;
import org.puremvc.java.multicore.patterns.facade.Facade;

public class LeaveGameRoomCmd extends CommonBaseSimpleCommand
{
	private static final String CMD = "leave_game_room";
	private static final String TAG = "LeaveGameRoomCmd";
	
	@Override  
    public void execute( INotification notification ) 
	{
		super.execute(notification);
		
		Facade facade = getFacade(); 
		
		sendNotification("display_loading_lobby");		

		Logging.d(TAG, "Leaving room");
		
		// The guard lets this command run when no room config proxy was ever registered.
		if (facade.hasProxy(ProxyNames.GAME_ROOM_CONFIG_PROXY))
		{
			RoomConfigProxy roomConfigProxy = (RoomConfigProxy) facade.retrieveProxy(ProxyNames.GAME_ROOM_CONFIG_PROXY);
			roomConfigProxy.saveCurrentConfig(null);
		}
		
		// The game server proxy has no hasProxy guard, so it must be registered before this
		// command runs.
		GameServerProxy gameServerProxy = (GameServerProxy) facade.retrieveProxy(ProxyNames.GAME_SERVER_PROXY);
		gameServerProxy.requestLeaveRoom();
	}
}
