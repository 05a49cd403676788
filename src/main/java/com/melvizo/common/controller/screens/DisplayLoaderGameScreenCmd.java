package com.melvizo.common.controller.screens;

import com.melvizo.common.controller.screens.base.PrepareGameViewBaseCmd;
import com.melvizo.common.vo.state.GameStateVO;

/**
 * Shows the loader that swaps the lobby assets for the game assets.
 */
public class DisplayLoaderGameScreenCmd extends PrepareGameViewBaseCmd {

	private static final String CMD = "display_loading_game";

	@Override
	public eScreenType getScreenType() {
		return eScreenType.GAME_LOADER;
	}

	@Override
	protected GameStateVO.State getGameState() {
		return GameStateVO.State.GAME_LOADER;
	}
}
