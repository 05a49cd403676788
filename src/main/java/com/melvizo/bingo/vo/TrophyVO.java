/*
 * Data for one trophy: parent shelf id, name, tooltip and image names, win count, accumulated
 * price, and two flags. The locked flag has no setter; setNumOfWins sets it. A new trophy starts
 * locked, with zero wins and zero price, and marked as updated.
 */
package com.melvizo.bingo.vo;

import com.melvizo.common.vo.base.BaseVO;

public class TrophyVO extends BaseVO {
	
	private static final String TAG = TrophyVO.class.getSimpleName();
	
	private String parentShelfId;
	private String name;
	private String tooltipName;
	private String imageName;
	private int numOfWins = 0;
	private long totalPrice = 0;
	private boolean isLocked = true;
	/**
	 * False marks the trophy as pending for TrophiesVO.checkForUpdates; it starts true, so a
	 * trophy is pending only after setUpdated(false).
	 */
	private boolean isUpdated = true;
	
	public TrophyVO(){
		
	}

	public void setImageName(String imageName) {
		this.imageName = imageName;
	}
	
	/**
	 * Returns the value stored by setImageName.
	 */
	public String getImage(){
		return imageName;
	}
	
	public int getNumOfWins() {
		return numOfWins;
	}
	/**
	 * Locks the trophy for zero or negative counts and unlocks it for any positive count; 3 wins
	 * unlocks it, and a later 0 locks it again.
	 */
	public void setNumOfWins(int numOfWins) {
		this.numOfWins = numOfWins;
		if(numOfWins > 0){
			isLocked = false;
		} else{
			isLocked = true;
		}
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public boolean isLocked() {
		return this.isLocked;
	}

	public long getTotalPrice() {
		return totalPrice;
	}

	public void setTotalPrice(long totalPrice) {
		this.totalPrice = totalPrice;
	}
	
	/**
	 * Adds to the running total instead of replacing it, unlike setTotalPrice.
	 */
	public void updateTotalPrice(long price) {
		this.totalPrice += price;
	}

	public boolean isUpdated() {
		return isUpdated;
	}

	public void setUpdated(boolean isUpdated) {
		this.isUpdated = isUpdated;
	}

	public String getParentShelfId() {
		return parentShelfId;
	}

	public void setParentShelfId(String parentShelfId) {
		this.parentShelfId = parentShelfId;
	}
	
	public String getTooltipName() {
		return tooltipName;
	}
	public void setTooltipName(String tooltipName) {
		this.tooltipName = tooltipName;
	}
}
