/*
 * Holds one reply from the auth server. Most fields are final and set by the constructor; the
 * daily bonus, the update flag and the pending gifts count can change later through setters. The
 * constructor renames its parameters as it stores them, so each getter returns the stored field's
 * value. The kick delay is kept in seconds and read back as a flag or in milliseconds.
 */
package com.melvizo.common.vo;

import com.melvizo.common.vo.base.BaseVO;

/**
 * The auth server's answer: the user's ids and signatures (did/dsig are the ids used with the
 * game's own servers, cid/csig the new ones of the account platform), the game servers, and the
 * flags for the session that starts.
 */
public class AuthServerData extends BaseVO {

	private final String cid;
	private final String newCid;
	private final String csig;
	private final String newCsig;
	private final boolean isValid;
	private final String supportPass;
	private final int minimumVersionNumber;
	private final boolean isNewUser;
	private final GameServerData[] blueBoxServers;
	private final GameServerData[] smartFoxServers;
	private long dailyBonus;
	private boolean isUpdateAvailable;
	private final boolean isMauDauDisplayed;
	/** Seconds to wait before connecting to the game server, after this login kicked other sessions. */
	private final int kickedOthers;
	private final PromoVO promoVO;
	/**
	 * The constructor does not set this, so it stays 0 until setNumberOfPendingGifts is called.
	 */
	private int numberOfPendingGifts;

	public AuthServerData(String did, String cid, String dsig, String csig, boolean isAuthOK, String ssig,
			int droidVersion, boolean newPlayer, GameServerData[] blueBoxes, GameServerData[] smartFoxes,
			long dailyBonus, boolean updateAvailable, boolean maudau, int kickedOthers, PromoVO promo) {
		// Parameter and field names differ. did goes to cid and dsig goes to csig, while cid and
		// csig go to newCid and newCsig, so getCid returns the did that was passed in.
		this.cid = did;
		this.newCid = cid;
		this.csig = dsig;
		this.newCsig = csig;
		this.isValid = isAuthOK;
		this.supportPass = ssig;
		this.minimumVersionNumber = droidVersion;
		this.isNewUser = newPlayer;
		this.blueBoxServers = blueBoxes;
		this.smartFoxServers = smartFoxes;
		this.dailyBonus = dailyBonus;
		this.isUpdateAvailable = updateAvailable;
		this.isMauDauDisplayed = maudau;
		this.kickedOthers = kickedOthers;
		this.promoVO = promo;
	}

	public String getCid() {
		return cid;
	}

	public String getNewCid() {
		return newCid;
	}

	public String getCsig() {
		return csig;
	}

	public String getNewCsig() {
		return newCsig;
	}

	public boolean isValid() {
		return isValid;
	}

	public String getSupportPass() {
		return supportPass;
	}

	public int getMinimumVersionNumber() {
		return minimumVersionNumber;
	}

	public boolean isNewUser() {
		return isNewUser;
	}

	public GameServerData[] getBlueBoxServers() {
		return blueBoxServers;
	}

	public GameServerData[] getSmartFoxServers() {
		return smartFoxServers;
	}

	public long getDailyBonus() {
		return dailyBonus;
	}

	public void setDailyBonus(long dailyBonus) {
		this.dailyBonus = dailyBonus;
	}

	public boolean isUpdateAvailable() {
		return isUpdateAvailable;
	}

	public void setUpdateAvailable(boolean updateAvailable) {
		this.isUpdateAvailable = updateAvailable;
	}

	public boolean isMauDauDisplayed() {
		return isMauDauDisplayed;
	}

	/**
	 * True for any positive kickedOthers; zero or a negative value means no delay.
	 */
	public boolean isKickDalayActivated() {
		return kickedOthers > 0;
	}

	/**
	 * The delay in milliseconds.
	 */
	public int getKickDelayTime() {
		// Seconds times 1000, so a kickedOthers of 3 gives 3000. The result is an int, so values
		// above 2,147,483 seconds wrap.
		return kickedOthers * 1000;
	}

	public PromoVO getPromoVO() {
		return promoVO;
	}

	public int getNumberOfPendingGifts() {
		return numberOfPendingGifts;
	}

	public void setNumberOfPendingGifts(int numberOfPendingGifts) {
		this.numberOfPendingGifts = numberOfPendingGifts;
	}
}
