package com.melvizo.common.controller.screens;

import com.melvizo.common.controller.base.CommonBaseSimpleCommand;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 * The game assets are loaded and the room state is known: show the game.
 */
public class ReadyLobbyGameCmd extends CommonBaseSimpleCommand {

	private static final String CMD = "asset_load_ready_lobby2game";

	@Override
	public void execute(INotification notification) {
		super.execute(notification);
		sendNotification("display_game");
	}
}
