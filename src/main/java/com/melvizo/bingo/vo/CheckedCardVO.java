/*
 * Pairs a card id with the numbers checked on it. The id is fixed after construction, while the
 * checked-number array can be replaced through its setter.
 */
package com.melvizo.bingo.vo;

public class CheckedCardVO {

	private int cardId;
	private int[] checkedNumbers;

	public CheckedCardVO(int cardId, int[] checkedNumbers) {
		this.cardId = cardId;
		this.checkedNumbers = checkedNumbers;
	}

	public int getCardId() {
		return cardId;
	}

	public int[] getCheckedNumbers() {
		return checkedNumbers;
	}
	
	public void setCheckedNumbers(int[] checkedNumbers) {
		this.checkedNumbers = checkedNumbers;
	}

}
