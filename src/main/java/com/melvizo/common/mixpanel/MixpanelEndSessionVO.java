/*
 * Accumulates per-session analytics totals for one user session: bonus amounts, bets, wins,
 * purchases, XP, chat messages and counters, plus the session's zone, client version and user
 * flags. The update methods add to running fields and nothing here resets them, so one instance
 * covers one session's totals. Money-like fields are stored raw and passed through
 * Formatter.getPresentationMoney only when read. Counters, XP and the dollar purchase sum are
 * returned as stored. The doc tag on each getter names the matching MixpanelPropertyNames key it
 * feeds.
 */
package com.melvizo.common.mixpanel;

import com.melvizo.common.utils.Formatter;
import com.melvizo.common.utils.crashreport.MelvizoSafeException;
import com.melvizo.common.vo.base.BaseVO;

public class MixpanelEndSessionVO extends BaseVO{
	// collect all bonuses received in each user session
	private long dailyBonusCollected = 0;
	private long free500CollectedSum = 0;
	private long  happyHourCollectedSum = 0;
	private long hourlyBonusCollectedSum = 0;
	private long frenzyBonusCollectedSum = 0;
	private long challengeBonusCollectedSum = 0;
	
	// collect all session coins won in each user session
	private long coinsWon = 0;
	private int coinsActions = 0;
	private long coinsBetSum = 0;
	private int notEnoughCoinsCounter = 0;
	
	// collect purchase info on each user session
	private boolean buyer	= false;
	/**
	 * The user flags use plain setters that replace the value, unlike the accumulating fields
	 * around them.
	 */
	private boolean newUser = false;
	private boolean testGroup  = false;
	private int sessionPurchaseSum = 0;
	private int sessionPurchaseCounter = 0;
	private long sessionPurchaseCoinsSum = 0;
	
	private int chatMsgSent = 0;
	private long xpSessionSum = 0;
	private long sessionStartTimeStamp = 0;
	/**
	 * Both default to NOT_AVAILABLE, so they hold a value before any setter is called.
	 */
	private String zoneName = MixpanelPropertyValues.NOT_AVAILABLE;
	private String clientVersion = MixpanelPropertyValues.NOT_AVAILABLE;
	
	/**
	 * FREE_500_COLLECTED
	 */
	public void updateFree500Collect() {
		// Each call adds a fixed 50000 to the raw total, so three collections give 150000 before
		// formatting.
		this.free500CollectedSum += 500*100; // 500$ in cents
	}
	
	public long getFree500CollectedSum() {
		return Formatter.getPresentationMoney(this.free500CollectedSum);
	}

	/**
	 * HAPPY_HOUR_BONUS_COLLECTED
	 */
	public void updateHappyHourCollectedSum(long happyHourCollected) {
		this.happyHourCollectedSum += happyHourCollected;
	}
	
	public long getHappyHourCollectedSum() {
		return Formatter.getPresentationMoney(this.happyHourCollectedSum);
	}
	
	/**
	 *  HOURLY_BONUS_COLLECTED
	 */
	public void updateHourlyBonusCollectedSum(long hourlyBonusCollected) {
		this.hourlyBonusCollectedSum += hourlyBonusCollected;
	}
	
	public long getHourlyBonusCollectedSum() {
		return Formatter.getPresentationMoney(this.hourlyBonusCollectedSum);
	}
	
	/**
	 *  ALL_BONUSES_COLLECTED
	 */
	public long getAllBonusCollectedSum() {
		// Sums the six raw bonus totals first and formats once, so the result is the presentation
		// value of the combined raw amount, not a sum of the individually formatted getters.
		return Formatter.getPresentationMoney(this.free500CollectedSum + this.happyHourCollectedSum +
				this.hourlyBonusCollectedSum + this.dailyBonusCollected + this.frenzyBonusCollectedSum 
				+ this.challengeBonusCollectedSum);
	}
	
	/**
	 *  DAILY_BONUS_COLLECTED
	 */
	public long getDailyBonusCollected() {
		return Formatter.getPresentationMoney(this.dailyBonusCollected);
	}
	
	public void setDailyBonusCollected(long dailyBonusCollected) {
		// Adds to the running daily total instead of replacing it, so two calls with 100 and 200
		// leave 300.
		this.dailyBonusCollected += dailyBonusCollected;
	}
	
	/**
	 * CHALLENGE_BONUS_COLLECTED
	 */
	public void updateChallangeBonusSum(long bonus) {
		this.challengeBonusCollectedSum += bonus;		
	}
	
	public long getChallengeBonusCollectedSum() {
		return Formatter.getPresentationMoney(this.challengeBonusCollectedSum);			
	}
	
	/**
	 * FRENZY_BONUS_COLLECTED
	 */
	public void updateFrenzyBonusCollectedSum(long frenzyBonusCollected) {
		this.frenzyBonusCollectedSum += frenzyBonusCollected;
	}
	
	public long getFrenzyBonusCollectedSum() {
		return Formatter.getPresentationMoney(this.frenzyBonusCollectedSum);
	}
	
	
	/**
	 *  BETS_BY_PLAYER
	 */
	public void updateCoinsBetSum(long coinsBet) {
		this.coinsBetSum += coinsBet;
	}
	
	public long getCoinsBetSum() {
		return Formatter.getPresentationMoney(this.coinsBetSum);
	}
	
	
	/**
	 *  BET_ACTIONS_BY_USER
	 */
	public void updateCoinsActions(){
		this.coinsActions++;
	}
	
	public int getCoinsActions() {
		return this.coinsActions;
	}
	

	/**
	 * USER_COINS_WON_AMOUNT
	 */
	public void updateCoinsWon(long coinsWon){
		this.coinsWon += coinsWon;
	}

	public long getCoinsWon() {
		return  Formatter.getPresentationMoney(this.coinsWon);
	}
	
	
	/**
	 * NOT_ENOUGH_COINS_DIALOG_COUNTER
	 */
	public void updateNotEnoughMoneyCounter() {
		this.notEnoughCoinsCounter++;
	}
	
	
	public int getNotEnoughCoinsCounter() {
		return this.notEnoughCoinsCounter;	
	}
	
	/**
	 * NEW_USER
	 */
	public boolean isNewUser() {
		return newUser;
	}


	public void setNewUser(boolean newUser) {
		this.newUser = newUser;
	}

    /**
     * BUYER
     */
    public boolean isBuyer()
    {
        return buyer;
    }

    public void setBuyer(boolean isBuyer)
    {
        this.buyer = isBuyer;
    }

    /**
     * TEST GROUP
     */
    public void setTestGroup(boolean testGroup)
    {
        this.testGroup = testGroup;
    }

    public boolean isInTestGroup()
    {
        return this.testGroup;
    }

	public void updateSessionPurchaseCount() {
		// Counts purchases independently of updatePurchaseSum, so a purchase whose price fails to
		// parse is still counted here.
		sessionPurchaseCounter++;		
	}

	public int getSessionPurchaseCounter() {
		return sessionPurchaseCounter;	
	}
	
	/**
	 * 
	 * SESSION_PURCHASE_DOLLARS_SUM
	 */
	public void updatePurchaseSum(String purchaseDollars){
		// Strips thousands separators and dollar signs, so "$1,299" becomes "1299" and adds 1299.
		// Anything else non-numeric, such as "4.99", makes parseInt throw, which is reported and
		// leaves the sum unchanged. A null argument fails here, before the try, and the exception
		// propagates.
		String cleanDollars = purchaseDollars.replace(",", "").replace("$", "");
		try{
			this.sessionPurchaseSum +=  Integer.parseInt(cleanDollars);
		} catch (Exception e) {
			MelvizoSafeException.send("Could not convert purchase price to int. The original String is: " +  purchaseDollars, 1);
		}
		
	}

	public int getSessionPurchaseSum() {
		// Returned as whole dollars with no formatting, unlike the coin sums.
		return this.sessionPurchaseSum;
	}

	/**
	 * SESSION_PURCHASE_COINS_SUM;
	 */
	public void updateSessionPurchaseCoinsSum(long coinsSoldSum) {
		this.sessionPurchaseCoinsSum += coinsSoldSum;
	}

	public long getSessionPurchaseCoinsSum() {
		return Formatter.getPresentationMoney(this.sessionPurchaseCoinsSum);
	}
	
	
	public void setSessionStartTimeStamp(long sessionStartTimeStamp) {
		this.sessionStartTimeStamp = sessionStartTimeStamp;
	}
	
	//SESSION_DURATION
	public int getSessionDuration(){
		// Elapsed wall-clock seconds since setSessionStartTimeStamp, truncated by integer
		// division, so a start 90500 ms ago gives 90. While the start is still 0, the result
		// counts from the epoch.
		return (int) ((System.currentTimeMillis() - this.sessionStartTimeStamp)/1000);
	}

	/**
	 * XP_GAINED_IN_SESSION
	 */
	public void updateXPSessionSum(long xpGained) {
		this.xpSessionSum += xpGained; 
	}

	public long getXpSessionSum() {
		// XP is returned raw, without the money formatting applied to the coin totals.
		return this.xpSessionSum;
	}
	
    public void updateMsgSent() {
    	chatMsgSent++;
	
    }
    
    public int getChatMsgSent(){
    	return chatMsgSent;
    	
    }
    
    public String getZoneName() {
		return zoneName;
	}

	public void setZoneName(String zoneName) {
		this.zoneName = zoneName;
	}

	public String getClientVersion() {
		return clientVersion;
	}

	public void setClientVersion(String clientVersion) {
		this.clientVersion = clientVersion;
	}

}
