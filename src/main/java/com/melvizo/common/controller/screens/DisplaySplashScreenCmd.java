package com.melvizo.common.controller.screens;

import com.melvizo.common.controller.screens.base.PrepareGameViewBaseCmd;
import com.melvizo.common.vo.state.GameStateVO;

/**
 * Shows the splash screen, which loads the first assets.
 */
public class DisplaySplashScreenCmd extends PrepareGameViewBaseCmd {

	private static final String CMD = "display_splash_view";

	@Override
	public eScreenType getScreenType() {
		return eScreenType.SPLASH;
	}

	@Override
	protected GameStateVO.State getGameState() {
		return GameStateVO.State.SPLASH;
	}

	/**
	 * Nothing is loaded yet: the splash loader loads the general and lobby assets itself.
	 */
	@Override
	public String[] assetsNameDescriber() {
		return new String[] {};
	}
}
