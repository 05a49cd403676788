package com.melvizo.common.controller.screens;

import com.melvizo.common.controller.screens.base.PrepareGameViewBaseCmd;
import com.melvizo.common.vo.state.GameStateVO;

/**
 * Shows the loader that swaps the game assets for the lobby assets.
 */
public class DisplayLoaderLobbyScreenCmd extends PrepareGameViewBaseCmd {

	private static final String CMD = "display_loading_lobby";

	@Override
	public eScreenType getScreenType() {
		return eScreenType.LOBBY_LOADER;
	}

	@Override
	protected GameStateVO.State getGameState() {
		return GameStateVO.State.LOBBY_LOADER;
	}
}
