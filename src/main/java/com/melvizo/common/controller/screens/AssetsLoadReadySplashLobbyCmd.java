/*
 * Runs when splash and lobby assets have loaded. It swaps in a new timer proxy, asks for the lobby
 * to be displayed, then asks for a remote content check.
 */
package com.melvizo.common.controller.screens;

import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.model.TimerProxy;
import com.melvizo.common.vo.state.screen.LobbyScreenStateVO;

import org.puremvc.java.multicore.interfaces.INotification;
import org.puremvc.java.multicore.patterns.facade.Facade;

public class AssetsLoadReadySplashLobbyCmd extends CommonBaseSimpleCommand {
	private static final String TAG = AssetsLoadReadySplashLobbyCmd.class.getSimpleName();
	private static final String CMD = "asset_load_ready_splash_lobby";
	
	@Override
	public void execute(INotification notification) {
		super.execute(notification);
		
		Facade facade = getFacade();
		// Removing any old timer first means the name maps to the new TimerProxy, so state from an
		// earlier one is not carried over.
		if (facade.hasProxy("timer_proxy")) {
			facade.removeProxy("timer_proxy");
		}

		TimerProxy timer = new TimerProxy("timer_proxy");
		getFacade().registerProxy(timer);

		LobbyScreenStateVO screenStateVO = new LobbyScreenStateVO(100001);
		// Lobby display is requested before the remote content check.
		sendNotification("display_lobby", screenStateVO);

		sendNotification("remote_content_check");
	}
}
