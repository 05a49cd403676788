package com.melvizo.common.controller.screens;

import com.melvizo.common.controller.screens.base.PrepareGameViewBaseCmd;
import com.melvizo.common.vo.state.GameStateVO;

/**
 * Shows the game room; the room'\''s textures are added by the base.
 */
public class DisplayGameCmd extends PrepareGameViewBaseCmd {

	private static final String CMD = "display_game";

	@Override
	public eScreenType getScreenType() {
		return eScreenType.GAME;
	}

	@Override
	protected GameStateVO.State getGameState() {
		return GameStateVO.State.GAME;
	}

	@Override
	public String[] assetsNameDescriber() {
		return new String[] { GENERAL, GAME };
	}
}
