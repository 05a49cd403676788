/*
 * Collection of trophy shelves with lookups, net-worth totals and update tracking. Tracking uses
 * three levels of flags: hasUpdates here, hasUpdates on each ShelfVO, and isUpdated on each
 * TrophyVO. checkForUpdates hands out pending trophies one at a time and clears the shelf and
 * collection flags once none remain. trophiesToChangeSilhouettes lists pending trophies without
 * changing any flag, and resetTrophyState marks everything as done.
 */
package com.melvizo.bingo.vo;

import com.melvizo.common.utils.development.ErrorUtils;
import com.melvizo.common.vo.base.BaseVO;

import java.util.ArrayList;
import java.util.List;

public class TrophiesVO extends BaseVO {
	
	private static final String TAG = TrophiesVO.class.getSimpleName();
	
	private List<ShelfVO> shelfs = new ArrayList<ShelfVO>();
	private boolean hasUpdates = false;
	
	/**
	 * Returns this so calls can be chained.
	 */
	public TrophiesVO addShelf(ShelfVO shelfVO){
		shelfs.add(shelfVO);
		return this;
	}
	
	public ShelfVO getShelfByName(String shelfId){
		for (int i = 0; i < shelfs.size(); i++) {
			// Compares shelf ids ignoring case and returns the first match in list order.
			if(shelfs.get(i).getId().equalsIgnoreCase(shelfId)){
				return shelfs.get(i);
			}
		}
		ErrorUtils.throwException(TAG, "wrong trophy name id! " + shelfId);
		return null;
	}
	
	public ShelfVO getShelfByPosition(int position){
		// Out-of-range positions go to ErrorUtils.throwException, and null is returned if that
		// call returns.
		if(position < shelfs.size() && position >=0){
			return shelfs.get(position);
		} else{
			ErrorUtils.throwException(TAG, "ShelfVO position " + position + " is out of bounds. Max position is " + (shelfs.size() - 1));
		}
		return null;
	}
	
	public int getShelfsSize(){
		return shelfs.size();
	}
	
	public boolean hasUpdates() {
		return hasUpdates;
	}
	
	public void setHasUpdates(boolean hasUpdates) {
		this.hasUpdates = hasUpdates;
	}
	
	/**
	 * Returns the first shelf flagged for updates. It clears hasUpdates only when no shelf is
	 * flagged, so finding a flagged shelf leaves this flag untouched.
	 */
	public ShelfVO getTrophyToUpdate(){
		
		for (int i = 0; i < shelfs.size(); i++) {
			ShelfVO shelfVO = shelfs.get(i);
			if(shelfVO.isHasUpdates()){
				return shelfVO;
			}
		}
		
		hasUpdates = false;
		
		return null;
	}
	
	/**
	 * Adds up each shelf's total trophy price by position; an empty collection is worth 0.
	 */
	public long getNetWorth(){
		long netWorth = 0;
		int shelfsSize = getShelfsSize();
		for (int i = 0; i < shelfsSize; i++) {
			netWorth += getShelfByPosition(i).getShelfTotalPrice();
		}
		return netWorth;
	}
	
	/**
	 * Looks up the shelf by id, then the trophy by position, and reads that trophy's total price.
	 */
	public long getTrophyPrice(String shelfId, int position){		
		return getShelfByName(shelfId).getTrophyByPosition(position).getTotalPrice();
	}

	public TrophyVO checkForUpdates() {
		
		// Hands out nothing unless the collection-level flag is set, even if shelves or trophies
		// are still pending.
		if (hasUpdates) {
			for (int i = 0; i < shelfs.size(); i++) {
				ShelfVO shelf = shelfs.get(i);
				if (shelf.isHasUpdates()) {
					for (int j = 0; j < shelf.getTrophiesSize(); j++) {
						TrophyVO trophy = shelf.getTrophyByPosition(j);
						// Each call marks one pending trophy as updated and returns it, in shelf
						// order and then trophy order. With two pending trophies, two calls return
						// them; the third clears the shelf flags and hasUpdates and returns null.
						if (!trophy.isUpdated()) {
							trophy.setUpdated(true);
							return trophy;
						}
					}
				}
				
				// Reached when a flagged shelf has no pending trophy left or the shelf was not
				// flagged, so its flag is cleared and the scan moves on.
				shelf.setHasUpdates(false);
			}
			
			hasUpdates = false;
			return null;
		}
		
		return null;
	}

	/**
	 * Walks the shelves like checkForUpdates but changes nothing: it collects every pending trophy
	 * on flagged shelves. It returns an empty list when the collection flag is clear.
	 */
	public List<TrophyVO> trophiesToChangeSilhouettes() {
		
		List<TrophyVO> retVal = new ArrayList<TrophyVO>();
		
		if (hasUpdates) {
			for (int i = 0; i < shelfs.size(); i++) {
				ShelfVO shelf = shelfs.get(i);
				if (shelf.isHasUpdates()) {
					for (int j = 0; j < shelf.getTrophiesSize(); j++) {
						TrophyVO trophy = shelf.getTrophyByPosition(j);
						if (!trophy.isUpdated()) {
							retVal.add(trophy);
						}
					}
				}
				
			}
		}
		
		return retVal;
	}
	
	/**
	 * Marks every trophy as updated and clears every shelf flag and the collection flag, so
	 * checkForUpdates returns null until flags are set again.
	 */
	public void resetTrophyState() {
		for (ShelfVO shelf : shelfs) {
			for (int i = 0; i < shelf.getTrophiesSize(); i++) {
				TrophyVO trophy = shelf.getTrophies().get(i);
				trophy.setUpdated(true);
			}
			shelf.setHasUpdates(false);
		}
		hasUpdates = false;
	}
	
	/**
	 * Uses the same two-step lookup as getTrophyPrice but reads the tooltip name.
	 */
	public String getTrophyTooltipName(String shelfName, int position) {
		return getShelfByName(shelfName).getTrophyByPosition(position).getTooltipName();
	}

}
