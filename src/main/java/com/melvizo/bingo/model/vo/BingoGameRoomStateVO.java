/*
 * Keeps the marked-number state of each card in one room, looked up by card id.
 */
package com.melvizo.bingo.model.vo;

import java.util.HashSet;

public class BingoGameRoomStateVO {

	private int roomId;
	private HashSet<BingoChekedCardStateVO> lstRoomCards = new HashSet<BingoChekedCardStateVO>();
	
	public int getRoomId() {
		return roomId;
	}
	
	public void setRoomId(int roomId) {
		this.roomId = roomId;
	}
	
	public HashSet<BingoChekedCardStateVO> getLstRoomCards() {
		return lstRoomCards;
	}
	
	public void addRoomCards(BingoChekedCardStateVO lstRoomCards) {
		this.lstRoomCards.add(lstRoomCards);
	}
	
	/**
	 * A card id not in the set yields a fresh empty state that is not stored, so addRoomCards must
	 * be called to keep it.
	 */
	public BingoChekedCardStateVO getCurrentCard(int initId){
		for(BingoChekedCardStateVO state : lstRoomCards){
			if(state.getCid() == initId){
				return state;
			}
		}
		BingoChekedCardStateVO newState = new BingoChekedCardStateVO();
		newState.setCid(initId);
		return newState;
	}
	
	/**
	 * Empties each card's marked numbers but keeps the cards themselves in the set.
	 */
	public void clearRoomCards(){
		for(BingoChekedCardStateVO state : lstRoomCards){
			state.clearCheckedNumbers();
		}
	}
}
