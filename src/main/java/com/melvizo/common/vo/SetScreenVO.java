package com.melvizo.common.vo;

import com.melvizo.common.controller.screens.base.PrepareGameViewBaseCmd;
import com.melvizo.common.vo.state.GameStateVO;
import com.melvizo.common.vo.state.screen.ScreenStateBaseVO;

/**
 * What a screen change needs: the screen's state, the assets it uses, its type and the game state
 * it makes active.
 */
public class SetScreenVO {

	private final ScreenStateBaseVO screenState;
	private final String[] assetsPaths;
	private final PrepareGameViewBaseCmd.eScreenType screenType;
	private final GameStateVO.State state;

	public SetScreenVO(ScreenStateBaseVO screenState, String[] assetsPaths, PrepareGameViewBaseCmd.eScreenType screenType, GameStateVO.State state) {
		this.screenState = screenState;
		this.assetsPaths = assetsPaths;
		this.screenType = screenType;
		this.state = state;
	}

	public ScreenStateBaseVO getScreenState() {
		return screenState;
	}

	public String[] getAssetsPaths() {
		return assetsPaths;
	}

	public PrepareGameViewBaseCmd.eScreenType getScreenType() {
		return screenType;
	}

	public GameStateVO.State getState() {
		return state;
	}
}
