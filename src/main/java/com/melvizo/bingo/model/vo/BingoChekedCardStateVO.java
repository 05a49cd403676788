/*
 * Holds one card's id and the set of numbers marked on it; the set ignores duplicate marks, and
 * setCheckedNumbers adds a single number instead of replacing the set.
 */
package com.melvizo.bingo.model.vo;

import java.util.HashSet;

public class BingoChekedCardStateVO {
	private int cid;
	
	private HashSet<Integer> checkedNumbers = new HashSet<Integer>();
	
	public int getCid() {
		return cid;
	}
	public void setCid(int cid) {
		this.cid = cid;
	}
	public HashSet<Integer> getCheckedNumbers() {
		return checkedNumbers;
	}
	
	public void setCheckedNumbers(Integer checkedNumber) {
		this.checkedNumbers.add(checkedNumber);
	}
	
	public void removeCheckedNumber(Integer uncheckedNumber){
		checkedNumbers.remove(uncheckedNumber);
	}
	
	public void clearCheckedNumbers(){
		checkedNumbers.clear();
	}
	
}
