/*
 * Turns the server's challenge status JSON into a ChallengeStatusData. Only when an events proxy
 * exists and reports an active event does it store the per-achievement progress and the finished
 * count there, then broadcast challenge_status so listeners read the updated values.
 */
package com.melvizo.common.controller.gameserver.messages.extension;

import com.melvizo.common.controller.gameserver.messages.extension.base.SfsJsonExtensionBaseCmd;
import com.melvizo.common.model.EventsProxy;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.vo.sfs.challenges.ChallengeStatus;
import com.melvizo.common.vo.sfs.challenges.ChallengeStatusData;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class SfsChallengeStatusCmd extends SfsJsonExtensionBaseCmd {

	private static final String CMD = "sfs_challenge";
	private static final String TAG = SfsChallengeStatusCmd.class.getSimpleName();

	@Override
	public void handleData(JSONObject data) {
		
		ChallengeStatusData challengeStatusData = parseParams(data);
		Logging.i(TAG, "challengeStatusData " + challengeStatusData);
		EventsProxy eventsProxy = (EventsProxy)getFacade().retrieveProxy("events_proxy");
		// A null result from parseParams, which covers a missing cdata and a completed challenge,
		// leaves the proxy untouched and sends nothing.
		if (eventsProxy != null && challengeStatusData != null && eventsProxy.hasEvent()) {
			eventsProxy.setAchievementsStatus(challengeStatusData.getAchievementsStatus());
			eventsProxy.setEarnedAchievements(challengeStatusData.getTotalFinishedAchievements());
			sendNotification("challenge_status");
		}
	}

	private ChallengeStatusData parseParams(JSONObject data) {
		
		Map<Integer, ChallengeStatus> achievementsStatus = new HashMap<Integer, ChallengeStatus>();
	
		JSONObject cdata = data.optJSONObject("cdata");
		ChallengeStatusData challengeStatusData = null;
		boolean isCompleated;
		int totalFinishedAchievements = -1;

		if (cdata != null) {
			// An absent isComplete counts as true, so the status is applied only when the server
			// explicitly sends false.
			isCompleated = cdata.optBoolean("isComplete", true);
			if (isCompleated) {
				return challengeStatusData;
			}
			JSONObject ach = cdata.optJSONObject("ach");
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
						// Entries are keyed by achId, not by the JSON key. A missing achId becomes
						// 0, and a later entry with the same achId replaces the earlier one, e.g.
						// two entries with achId 4 leave a single map entry.
						achievementsStatus.put(achId, challengeStatus);
					}
				}
			}
			// The finished-achievement count is read from isNew and is -1 when absent.
			totalFinishedAchievements = cdata.optInt("isNew", -1);
			
			Logging.i(TAG, "challenge status list after pars: " + achievementsStatus.toString());
			challengeStatusData = new ChallengeStatusData(isCompleated, achievementsStatus, totalFinishedAchievements);
		}
		return challengeStatusData;
	}
}
