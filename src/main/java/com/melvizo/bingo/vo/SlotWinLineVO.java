/*
 * Immutable pair of a line value and a streak value for a slot win.
 */
package com.melvizo.bingo.vo;

public class SlotWinLineVO {
	private int line;
	private int streak;
	
	public SlotWinLineVO(int line, int streak) {
		super();
		this.line = line;
		this.streak = streak;
	}

	public int getLine() {
		return line;
	}

	public int getStreak() {
		return streak;
	}
}
