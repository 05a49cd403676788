package com.melvizo.common.vo;

import com.melvizo.common.vo.base.BaseVO;

import java.util.ArrayList;
import java.util.List;

/**
 * The game rooms of a room list update; empty until set.
 */
public class RoomListUpdate extends BaseVO {

	private ArrayList<GameRoomVO> gameRooms = new ArrayList<GameRoomVO>();

	public ArrayList<GameRoomVO> getGameRooms() {
		return gameRooms;
	}

	public void setGameRooms(List<GameRoomVO> gameRooms) {
		this.gameRooms = new ArrayList<GameRoomVO>(gameRooms);
	}
}
