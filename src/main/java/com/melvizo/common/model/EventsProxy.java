/*
 * Holds local event definitions and the state of the current bonus event dialog. At construction
 * it reads the events.xml asset into a map from event type id to EventInfo, holding a name, a
 * drawable id and a coming-soon flag. requestEvents sends the game type from app metadata to the
 * server and parses the JSON reply. It merges the reply with the local map by event type and posts
 * the result as events_ready. Separately, setDialogData stores one active bonus dialog, which
 * displayEventDialogIfExists shows at most once. The challenge setters change that dialog only
 * when it is challenge data, and clearEvents resets all of this state.
 */
package com.melvizo.common.model;

import android.app.Activity;
import android.content.Context;

import com.melvizo.common.model.base.CommonBaseProxy;
import com.melvizo.common.utils.MetaDataReader;
import com.melvizo.common.utils.ResourceUtil;
import com.melvizo.common.utils.XMLParser;
import com.melvizo.common.utils.connection.HttpConnectionManager;
import com.melvizo.common.utils.development.ErrorUtils;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.vo.DialogVO;
import com.melvizo.common.vo.EventInfo;
import com.melvizo.common.vo.sfs.FrenzyDialogData;
import com.melvizo.common.vo.sfs.HappyHourDialogData;
import com.melvizo.common.vo.sfs.base.BaseSfsBonusDialogDataVO;
import com.melvizo.common.vo.sfs.challenges.ChallengeDialogData;
import com.melvizo.common.vo.sfs.challenges.ChallengeStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class EventsProxy extends CommonBaseProxy {

	private static final String KEY_COMING_SOON = "coming_soon";
	private static final String KEY_IMAGE_RESOURCE_NAME = "image_resource_name";
	private static final String KEY_TYPE = "type";
	private static final String KEY_NAME = "name";
	private static final String KEY_ITEM = "item";
	private static final String TAG = EventsProxy.class.getSimpleName();
	private static final String EVENTS_DIRECTORY = "events.xml";
	private static final String PXY = "events_proxy";

	/**
	 * NONE means no bonus event is active; hasEvent compares against it.
	 */
	public static enum eEventType {
		HAPPY_HOUR, FRENZY, CHALLENGE, NONE
	};

	/**
	 * Each array element is parsed on its own. An element with a missing or malformed field is
	 * passed to ErrorUtils.exception and skipped, so the result can be shorter than the array, and
	 * an empty array gives an empty list.
	 */
	public static List<EventInfo> parseEventResponse(JSONArray jsonArray) {
		List<EventInfo> result = new ArrayList<EventInfo>();
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject value;
			try {
				value = jsonArray.getJSONObject(i);
				EventInfo info = new EventInfo();
				info.setEventTypeDescription(value.getString("EventTypeDescription"));
				info.setEventDesription(value.getString("EventDescription"));
				info.setTimeLeft(value.getLong("Diff"));
				// EventType arrives as a string and is parsed to an int, so "2" becomes 2; it is
				// the key later used to find the local event data.
				info.setEventType(Integer.parseInt(value.getString("EventType")));
				result.add(info);
			} catch (Exception e) {
				ErrorUtils.exception(e);
			}
		}

		return result;
	}

	private BaseSfsBonusDialogDataVO dialogData;
	private eEventType eventType = eEventType.NONE;
	/**
	 * Lets the current dialog be shown at most once. setDialogData clears it and clearEvents sets
	 * it.
	 */
	private boolean isFirstLaunchConsumed = false;
	/**
	 * Shared by win amount and achievement count: setWinAmount and setEarnedAchievements both
	 * write it, and getWinAmount and getEarnedValue both return it.
	 */
	private long earnedValue = 0;
	private final String gameType;

	@SuppressWarnings("unchecked")
	private Map<Integer, EventInfo> getEvents() {
		return (Map<Integer, EventInfo>) getData();
	}

	/**
	 * The empty HashMap passed to super becomes the proxy data that getEvents returns. The XML
	 * must be parsed only after super has run, so the map exists when getEventsInfoFromDocument
	 * fills it.
	 */
	public EventsProxy(String pxy, Activity a) {
		super(pxy, new HashMap<Integer, EventInfo>());
		XMLParser xmlParser = new XMLParser();
		Document doc = xmlParser.getDomElementFromAssets(a.getResources(), EVENTS_DIRECTORY);
		gameType = loadGameType(a);
		getEventsInfoFromDocument(doc, xmlParser, a);
	}

	/**
	 * The empty default means the gameType metadata entry is missing or empty, and that case is
	 * reported through ErrorUtils.throwException.
	 */
	private final String loadGameType(Activity activity) {
		String gameType = (String) MetaDataReader.getMetaDataValue(activity, "gameType", "");
		if ("".equals(gameType)) {
			ErrorUtils.throwException(TAG, "can't load game type");
		}
		return gameType;
	}

	/**
	 * A non-numeric type makes Integer.parseInt throw, and an item whose type repeats an earlier
	 * one replaces it in the map.
	 */
	private void getEventsInfoFromDocument(Document doc, XMLParser xmlParser, Activity a) {
		Context applicationContext = a.getApplicationContext();
		NodeList nodes = doc.getElementsByTagName(KEY_ITEM);
		a.getPackageName();
		for (int i = 0; i < nodes.getLength(); i++) {
			Element e = (Element) nodes.item(i);
			int type = Integer.parseInt(xmlParser.getValue(e, KEY_TYPE));
			String name = xmlParser.getValue(e, KEY_NAME);
			String imageResourceName = xmlParser.getValue(e, KEY_IMAGE_RESOURCE_NAME);
			int imageResource = ResourceUtil.getDrawable(applicationContext, imageResourceName);
			boolean isComingSoon = Boolean.parseBoolean(xmlParser.getValue(e, KEY_COMING_SOON));
			EventInfo event = new EventInfo(type, name, imageResource, isComingSoon);
			getEvents().put(type, event);
		}
	}

	/**
	 * Failures and timeouts are only logged, so events_ready is sent only after a successful
	 * reply.
	 */
	public void requestEvents() {
		HttpConnectionManager.requestEvents(gameType, new HttpConnectionManager.IConnectionListener() {
				@Override
				public void onDataReady(Object data) {
					JSONArray result = (JSONArray) data;
					Logging.d(TAG, "result " + result);
					List<EventInfo> responseInfo = parseEventResponse(result);
					List<EventInfo> combineEventsInfo = combineEventsInfo(responseInfo, getEvents());
					sendGameNotification("events_ready", combineEventsInfo);
				}

				@Override
				public void onDataFailed(String details) {
					Logging.d(TAG, details);
				}

				@Override
				public void onTimeout(String details) {
					onDataFailed("Timeout - " + details);
				}
			});

	}

	/**
	 * Output keeps the order and count of the server list. Description, type description and time
	 * left come from the server entry. Image id and coming-soon flag come from the local entry
	 * with the same event type, and the event type and name themselves are not copied.
	 */
	protected List<EventInfo> combineEventsInfo(List<EventInfo> responseInfo, Map<Integer, EventInfo> events) {
		List<EventInfo> result = new ArrayList<EventInfo>();
		for (EventInfo item : responseInfo) {
			EventInfo info = new EventInfo();
			info.setEventTypeDescription(item.getEventTypeDescription());
			info.setEventDesription(item.getEventDesription());
			info.setTimeLeft(item.getTimeLeft());
			EventInfo elem = events.get(item.getEventType());
			info.setImageResourseId(elem.getImageResourseId());
			info.setIsComingSoon(elem.isComingSoon());
			result.add(info);
		}

		return result;
	}

	public BaseSfsBonusDialogDataVO getDialogData() {
		return dialogData;
	}

	public eEventType getEventType() {
		return eventType;
	}

	/**
	 * The flag is set before choosing a notification, so dialog data of any other subclass is also
	 * marked consumed without being shown.
	 */
	public void displayEventDialogIfExists() {
		if (!isFirstLaunchConsumed && dialogData != null) {
			isFirstLaunchConsumed = true;
			if (dialogData instanceof HappyHourDialogData) {
				sendNotification("managed_dialog_happy_hour_starts", new DialogVO(getDialogData()));
			} else if (dialogData instanceof FrenzyDialogData) {
				sendNotification("managed_dialog_frenzy_starts", new DialogVO(getDialogData()));
			} else if (dialogData instanceof ChallengeDialogData) {
				sendNotification("managed_challenge_dialog_starts", new DialogVO(getDialogData()));
			}
		}
	}

	/**
	 * Resets win amount and the shown flag so the new dialog can be displayed. If earlier dialog
	 * data was never cleared and ErrorUtils is enabled, an alert is sent before it is replaced.
	 */
	public void setDialogData(BaseSfsBonusDialogDataVO dialogData, eEventType eventType) {
		this.earnedValue = 0;
		this.isFirstLaunchConsumed = false;
		if (this.dialogData != null && ErrorUtils.isEnabled()) {
			sendNotification("managed_dialog_events_alert");
		}
		this.dialogData = dialogData;
		this.eventType = eventType;
	}

	public long getWinAmount() {
		return earnedValue;
	}

	/**
	 * The amount is mirrored into the current dialog data, if there is any, so the dialog shows
	 * it.
	 */
	public void setWinAmount(long amount) {
		earnedValue = amount;
		if (dialogData != null) {
			dialogData.setWinAmount(amount);
		}
	}

	public boolean hasEvent() {
		return !eEventType.NONE.equals(eventType);
	}

	/**
	 * Setting the shown flag to true keeps displayEventDialogIfExists inactive until setDialogData
	 * is called again.
	 */
	public void clearEvents() {
		Logging.i(TAG, "clear events");
		this.eventType = eEventType.NONE;
		this.dialogData = null;
		this.isFirstLaunchConsumed = true;
		this.earnedValue = 0;
	}

	/**
	 * Requires the current dialog data to be a ChallengeDialogData: other types fail the cast, and
	 * null fails on the setter call.
	 */
	public void displayChallengeStatus() {
		ChallengeDialogData dialogData = (ChallengeDialogData) getDialogData();
		dialogData.setChallengeDialogType(ChallengeDialogData.eChallengeDialogType.STATUS);
		DialogVO dialogVO = new DialogVO(dialogData);
		sendNotification("managed_challenge_dialog_starts", dialogVO);
	}

	/**
	 * Returns 0 when the current dialog is not a challenge.
	 */
	public int getTotalAchievements() {
		if (this.dialogData instanceof ChallengeDialogData) {
			ChallengeDialogData dialogData = (ChallengeDialogData) getDialogData();
			return dialogData.getAmount();
		}
		return 0;
	}

	/**
	 * Like setEarnedAchievements and setChallengeType, this does nothing when the current dialog
	 * is not a challenge.
	 */
	public void setAchievementsStatus(Map<Integer, ChallengeStatus> status) {
		BaseSfsBonusDialogDataVO dialogData2 = getDialogData();
		if (dialogData2 instanceof ChallengeDialogData) {
			ChallengeDialogData dialogData = (ChallengeDialogData) dialogData2;
			dialogData.setChallengeStatus(status);
		}

	}

	public void setEarnedAchievements(int currentAchievements) {
		this.earnedValue = currentAchievements;
		BaseSfsBonusDialogDataVO dialogData2 = getDialogData();
		if (dialogData2 instanceof ChallengeDialogData) {
			ChallengeDialogData dialogData = (ChallengeDialogData) dialogData2;
			dialogData.setCurrentAchievementsAmount(currentAchievements);
		}
	}

	public long getEarnedValue() {
		return earnedValue;
	}

	public void setChallengeType(ChallengeDialogData.eChallengeDialogType gameState) {
		BaseSfsBonusDialogDataVO dialogData2 = getDialogData();
		if (dialogData2 instanceof ChallengeDialogData) {
			ChallengeDialogData dialogData = (ChallengeDialogData) dialogData2;
			dialogData.setChallengeDialogType(gameState);
		}
	}
}
