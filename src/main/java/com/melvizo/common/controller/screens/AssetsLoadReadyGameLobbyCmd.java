package com.melvizo.common.controller.screens;

import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.vo.state.screen.LobbyScreenStateVO;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 * Back from a game, the lobby assets are loaded and the lobby room is joined: show the main
 * lobby.
 */
public class AssetsLoadReadyGameLobbyCmd extends CommonBaseSimpleCommand {

	private static final String CMD = "asset_load_ready_game2lobby";

	@Override
	public void execute(INotification notification) {
		super.execute(notification);
		sendNotification("display_lobby", new LobbyScreenStateVO(100000));
	}
}
