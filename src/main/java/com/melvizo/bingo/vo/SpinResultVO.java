/*
 * Mutable result of a slot spin: win amount, total money, winning lines, symbol names and
 * experience gained. The no-argument constructor leaves the arrays null and the numbers zero until
 * setters fill them.
 */
package com.melvizo.bingo.vo;

public class SpinResultVO {
	
	private long winResult;
	
	private long totMoney;
	
	private SlotWinLineVO[] slotWinLineVOs;
	
	private String[] symbols;
	
	private long experienceGained;
	
	public SpinResultVO() {
		
	}
	
	/**
	 * Stores the array that getSymbols returns; the setter and getter names differ.
	 */
	public void setSymbolNames(String[] symbols) {
		this.symbols = symbols;
	}

	public long getWinResult() {
		return winResult;
	}

	public void setWinResult(long winResult) {
		this.winResult = winResult;
	}
	
	public String[] getSymbols(){
		return symbols;
	}
		
	public SlotWinLineVO[] getWinLines(){
		return slotWinLineVOs;
	}
	
	public void setWinLines(SlotWinLineVO[] slotWinLineVOs){
		this.slotWinLineVOs = slotWinLineVOs;
	}

	public final long getExperienceGained() {
		return experienceGained;
	}

	public final void setExperienceGained(long experienceGained) {
		this.experienceGained = experienceGained;
	}

	/**
	 * Reads totMoney, the field written by setTotalMoney; the getter is final but setTotalMoney is
	 * not.
	 */
	public final long getTotalMoney() {
		return totMoney;
	}

	public void setTotalMoney(long totalMoney) {
		this.totMoney = totalMoney;
	}
}
