package com.melvizo.bingo.vo;

/**
 * Holds information about Bingo card.
 */
public class CardVO {
	/**
	 * Marks a missing number on a card.
	 */
	public static final int MMISSING_NUMBER = -1;
	/**
	 * Cells holding MMISSING_NUMBER mark a missing number. The constructor does not check the
	 * array's shape.
	 */
	public static final int NUMBERS_PER_LINE = 5;
	
	/**
	 * 2 dimension array int values of card. It is 5 x 5.  
	 */
	private int[][] bingoNumbers;
	/**
	 * Bonuses of card.
	 */
	private int[] bonuses;
	/**
	 * Id of current card. 
	 */
	private int cid;
	
	public CardVO(int[][] bingoNumbers, int[] bonuses, int cid) {
		this.bingoNumbers = bingoNumbers;
		this.bonuses = bonuses;
		this.cid = cid;
	}

	public int getCid() {
		return cid;
	}


	public int[][] getBingoNumbers() {
		return bingoNumbers;
	}

	public int[] getBonuses() {
		return bonuses;
	}
}
