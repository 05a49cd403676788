/*
 * A mutable room record, filled field by field through setters after the default constructor. Its
 * natural order compares minimum bets only.
 */
package com.melvizo.common.vo;

import com.melvizo.common.vo.base.BaseVO;

import java.util.HashMap;
import java.util.Map;

/**
 * A room of the game server's room list. Rooms sort by minimum bet, cheapest first.
 */
public class GameRoomVO extends BaseVO implements Comparable<GameRoomVO> {

	private String name;
	private int id;
	private long minBet;
	private long maxBuyIn;
	private long experience;
	private int achievementLevel;
	private String gameType;
	/** Achievement level to the amount needed at it. */
	private Map<Integer, Integer> locks = new HashMap<Integer, Integer>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public long getMinBet() {
		return minBet;
	}

	public void setMinBet(long minBet) {
		this.minBet = minBet;
	}

	public void setMaxBuyIn(long maxBuyIn) {
		this.maxBuyIn = maxBuyIn;
	}

	public long getExperience() {
		return experience;
	}

	public void setExperience(long experience) {
		this.experience = experience;
	}

	public int getAchievementLevel() {
		return achievementLevel;
	}

	public void setAchievementLevel(int achievementLevel) {
		this.achievementLevel = achievementLevel;
	}

	public String getGameType() {
		return gameType;
	}

	public void setGameType(String gameType) {
		this.gameType = gameType;
	}

	public Map<Integer, Integer> getLocks() {
		return locks;
	}

	/**
	 * Replaces the map outright; passing null makes getLocks return null instead of the initial
	 * empty map.
	 */
	public void setLocks(Map<Integer, Integer> locks) {
		this.locks = locks;
	}

	@Override
	public int compareTo(GameRoomVO other) {
		// Compares minBet alone, so two different rooms with equal bets compare as 0. For example,
		// bets of 100 and 500 give -1 for the first room. The result comes from comparisons rather
		// than subtraction, so large bets cannot overflow it.
		return minBet < other.minBet ? -1 : (minBet == other.minBet ? 0 : 1);
	}
}
