/*
 * Requests remote achievement definitions as soon as it is constructed. Once the asynchronous
 * response arrives, it stores as its data a map from achievement id to AchievementRemoteVO, built
 * only from the array for this app's game type. The game type is read from the activity's
 * meta-data. Failures, timeouts and parse errors are only logged, so the data stays null and
 * doesAchievementExistInGameScope answers false.
 */
package com.melvizo.common.model;

import android.app.Activity;

import com.melvizo.common.model.base.CommonBaseProxy;
import com.melvizo.common.utils.MetaDataReader;
import com.melvizo.common.utils.connection.HttpConnectionManager;
import com.melvizo.common.utils.development.ErrorUtils;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.vo.AchievementRemoteVO;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AchievementsRemoteProxy extends CommonBaseProxy {

	private static final String PXY = "ach_remote_proxy";
	private static final String TAG = AchievementsRemoteProxy.class.getSimpleName();

	//configs
	private static final String ACH_ID = "achid";
	private static final String ICON_URL = "icon";
	private static final String SDESC = "sdesc";
	private static final String DESC = "desc";
	private static final String HOW_TO = "howto";
	private static final String ROOM_NAME = "room_name";

	public AchievementsRemoteProxy(String name, Activity activity) {
		super(name);
		final String mGameType = (String) MetaDataReader.getMetaDataValue(activity, "gameType", "");
		// Without a game type there is no array to read, so no request is made after the error is
		// reported.
		if ("".equals(mGameType)) {
			ErrorUtils.throwException(TAG, "can't load game type");
			return;
		}
		HttpConnectionManager.requestAchievementsRemoteData(new HttpConnectionManager.IConnectionListener() {

			@Override
			public void onDataReady(Object obj) {
				try {
					// A missing game-type array or a non-numeric achid throws inside parsing and
					// is only logged, which leaves the data unset.
					setData(parseAchievements((String) obj, mGameType));
				} catch (Exception e) {
					Logging.e(TAG, "Failed to parse data.");
				}
			}

			@Override
			public void onDataFailed(String msg) {
				Logging.e(TAG, msg);
			}

			@Override
			public void onTimeout(String msg) {
				onDataFailed("Timeout - " + msg);
			}
		});
	}

	/**
	 * AchivementID -> AchVO
	 */
	private Map<Integer, AchievementRemoteVO> parseAchievements(String json, String mGameType) throws JSONException {
		final JSONObject jsonRoot = new JSONObject(json);

		// For game type "x", a root {"x":[...],"y":[...]} yields entries from "x" alone; a missing
		// key throws JSONException.
		final JSONArray achArray = jsonRoot.getJSONArray(mGameType);
		Map<Integer, AchievementRemoteVO> result = new HashMap<Integer, AchievementRemoteVO>();
		for (int i = 0; i < achArray.length(); i++) {
			final JSONObject ach = achArray.getJSONObject(i);
			// A missing achid gives an empty string, which parseInt rejects; a repeated id keeps
			// the last entry.
			int id = Integer.parseInt(ach.optString(ACH_ID));
			final String icon = ach.optString(ICON_URL);
			final String sDesc = ach.optString(SDESC);
			final String desc = ach.optString(DESC);
			final String howTo = ach.optString(HOW_TO);
			final String roomName = ach.optString(ROOM_NAME);
			result.put(id, new AchievementRemoteVO(id, desc, sDesc, howTo, icon, roomName));
		}
		return result;
	}

	/**
	 * Check if the achievement exist in the scope of the game from where this proxy is called
	 */
	public boolean doesAchievementExistInGameScope(int idForAchievement) {
		if (!hasData()) {
			return false;
		}
		Map<Integer, AchievementRemoteVO> map = (Map<Integer, AchievementRemoteVO>) getData();
		if (map.containsKey(idForAchievement)) {
			return true;
		}
		return false;
	}

	public boolean hasData() {
		return getData() != null;
	}

}
