/*
 * Wraps a list of cards and looks cards up by card id.
 */
package com.melvizo.bingo.vo;

import java.util.List;

public class CardsVO {
	
	private List<CardVO> cardVOs;
	
	public CardsVO(List<CardVO> cardVOs){
		this.cardVOs = cardVOs;
	}
	
	public List<CardVO> getCardVOs() {
		return cardVOs;
	}
	
	/**
	 * Scans in list order and returns the first card with the id, or null when none matches.
	 */
	public CardVO getCardVoById(int cid){
		for (CardVO card : cardVOs) {
			if(cid == card.getCid()){
				return card;
			}
		}
		return null;
	}

}
