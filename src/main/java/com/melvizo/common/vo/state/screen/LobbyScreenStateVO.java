package com.melvizo.common.vo.state.screen;

/**
 * State of the lobby screen: 100000 shows the main lobby, any other code the connecting view.
 * Two states are equal when their codes are.
 */
public class LobbyScreenStateVO extends ScreenStateBaseVO {

	private final int state;

	public LobbyScreenStateVO(int state) {
		this.state = state;
	}

	public int getState() {
		return state;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof LobbyScreenStateVO && ((LobbyScreenStateVO) o).state == state;
	}

	@Override
	public int hashCode() {
		return state;
	}
}
