/*
 * Dispatches game-dialog JSON messages by their numeric id: 2 and 6 start a happy hour or frenzy,
 * 3 starts a challenge, 4 reports a challenge win and 5 ends a challenge. Each case parses its
 * fields into a value object. The start cases store it in the events proxy under the matching
 * event type before sending the notification, a challenge start only when valid, so observers of
 * happy_hour_starts, challenge_starts or frenzy_starts can read the data back from the proxy.
 * Challenge end replaces the achievement status map in the same proxy, and a win adds its bonus to
 * the analytics session totals.
 */
package com.melvizo.common.controller.gameserver.messages.extension;

import com.melvizo.common.controller.gameserver.messages.extension.base.SfsJsonExtensionBaseCmd;
import com.melvizo.common.mixpanel.BaseMixpanelProxy;
import com.melvizo.common.model.ChallengeAchievementsProxy;
import com.melvizo.common.model.EventsProxy;
import com.melvizo.common.model.account.AccountBaseProxy;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.vo.AchievementsVO;
import com.melvizo.common.vo.sfs.FrenzyDialogData;
import com.melvizo.common.vo.sfs.HappyHourDialogData;
import com.melvizo.common.vo.sfs.challenges.ChallengeDialogData;
import com.melvizo.common.vo.sfs.challenges.ChallengeEndData;
import com.melvizo.common.vo.sfs.challenges.ChallengeStatus;
import com.melvizo.common.vo.sfs.challenges.ChallengeWinData;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SfsGameDialogCmd extends SfsJsonExtensionBaseCmd {
	private static final String CMD = "sfs_game_dialog";
	private static final String TAG = SfsGameDialogCmd.class.getSimpleName();
	
	@Override
	public void handleData(JSONObject data) {
		AccountBaseProxy acc = (AccountBaseProxy) getFacade().retrieveProxy("account_proxy");
		EventsProxy eventsProxy = (EventsProxy) getFacade().retrieveProxy("events_proxy");
		ChallengeAchievementsProxy challengeAchievementsProxy = (ChallengeAchievementsProxy) getFacade().retrieveProxy("challenge_achievements_proxy");
		ChallengeEndData challengeEndData;
		// A missing or non-numeric id yields 0 from optInt and falls through to the default, doing
		// nothing.
		int id = data.optInt("id");
		switch (id) {
		case 2:
			eventsProxy.setDialogData(parseHappyHourDialog(data), EventsProxy.eEventType.HAPPY_HOUR);
			sendNotification("happy_hour_starts");
			break;
		case 3:
			Logging.i(TAG, "sfs start challenge");
			ChallengeDialogData dialogData = parseChallengeStartDialog(challengeAchievementsProxy.getAchievements(), data);
			// An invalid challenge start is dropped entirely: no data is stored and no
			// notification goes out.
			if (dialogData.isValid()) {
				eventsProxy.setDialogData(dialogData, EventsProxy.eEventType.CHALLENGE);
				sendNotification("challenge_starts");
			}
			break;
		case 4:
			Logging.i(TAG, "sfs win challenge");
			ChallengeWinData challengeWinData = parseChallengeWinDialog(data, acc.isSocial());
			sendNotification("challenge_win", challengeWinData);
			((BaseMixpanelProxy) getFacade().retrieveProxy("mixpanel_proxy")).getMixpanelGlobalDataVO().getEndSessionVO().updateChallangeBonusSum(challengeWinData.getBonus());
			break;
		case 5:
			Logging.i(TAG, "sfs end challenge");
			challengeEndData = parseChallengeEndDialog(data);
			eventsProxy.setAchievementsStatus(challengeEndData.getAchievementMap());
			sendNotification("challenge_ends", challengeEndData);
			break;
		case 6:
			eventsProxy.setDialogData(parseFrenzyDialog(data), EventsProxy.eEventType.FRENZY);
			sendNotification("frenzy_starts");
			break;
		default:
			break;
		}
	}

	/**
	 * The per and durSec fields default to 0 when absent; parseFrenzyDialog reads the same two
	 * fields the same way.
	 */
	private HappyHourDialogData parseHappyHourDialog(JSONObject data) {
		int per = data.optInt("per");
		int durSec = data.optInt("durSec");
		return new HappyHourDialogData(per, durSec);
	}

	private FrenzyDialogData  parseFrenzyDialog(JSONObject data) {
		int per = data.optInt("per");
		int durSec = data.optInt("durSec");
		return new FrenzyDialogData(per, durSec);
	}
	
	/**
	 * Builds the achId-to-status map the same way as the challenge status command: entries that
	 * are not objects are skipped, a missing achId becomes 0 and duplicates keep the last one. A
	 * missing ach gives an empty map rather than null.
	 */
	private ChallengeEndData parseChallengeEndDialog (JSONObject data) {
		Map<Integer, ChallengeStatus> achievementsStatus = new HashMap<Integer, ChallengeStatus>();
		if (data != null) {
			JSONObject ach = data.optJSONObject("ach");
			if (ach != null) {
				Iterator<?> keys = ach.keys();
				while (keys.hasNext()) {
					String key = (String) keys.next();
					Logging.i(TAG, "ach from iterator: " + key);
					JSONObject achievementParams = ach.optJSONObject(key);
					if (achievementParams != null) {
						int amount = achievementParams.optInt("amount", 0);
						int achId = achievementParams.optInt("achId", 0);
						int achLevel = achievementParams.optInt("achLevel", 0);
						
						ChallengeStatus challengeStatus = new ChallengeStatus(achLevel, amount);
						achievementsStatus.put(achId, challengeStatus);
					}
				}
			}
			return new ChallengeEndData(achievementsStatus);
		}
		return null;
	}
	
	/**
	 * Missing prize and crowns fields default to 0. The level comes from the achId values under
	 * cdata.ach in iteration order, e.g. entries with achId 4 then 7 give 7, entries 4, -3, 7 give
	 * -3, and no usable entries leave 0.
	 */
	private ChallengeWinData parseChallengeWinDialog(JSONObject data, boolean isSocial) {
		if (data != null) {
			long tourPrize = data.optLong("tprize", 0);
			long availableMoney = data.optLong("avl", 0);
			long bonusMoney = data.optLong("bPrize", 0);
			int crowns = data.optInt("crowns", 0);
			JSONObject ach = data.optJSONObject("cdata").optJSONObject("ach");
			int level = 0;
			if (ach != null) {
				Iterator<?> keys = ach.keys();
				while (keys.hasNext()) {
					String key = (String) keys.next();
					JSONObject achievementParams = ach.optJSONObject(key);
					if (achievementParams == null) {
						continue;
					}
					// keeps the last achId read, stopping early at -3
					level = achievementParams.optInt("achId", 0);
					if (level == -3) {
						break;
					}
				}
			}
			
			return new ChallengeWinData(tourPrize, availableMoney, isSocial, bonusMoney, crowns, level);
		}
		return null;
	}
	
	/**
	 * Builds the challenge start data from title (default "New Challenge"), prize and the endSec
	 * duration, then adds one entry per achList item whose cid is found in the achievements model.
	 * The result is marked invalid when achList is absent or empty, when an item is not an object,
	 * or when a cid is unknown. The loop stops at the first bad item and earlier items stay added,
	 * e.g. items with cid 3 (known) then 9 (unknown) keep cid 3 but return invalid.
	 */
	private ChallengeDialogData parseChallengeStartDialog(AchievementsVO achVOModel, JSONObject data) {
		String title = data.optString("title", "New Challenge");
		long prize = data.optLong("prize", 0);
		int durSec = data.optInt("endSec", 0);
		JSONArray achList = data.optJSONArray("achList");
		ChallengeDialogData challengeDialogData = new ChallengeDialogData(title, prize, durSec);
		if (achList == null) {
			challengeDialogData.setValid(false);
			return challengeDialogData;
		}

		JSONObject achObject;
		int length = achList.length();
		if (length > 0) {
			for (int i = 0; i < length; i++) {
				achObject = achList.optJSONObject(i);
				if (achObject == null) {
					challengeDialogData.setValid(false);
					break;
				}
				// A missing cid becomes -1 and is looked up in the model like any other id.
				int cid = achObject.optInt("cid", -1);
				if (achVOModel.findById(cid) == null ) {
					challengeDialogData.setValid(false);
					break;
				}
				challengeDialogData.setNewAchievementData(achVOModel.findById(cid), achObject.optString("gname"), cid, achObject.optInt("amount", 0));
			}
			return challengeDialogData;
		}
		challengeDialogData.setValid(false);
		return challengeDialogData;
	}
	
}
