/*
 * Immutable pair of a game server's numeric id and its IP string, set once by the constructor.
 */
package com.melvizo.common.vo;

import com.melvizo.common.vo.base.BaseVO;

public class GameServerData extends BaseVO {

	private final int id;
	private final String ip;

	public GameServerData(int id, String ip) {
		this.id = id;
		this.ip = ip;
	}

	public int getId() {
		return id;
	}

	public String getIp() {
		return ip;
	}
}
