/*
 * Holds the state of one bingo room: counts of bingos left, players and cards, the time, called
 * numbers, the player's cards as JSON, prizes for the three ranked places, winners and the slot
 * minimum bet. Most members are plain fields, with a few guarded setters and helpers that change
 * the number list and the bingo count in place.
 */
package com.melvizo.bingo.model.vo;

import com.melvizo.bingo.vo.WinnerVO;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.vo.base.BaseVO;

import java.util.List;

import org.json.JSONArray;

public class RoomStateVO extends BaseVO{

	private static final String TAG = RoomStateVO.class.getSimpleName();
	
	private int bingos;
	private int players;
	private int cards;
	private int time;
	
	private int roomId;

	/**
	 * Null until setNumbers is called, so addNumber and clearNumbers need it set first.
	 */
	private List<Integer> numbers;
	
	private JSONArray myCards;
			
	public static final int NUMBER_OF_RANKED_PLACES = 3;
	
	private int[] prizes = new int[NUMBER_OF_RANKED_PLACES];
	
	private List<WinnerVO> winners;

	private int slotMinBet;
	
	public void setWinners(List<WinnerVO> winners) {
		this.winners = winners;
	}
	
	public List<WinnerVO> getWinnerVos() {
		return winners;
	}
	
	public int[] getPrizes() {
		return prizes;
	}
	
	/**
	 * Copies only the first three values and only when at least three are given: (100, 50, 25, 10)
	 * stores 100, 50, 25, while two values leave the old prizes in place.
	 */
	public void setPrizes(int... prizes){
		if(prizes.length >= NUMBER_OF_RANKED_PLACES){
			System.arraycopy(prizes, 0, this.prizes, 0, NUMBER_OF_RANKED_PLACES);
		}
	}

	public int getBingos() {
		return bingos;
	}

	public void setBingos(int bingos) {
		this.bingos = bingos;
	}

	public int getPlayers() {
		return players;
	}

	public void setPlayers(int players) {
		this.players = players;
	}

	public int getCards() {
		return cards;
	}
	
	public void setCards(int cards) {
		this.cards = cards;
	}

	public int getTime() {
		return time;
	}

	public void setTime(int time) {
		this.time = time;
	}

	public List<Integer> getNumbers() {
		return numbers;
	}

	public void setNumbers(List<Integer> numbers) {
		this.numbers = numbers;
	}
	
	public JSONArray getMyCards() {
		return myCards;
	}

	public void setMyCards(JSONArray myCards) {
		// A null argument is stored as an empty array, so getMyCards returns a non-null array
		// after any call here.
		this.myCards = (myCards == null) ? new JSONArray() : myCards;
	}

	public void addNumber(int number) {
		numbers.add(number);
	}

	public void clearNumbers() {
		numbers.clear();
	}

	public void reduceBingos() {
		bingos--;
		Logging.i(TAG, "reduce bingos " + bingos);
	}

	public int getRoomId() {
		return roomId;
	}

	public void setRoomId(int roomId) {
		this.roomId = roomId;
	}
	
	public int getSlotMinBet() {
		return slotMinBet;
	}
	
	public void setSlotMinBet(int slotMinBet) {
		this.slotMinBet = slotMinBet;
	}
	
}
