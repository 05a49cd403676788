/*
 * Holds the single current application phase; setState changes it, and it starts as UNDEFINED
 * until then.
 */
package com.melvizo.common.vo.state;

import com.melvizo.common.vo.base.BaseVO;

/**
 * Which part of the application is active.
 */
public class GameStateVO extends BaseVO {

	public enum State {
		UNDEFINED, SPLASH, LOBBY_LOADER, LOBBY, GAME_LOADER, GAME
	}

	private State state = State.UNDEFINED;

	public State getState() {
		return state;
	}

	public void setState(State state) {
		this.state = state;
	}
}
