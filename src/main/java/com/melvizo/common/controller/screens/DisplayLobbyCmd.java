package com.melvizo.common.controller.screens;

import com.melvizo.common.controller.screens.base.PrepareGameViewBaseCmd;
import com.melvizo.common.vo.state.GameStateVO;

/**
 * Shows the lobby in the state given as the body (connecting or main).
 */
public class DisplayLobbyCmd extends PrepareGameViewBaseCmd {

	private static final String CMD = "display_lobby";

	@Override
	public eScreenType getScreenType() {
		return eScreenType.LOBBY;
	}

	@Override
	protected GameStateVO.State getGameState() {
		return GameStateVO.State.LOBBY;
	}

	@Override
	public String[] assetsNameDescriber() {
		return new String[] { GENERAL, LOBBY };
	}
}
