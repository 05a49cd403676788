/*
 * Carries the player's balance in cents, experience, customer level, achievements and bonus
 * countdown. Only money and experience can change after construction, through their setters. The
 * copy constructor repeats the scalar values into a new object.
 */
package com.melvizo.common.vo;

import com.melvizo.common.view.dialogs.managed.UserAchievement;
import com.melvizo.common.vo.base.BaseVO;

import java.util.ArrayList;
import java.util.List;

/**
 * The logged-in player: money (in cents), experience, customer level, achievements and the time
 * left (s) until the next hourly bonus.
 */
public class GameUserVO extends BaseVO {

	private long availibleMoneyCents;
	private long experience;
	private final int customerLevel;
	private final List<UserAchievement> achievements;
	private final long timeRemainForScratch;

	public GameUserVO(long availibleMoneyCents, long experience, int customerLevel, List<UserAchievement> achievements, long timeRemainForScratch) {
		this.availibleMoneyCents = availibleMoneyCents;
		this.experience = experience;
		this.customerLevel = customerLevel;
		// A null achievement list becomes an empty ArrayList, so getAchievements never returns
		// null.
		this.achievements = achievements == null ? new ArrayList<UserAchievement>() : achievements;
		this.timeRemainForScratch = timeRemainForScratch;
	}

	public GameUserVO(GameUserVO other) {
		// The copy shares other's achievement list, so adding to one object's list also shows in
		// the other.
		this(other.availibleMoneyCents, other.experience, other.customerLevel, other.achievements, other.timeRemainForScratch);
	}

	public long getAvailibleMoneyCents() {
		return availibleMoneyCents;
	}

	public void setAvailibleMoneyCents(long availibleMoneyCents) {
		this.availibleMoneyCents = availibleMoneyCents;
	}

	public long getExperience() {
		return experience;
	}

	public void setExperience(long experience) {
		this.experience = experience;
	}

	public int getCustomerLevel() {
		return customerLevel;
	}

	public List<UserAchievement> getAchievements() {
		return achievements;
	}

	public long getTimeRemainForScratch() {
		return timeRemainForScratch;
	}
}
