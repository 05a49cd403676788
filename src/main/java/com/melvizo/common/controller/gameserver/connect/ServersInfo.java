package com.melvizo.common.controller.gameserver.connect;

/**
 * Which SmartFox and BlueBox server is tried next. Only counts and indices are kept; the server
 * arrays stay in GameServerProxy.
 */
public class ServersInfo {

	private final int smartFoxCount;
	private final int blueBoxCount;
	private int smartFoxIndex = 0;
	private int blueBoxIndex = 0;

	public ServersInfo(int smartFoxCount, int blueBoxCount) {
		this.smartFoxCount = smartFoxCount;
		this.blueBoxCount = blueBoxCount;
	}

	public int getSmartFoxIndex() {
		return smartFoxIndex;
	}

	public int getBlueBoxIndex() {
		return blueBoxIndex;
	}

	public boolean hasSmartFoxServer() {
		return smartFoxIndex < smartFoxCount;
	}

	public boolean hasBlueBoxServer() {
		return blueBoxIndex < blueBoxCount;
	}

	public void nextSmartFoxServer() {
		smartFoxIndex++;
	}

	public void nextBlueBoxServer() {
		blueBoxIndex++;
	}
}
