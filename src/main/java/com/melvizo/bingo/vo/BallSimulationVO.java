/*
 * Immutable settings for a ball simulation: a seed, an interval, a count of rolled balls and a
 * delay, all fixed at construction.
 */
package com.melvizo.bingo.vo;

import com.melvizo.common.vo.base.BaseVO;

public class BallSimulationVO extends BaseVO {

	public static final int DEFAULT_INTERRVAL = 5;

	private final int seed;
	private final int interval;
	private final int rolledBalls;
	private final int delay;

	public BallSimulationVO(int seed, int interval, int rolledBalls, int delay) {
		this.seed = seed;
		// Zero or negative intervals fall back to DEFAULT_INTERRVAL, so an interval of 0 is stored
		// as 5; the other values are kept as given.
		this.interval = interval > 0 ? interval : DEFAULT_INTERRVAL;
		this.rolledBalls = rolledBalls;
		this.delay = delay;
	}

	public int getDelay() {
		return delay;
	}

	public final int getSeed() {
		return seed;
	}

	public final int getInterval() {
		return interval;
	}

	public final int getRolledBalls() {
		return rolledBalls;
	}

}
