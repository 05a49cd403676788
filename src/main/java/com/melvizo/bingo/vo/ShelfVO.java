/*
 * One shelf of trophies, with an id, a level name, an image name, an ordered trophy list and a
 * hasUpdates flag that TrophiesVO reads and clears. A failed lookup by name or position is
 * reported through ErrorUtils.throwException, and null is returned if that call returns.
 */
package com.melvizo.bingo.vo;

import com.melvizo.common.utils.development.ErrorUtils;
import com.melvizo.common.vo.base.BaseVO;

import java.util.ArrayList;
import java.util.List;

public class ShelfVO extends BaseVO {
	
	private static final String TAG = ShelfVO.class.getSimpleName();
	
	private String id;
	private String levelName;
	private String imageName;
	private List<TrophyVO> trophies = new ArrayList<TrophyVO>();
	private boolean hasUpdates = false;
	
	public TrophyVO getTrophyByName(String trophyId) {
		for (int i = 0; i < trophies.size(); i++) {
			// Compares each trophy's name to the id ignoring case and returns the first match in
			// list order.
			if(trophies.get(i).getName().equalsIgnoreCase(trophyId)){
				return trophies.get(i);
			}
		}
		ErrorUtils.throwException(getClass().getSimpleName(), "wrong trophy name id! " + trophyId);
		return null;
	}
	
	public TrophyVO getTrophyByPosition(int position) {
		// Valid positions run from 0 to size-1; with three trophies, position 3 is reported as out
		// of bounds with a max position of 2.
		if(position < trophies.size() && position >= 0){
			return trophies.get(position);
		} else {
			ErrorUtils.throwException(TAG, "TrophyVO position " + position + " is is out of bounds. Max position is " + (trophies.size() - 1));
		}
		return null;
	}
	
	/**
	 * Sums getTotalPrice over all trophies; an empty shelf gives 0.
	 */
	public long getShelfTotalPrice() {
		long totalPrice = 0l;
		for (int i = 0; i < trophies.size(); i++) {
			TrophyVO trophyVO = trophies.get(i);
			totalPrice += trophyVO.getTotalPrice();
		}
		return totalPrice;
	}

	public int getTrophiesSize() {
		return trophies.size();
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLevelName() {
		return levelName;
	}

	/**
	 * Stores the level name that getLevelName returns.
	 */
	public void setName(String levelName) {
		this.levelName = levelName;
	}

	public String getImageName() {
		return imageName;
	}

	public void setImageName(String imageName) {
		this.imageName = imageName;
	}

	public void addTrophie(TrophyVO trophyVO) {
		trophies.add(trophyVO);
	}
	
	/**
	 * Returns the list field itself, so changes made through it change this shelf.
	 */
	public List<TrophyVO> getTrophies(){
		return trophies;
	}
	
	public boolean isHasUpdates() {
		return hasUpdates;
	}

	public void setHasUpdates(boolean hasUpdates) {
		this.hasUpdates = hasUpdates;
	}
}
