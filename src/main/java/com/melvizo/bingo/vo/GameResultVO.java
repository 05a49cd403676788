/*
 * Mutable result record for a finished game. It holds daub counts (hit, missed, wrong), bonus and
 * total coins, experience, the number of bingos and an ignored flag. All fields start at zero or
 * false and are filled through setters.
 */
package com.melvizo.bingo.vo;

public class GameResultVO {
    /**
     * Hold info for correct daubes. 
     */
    private int hit;
    /**
     * Hold info for missed daubes. 
     */
    private int missed;
    /**
     * Hold info for wrong daubes. 
     */
    private int wrong;
    /**
     * Bonus coins.
     */
    private int bonusCoins;
    /**
     * Total coins.
     */
    private long totalCoins;
    /**
     * Added experience.
     */
    private int xp;
    /**
     * Number of bingos.
     */
    private int numberOfBingos;
    
    /**
     * Defaults to false; nothing in this class reads it beyond the getter.
     */
    private boolean isIgnored;


    public int getHit() {
        return hit;
    }

    public void setHit(int hit) {
        this.hit = hit;
    }

    public int getMissed() {
        return missed;
    }

    public void setMissed(int missed) {
        this.missed = missed;
    }

    public int getWrong() {
        return wrong;
    }

    public void setWrong(int wrong) {
        this.wrong = wrong;
    }

	public int getXp() {
		return xp;
	}

	public void setXp(int xp) {
		this.xp = xp;
	}

	public int getNumberOfBingos() {
		return numberOfBingos;
	}

	public void setNumberOfBingos(int numberOfBingos) {
		this.numberOfBingos = numberOfBingos;
	}

	/**
	 * Returns the totalCoins field written by setTotalCoins; the getter and setter names differ.
	 */
	public long getBingosCoins() {
		return totalCoins;
	}

	public void setTotalCoins(long totalCoins) {
		this.totalCoins = totalCoins;
	}

	/**
	 * The bonus getter and setter are final, so subclasses cannot override them, unlike the other
	 * accessors.
	 */
	public final int getBonusCoins() {
		return bonusCoins;
	}

	public final void setBonusCoins(int coins) {
		this.bonusCoins = coins;
	}

	public boolean isIgnored() {
		return isIgnored;
	}

	public void setIgnored(boolean isIgnored) {
		this.isIgnored = isIgnored;
	}

}
