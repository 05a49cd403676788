/*
 * Wraps a list of per-card results and lets a missed-daub array be attached by card id.
 */
package com.melvizo.bingo.vo;

import java.util.List;

public class CardsResultVO {

	private List<CardResultVO> cardResultVOs;
	
	public CardsResultVO(List<CardResultVO> cardResultVOs){
		this.cardResultVOs = cardResultVOs;
	}

	public List<CardResultVO> getCardResultVO() {
		return cardResultVOs;
	}
	
	/**
	 * Sets the array on every entry with a matching id, not just the first; an unknown id changes
	 * nothing.
	 */
	public void setDaubMissById(int cid, int[] daubMiss){
		for (CardResultVO vo : cardResultVOs) {
			if(cid == vo.getCid()){
				vo.setDaubMiss(daubMiss);
			}
		}
	}
	
}
