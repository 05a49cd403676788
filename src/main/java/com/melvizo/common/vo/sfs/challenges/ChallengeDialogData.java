/*
 * Collects a challenge's title, prize and end time, then grows a list of required achievements
 * through setNewAchievementData. Per-achievement progress arrives separately as a ChallengeStatus
 * map set with setChallengeStatus. A count of achievements done so far is set alongside it. The
 * dialog type starts at START and can be switched to STATUS. Validity starts true, and only
 * setValid changes it.
 */
package com.melvizo.common.vo.sfs.challenges;

import com.melvizo.common.vo.AchievementInfo;
import com.melvizo.common.vo.sfs.base.BaseSfsBonusDialogDataVO;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A challenge: a title, a prize and the achievements to earn before it ends. It starts valid;
 * the parser marks it invalid when the server data does not fit the achievements model.
 */
public class ChallengeDialogData extends BaseSfsBonusDialogDataVO {

	public enum eChallengeDialogType {
		START, STATUS
	}

	/**
	 * One achievement the challenge asks for, amount times, in the game gname.
	 */
	public static class ChallengeAchievement {
		private final AchievementInfo info;
		private final String gname;
		private final int cid;
		private final int amount;

		/**
		 * Package-private, so code outside this package adds entries only through
		 * setNewAchievementData.
		 */
		ChallengeAchievement(AchievementInfo info, String gname, int cid, int amount) {
			this.info = info;
			this.gname = gname;
			this.cid = cid;
			this.amount = amount;
		}

		public AchievementInfo getAchievementInfo() {
			return info;
		}

		public String getGameName() {
			return gname;
		}

		public int getCid() {
			return cid;
		}

		public int getAmount() {
			return amount;
		}
	}

	private final String title;
	private final long prize;
	private boolean isValid = true;
	private final List<ChallengeAchievement> achievements = new ArrayList<ChallengeAchievement>();
	/**
	 * Null until setChallengeStatus is called; the map is stored as given, not copied.
	 */
	private Map<Integer, ChallengeStatus> challengeStatus;
	/**
	 * Set from outside; nothing here ties it to the list size or the status map.
	 */
	private int currentAchievementsAmount;
	private eChallengeDialogType challengeDialogType = eChallengeDialogType.START;

	public ChallengeDialogData(String title, long prize, int durSec) {
		super(durSec);
		this.title = title;
		this.prize = prize;
	}

	public String getTitle() {
		return title;
	}

	public long getPrize() {
		return prize;
	}

	public boolean isValid() {
		return isValid;
	}

	public void setValid(boolean isValid) {
		this.isValid = isValid;
	}

	public void setNewAchievementData(AchievementInfo info, String gname, int cid, int amount) {
		// Each call appends, so calling twice with the same cid produces two entries, and
		// getAmount counts both.
		achievements.add(new ChallengeAchievement(info, gname, cid, amount));
	}

	public List<ChallengeAchievement> getAchievements() {
		return achievements;
	}

	/**
	 * The number of achievements the challenge asks for.
	 */
	public int getAmount() {
		// Counts list entries, not each entry's amount field: two achievements asking for 5 and 3
		// give 2.
		return achievements.size();
	}

	public Map<Integer, ChallengeStatus> getChallengeStatus() {
		return challengeStatus;
	}

	public void setChallengeStatus(Map<Integer, ChallengeStatus> challengeStatus) {
		this.challengeStatus = challengeStatus;
	}

	public int getCurrentAchievementsAmount() {
		return currentAchievementsAmount;
	}

	public void setCurrentAchievementsAmount(int currentAchievementsAmount) {
		this.currentAchievementsAmount = currentAchievementsAmount;
	}

	public eChallengeDialogType getChallengeDialogType() {
		return challengeDialogType;
	}

	public void setChallengeDialogType(eChallengeDialogType challengeDialogType) {
		this.challengeDialogType = challengeDialogType;
	}
}
