package com.melvizo.common.model.game;

import com.melvizo.common.model.base.CommonBaseProxy;
import com.melvizo.common.vo.state.GameStateVO;

/**
 * State of the screen shown, set with each screen change. UNDEFINED until the first screen.
 */
public class GameStateProxy extends CommonBaseProxy {

	public GameStateProxy(String proxyName) {
		super(proxyName, new GameStateVO());
	}

	private GameStateVO getGameStateVO() {
		return (GameStateVO) getData();
	}

	public GameStateVO.State getState() {
		return getGameStateVO().getState();
	}

	public void setState(GameStateVO.State state) {
		getGameStateVO().setState(state);
	}
}
