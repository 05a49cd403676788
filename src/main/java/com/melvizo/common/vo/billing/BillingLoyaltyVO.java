package com.melvizo.common.vo.billing;

import com.melvizo.common.vo.base.BaseVO;

/**
 * The buyer's loyalty status: level (1 bronze to 6 diamond), points, and points to the next level.
 */
public class BillingLoyaltyVO extends BaseVO {

	private final int level;
	private final long points;
	private final long pointsToNextLevel;

	public BillingLoyaltyVO(int level, long points, long pointsToNextLevel) {
		this.level = level;
		this.points = points;
		this.pointsToNextLevel = pointsToNextLevel;
	}

	public int getLevel() {
		return level;
	}

	public long getPoints() {
		return points;
	}

	public long getPointsToNextLevel() {
		return pointsToNextLevel;
	}
}
