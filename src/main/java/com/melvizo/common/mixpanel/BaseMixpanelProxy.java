/*
 * Sends analytics events to Mixpanel for a game client, adding per-event properties from a shared
 * global data object before each send. trackEvent routes each event to a prepare method that fills
 * its Bundle, stamps category and platform, then converts it to JSON and tracks one copy per
 * test-group prefix. The prefix list is shared state: the constructor loads it from a local file,
 * retrieveTestGroups replaces it from a server reply, and the End_Session path drops the
 * first-session prefix and rewrites the file. Registering this proxy also registers a billing
 * companion proxy, which is removed again on removal.
 */
package com.melvizo.common.mixpanel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.melvizo.common.model.GameUserProxy;
import com.melvizo.common.model.base.BaseProxy;
import com.melvizo.common.utils.Formatter;
import com.melvizo.common.utils.JsonConverter;
import com.melvizo.common.utils.MetaDataReader;
import com.melvizo.common.utils.ReadWriteToSDUtil;
import com.melvizo.common.utils.connection.HttpConnectionManager;
import com.melvizo.common.utils.crashreport.MelvizoSafeException;
import com.melvizo.common.utils.development.ErrorUtils;
import com.melvizo.common.utils.development.Logging;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseMixpanelProxy extends BaseProxy {

	private static final String TAG = BaseMixpanelProxy.class.getSimpleName();

	private static final String PXY = "mixpanel_proxy";

	/**
	 * Created once in the constructor from the manifest token; every track, flush and identity
	 * call goes through it.
	 */
	private MixpanelAPI mixpanelAPI;

	// TEST GROUP VO PROPERTIES
	private static final int NEW_USER_MAX_EXP = 20;
	/**
	 * Name of the local file, under getApplicationLocalStoragePath(), that keeps the test groups
	 * between launches as JSON holding a test_groups array and an fs flag.
	 */
	private static final String TG_FILENAME_ON_SD = "mixpanel.txt";

	/**
	 * test_groups names the array in both the server reply and the saved file; br, nu and tg are
	 * matched in setUserGroupStatus; fs is both the first-session prefix and the key of the file
	 * flag.
	 */
	private static final String TEST_GROUPS = "test_groups";
	private static final String TG_BUYER = "br";
	private static final String TG_NEW_USER = "nu";
	private static final String TG_TEST_GROUP = "tg";
	private static final String TG_FIRST_SESSION = "fs";

	// TEST GROUPS
	private ArrayList<String> testGroupPrefixes = new ArrayList<String>();
	/**
	 * testGroupPrefixes holds the prefixes every event is tracked under; firstSession is true only
	 * when no saved file existed at construction, and it makes parsTestGroupData append the fs
	 * prefix.
	 */
	private boolean firstSession = false;

	/**
	 * Shared session data read by the prepare methods; subclasses expose it through
	 * getMixpanelGlobalDataVO.
	 */
	protected MixpanelGlobalDataVO globalDataVO;

	/**
	 * Order matters: the session start time is stamped before any event, and
	 * retrieveSavedTestGroups runs last, calling the abstract getApplicationLocalStoragePath
	 * before the subclass constructor body has run, so that override must not rely on subclass
	 * fields set there.
	 */
	public BaseMixpanelProxy(String name, Activity activity, MixpanelGlobalDataVO p_globalDataVO) {
		super(name);
		String mixPanelToken = getMixPanelToken(activity);
		mixpanelAPI = MixpanelAPI.getInstance(activity.getBaseContext(), mixPanelToken);

		globalDataVO = p_globalDataVO;

		globalDataVO.getEndSessionVO().setSessionStartTimeStamp(System.currentTimeMillis());

		retrieveSavedTestGroups();

	}

	/**
	 * Reads the token from the application meta-data key mixPanelToken, defaulting to an empty
	 * string; an empty result is handed to ErrorUtils.throwException.
	 */
	public static String getMixPanelToken(Context context) {
		String token = (String) MetaDataReader.getMetaDataValue(context, "mixPanelToken", "");

		if ("".equals(token)) {
			ErrorUtils.throwException(TAG, "Invalid Mixpanel token!");
		}
		return token;

	}

	/**
	 * Asks the Mixpanel library to send queued events now rather than on its own schedule.
	 */
	public void flush() {
		mixpanelAPI.flush();
	}

	/**
	 * Registers the billing companion under the name mixpanel_billing_proxy; onRemove removes it
	 * by that same name before the base removal.
	 */
	@Override
	public void onRegister() {
		super.onRegister();
		MixpanelBillingProxy mpPxy = new MixpanelBillingProxy("mixpanel_billing_proxy");
		getFacade().registerProxy(mpPxy);
	}

	@Override
	public void onRemove() {
		getFacade().removeProxy("mixpanel_billing_proxy");

		super.onRemove();
	}

	/**
	 * Constant names are sent as-is after the prefix as the tracked event name, so renaming one
	 * changes what appears in Mixpanel.
	 */
	public enum EventName {
		Send_Coins, End_Session, Sit_In_Game, Error_Dialog, Login_Prompt, Session_Paused, //
		Level_Selected, Theme_Selected, Item_Purchased, Room_Displayed, Session_Resumed, Dialog_Launched, //
		Login_Successful, Player_Levels_Up, Game_Lobby_Opened, Login_Unsuccessful, Purchase_Requested, //
		Purchase_Successful, FB_Action_Requested, FB_Action_Successful, Offer_Popup_Launched, //
		Rate_Us_Button_Tapped, Purchase_Dialog_Opened
	}

	/**
	 * Registers the Bundle as Mixpanel super properties, which the library attaches to later
	 * tracked events; a null Bundle is reported instead and nothing is registered.
	 */
	public void setSuperProps(Bundle p_propertyBundle) {
		JSONObject propJSON;
		if (p_propertyBundle != null) {
			propJSON = JsonConverter.bundleToJSONObject(p_propertyBundle);

			mixpanelAPI.registerSuperProperties(propJSON);
		} else {
			MelvizoSafeException.send("Something went wrong, with initializing of the mixpanel SUPER properties.", 1);
		}

	}

	/**
	 * Events with no case here, such as the purchase events, get no extra data but still get
	 * category and platform. After preparation the event is tracked once per prefix as
	 * prefix_EventName, e.g. prefixes [tg, fs] and Sit_In_Game give tg_Sit_In_Game and
	 * fs_Sit_In_Game; with an empty prefix list nothing is sent.
	 */
	public void trackEvent(MixpanelPropertyVO p_mpPropVO) {
		String eventName = p_mpPropVO.getPropertyName().name();
		Bundle data = p_mpPropVO.getProperties();

		switch (p_mpPropVO.getPropertyName()) {
			case Dialog_Launched:
			case Error_Dialog:
				prepareDialogData(data);
				break;

			case Player_Levels_Up:
				prepareLevelUpData(data);
				break;

			case Login_Prompt:
				prepareLoginPromtData(data);
				break;

			case Login_Successful:
				prepareLoginSuccessData(data);
				break;

			case Login_Unsuccessful:
				prepareLoginUnsuccessData(data);
				break;

			case Theme_Selected:
				prepareThemeSelectedData(data);
				break;

			case Game_Lobby_Opened:
				prepareGameLobbyOpenedData(data);
				break;

			case Item_Purchased:
				prepareItemPurchasedData(data);
				break;

			case Room_Displayed:
				prepareRoomDisplayedData(data);
				break;

			case Sit_In_Game:
				prepareSitInGameData(data);
				break;

			case Session_Paused:
				prepareSessionPausedData(data);
				break;

			case Session_Resumed:
				prepareSessionResumedData(data);
				break;

			case Rate_Us_Button_Tapped:
				prepareRateUsData(data);
				break;

			// prepareEndSessionData also removes the fs prefix, and since that happens before the
			// tracking loop below, End_Session itself is not sent under fs_.
			case End_Session:
				prepareEndSessionData(data);
				break;

			case Send_Coins:
				prepareSendCoins(data);
				break;
			case Level_Selected:
				prepareLevelSelected(data);
				break;

			case FB_Action_Requested:
			case FB_Action_Successful:

				prepareFBAction(data);
				break;

			default:
				break;
		}

		// Runs after the prepare step, so its two keys are written last and replace any same-named
		// keys a prepare method set.
		ininEventCategoryAndPlatform(p_mpPropVO);

		// Converted once; the same JSON object is passed to every prefixed track call.
		JSONObject propJSON = JsonConverter.bundleToJSONObject(p_mpPropVO.getProperties());

		// log events separated with prefixes e.g. fs
		if (!testGroupPrefixes.isEmpty()) {
			for (int i = 0; i < testGroupPrefixes.size(); i++) {
				mixpanelAPI.track(testGroupPrefixes.get(i) + "_" + eventName, propJSON);
			}
		}
	}

	/**
	 * Unlike trackEvent it runs no prepare step and sets no category or platform, so those must
	 * already be in the Bundle; it only adds the current trigger screen and tracks per prefix the
	 * same way.
	 */
	public void trackBillingEvent(MixpanelPropertyVO p_mpPropVO) {
		String eventName = p_mpPropVO.getPropertyName().name();

		// adding trigger screen for billing mp event
		p_mpPropVO.getProperties().putString("dialog_Trigger_Screen", getMixpanelGlobalDataVO().getTriggerScreen());

		JSONObject propJSON = JsonConverter.bundleToJSONObject(p_mpPropVO.getProperties());

		// log events separated with prefixes e.g. fs
		if (!testGroupPrefixes.isEmpty()) {
			for (int i = 0; i < testGroupPrefixes.size(); i++) {
				mixpanelAPI.track(testGroupPrefixes.get(i) + "_" + eventName, propJSON);
			}
		}
	}

	/**
	 * Sets Event Category to flow and Event_Platform to common or mobile by event; events outside
	 * both lists, like Purchase_Successful or Offer_Popup_Launched, get not_available for both.
	 */
	private void ininEventCategoryAndPlatform(MixpanelPropertyVO p_mpPropVO) {

		EventName eventName = p_mpPropVO.getPropertyName();
		String eventCategory = "flow";
		String eventPlatform = "not_available";

		switch (eventName) {
			case Dialog_Launched:
			case Error_Dialog:
			case Player_Levels_Up:
			case Login_Unsuccessful:
			case Game_Lobby_Opened:
			case Item_Purchased:
			case Room_Displayed:
			case Sit_In_Game:
			case End_Session:
			case Send_Coins:
			case FB_Action_Requested:
			case FB_Action_Successful:
				eventPlatform = "common";
				break;

			case Login_Prompt:
			case Login_Successful:
			case Theme_Selected:
			case Session_Paused:
			case Session_Resumed:
			case Rate_Us_Button_Tapped:
			case Level_Selected:
				eventPlatform = "mobile";
				break;

			default:
				eventCategory = "not_available";
				break;
		}

		p_mpPropVO.getProperties().putString("Event Category", eventCategory);
		p_mpPropVO.getProperties().putString("Event_Platform", eventPlatform);

	}

	/**
	 * Requests the user's test groups from the server and saves them to the
	 * local file
	 * */
	public void retrieveTestGroups(String p_serverName, String p_userName) {
		// The reply arrives on this listener; failures and timeouts are only logged, leaving the
		// current prefixes unchanged.
		HttpConnectionManager.IConnectionListener listener = new HttpConnectionManager.IConnectionListener() {
			@Override
			public void onDataReady(Object data) {
				try {
					// The list is cleared once the response has parsed as JSON, so a response that
					// is not valid JSON keeps the current prefixes.
					JSONObject jsonObject = new JSONObject((String) data);
					testGroupPrefixes.clear();
					parsTestGroupData(jsonObject);
					// The whole reply object is saved, with test_groups overwritten by the parsed
					// list (which includes fs when firstSession is set) and fs set to the current
					// flag.
					jsonObject.put(TEST_GROUPS, new JSONArray(testGroupPrefixes));
					jsonObject.put(TG_FIRST_SESSION, firstSession);
					String jsonToString = jsonObject.toString();
					ReadWriteToSDUtil.writeToFile(jsonToString, getApplicationLocalStoragePath(), TG_FILENAME_ON_SD);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onDataFailed(String data) {
				Logging.e(TAG, "data failed " + data);
			}

			@Override
			public void onTimeout(String data) {
				Logging.e(TAG, "time out data failed " + data);
			}
		};

		HttpConnectionManager.requestMixpanelTestGroupData(listener, p_serverName, p_userName);
	}

	/**
	 * check is there any data saved
	 * */
	private void retrieveSavedTestGroups() {
		// Runs only from the constructor, while testGroupPrefixes is still empty, so parsing here
		// appends to an empty list.
		String readFile = ReadWriteToSDUtil.readFromFile(getApplicationLocalStoragePath(), TG_FILENAME_ON_SD);

		// check if there any saved data
		if (!readFile.isEmpty()) {
			try {

				JSONObject jsonObjectImported = new JSONObject(readFile);
				// Any saved file means an earlier launch, so the fs value stored in the file is
				// not read and the first-session prefix is not added.
				firstSession = false;
				parsTestGroupData(jsonObjectImported);
			} catch (JSONException e) {
				MelvizoSafeException.send("something went wrong with reading mixpanel file " + e.getMessage(), 1);
			}
		} else {
			try {
				// branch for first session without data retrieval
				firstSession = true;
				JSONObject data = new JSONObject();
				data.put(TG_FIRST_SESSION, firstSession);
				ReadWriteToSDUtil.writeToFile(data.toString(), getApplicationLocalStoragePath(), TG_FILENAME_ON_SD);
				parsTestGroupData(data);
			} catch (JSONException e) {
				MelvizoSafeException.send("something went wrong with reading mixpanel file " + e.getMessage(), 1);
			}
		}
	}

	/**
	 * parses the data from the saved file or through the request to the server
	 * 
	 * */
	private void parsTestGroupData(JSONObject availableData) {

		// Appends rather than replaces, so callers clear the list first when a fresh set is
		// wanted; a missing or non-array test_groups value adds nothing.
		JSONArray testGroupArray = availableData.optJSONArray(TEST_GROUPS);
		// check to see what is the available data about test groups
		if (testGroupArray != null) {
			int groupArraySize = testGroupArray.length();
			for (int i = 0; i < groupArraySize; i++) {
				String groupName = testGroupArray.optString(i);
				testGroupPrefixes.add(groupName);

			}
		}

		// check if the session is first session
		if (firstSession) {
			testGroupPrefixes.add(TG_FIRST_SESSION);
		}

	}

	/**
	 * Only sets flags to true and never clears them. Each prefix is checked in the order br, then
	 * nu or low experience, then tg, so with experience below NEW_USER_MAX_EXP every non-br prefix
	 * marks a new user: experience 15 with prefixes [tg] sets newUser and leaves testGroup unset.
	 * With no prefixes, no flag is set.
	 */
	private void setUserGroupStatus() {
		// Casts the proxy registered as game_user_proxy; when its user object is null no flag
		// changes.
		GameUserProxy gameUserProxy = (GameUserProxy) getFacade().retrieveProxy("game_user_proxy");
		if (gameUserProxy.getGameUserVo() != null) {

			long experience = gameUserProxy.getGameUserVo().getExperience();
			MixpanelEndSessionVO endSessionVO = getMixpanelGlobalDataVO().getEndSessionVO();
			for (int i = 0; i < testGroupPrefixes.size(); i++) {
				String currentPrefix = testGroupPrefixes.get(i);
				// this condition test for buyer
				if (currentPrefix.equals(TG_BUYER))
					endSessionVO.setBuyer(true);
				// this condition test for new user
				else if (currentPrefix.equals(TG_NEW_USER) || experience < NEW_USER_MAX_EXP)
					endSessionVO.setNewUser(true);

				/*
				 * else it is belong to the test group
				 * 
				 * we are not interested in the type of the test groups
				 */
				else if (currentPrefix.equals(TG_TEST_GROUP))
					endSessionVO.setTestGroup(true);
			}
		}

	}

	/** Mixpanel Event Data Prepare Methods */
	protected void prepareLoginPromtData(Bundle p_eventData) {
		// no additional data
	}

	/**
	 * The prepare methods are protected hooks that subclasses can override to add event data; the
	 * empty ones add nothing by default.
	 */
	protected void prepareLoginSuccessData(Bundle p_eventData) {
		// no additional data
	}

	protected void prepareLevelUpData(Bundle p_eventData) {
		// no additional data
	}

	protected void prepareSessionPausedData(Bundle p_eventData) {

	}

	protected void prepareLoginUnsuccessData(Bundle p_eventData) {

	}

	protected void prepareGameLobbyOpenedData(Bundle p_eventData) {
		// no additional data
	}

	protected void prepareItemPurchasedData(Bundle p_eventData) {

	}

	protected void prepareRateUsData(Bundle p_eventData) {

	}

	/**
	 * Both trigger values are read from the shared global data at tracking time, so they reflect
	 * whatever was last stored there.
	 */
	protected void prepareDialogData(Bundle p_eventData) {
		// adding trigger screen and action for launching dialog
		p_eventData.putString("dialog_Trigger_Screen", getMixpanelGlobalDataVO().getTriggerScreen());
		p_eventData.putString("dialog_Trigger_Action", getMixpanelGlobalDataVO().getDialogTriggerAction());
	}

	protected void prepareThemeSelectedData(Bundle p_eventData) {
		// adding selected room theme
		p_eventData.putString("room_Theme", getMixpanelGlobalDataVO().getThemeSelected());
	}

	protected void prepareRoomDisplayedData(Bundle p_eventData) {
		p_eventData.putString("room_Trigger", getMixpanelGlobalDataVO().getTriggerAction());
		p_eventData.putString("room_Theme", getMixpanelGlobalDataVO().getThemeSelected());
		p_eventData.putString("room_Type", getMixpanelGlobalDataVO().getRoomType());

		// bet values
		p_eventData.putLong("room_Min_Bet", getMixpanelGlobalDataVO().getMinBet());
		p_eventData.putLong("room_Max_Bet", getMixpanelGlobalDataVO().getMaxBet());
	}

	protected void prepareSitInGameData(Bundle p_eventData) {

		p_eventData.putString("room_Trigger", getMixpanelGlobalDataVO().getTriggerAction());

		p_eventData.putInt("room_Consecutive_Rounds", getMixpanelGlobalDataVO().getRoundsPlayedInRow());
		// bet values
		p_eventData.putLong("room_Min_Bet", getMixpanelGlobalDataVO().getMinBet());
		p_eventData.putLong("room_Max_Bet", getMixpanelGlobalDataVO().getMaxBet());

		p_eventData.putString("room_Type", getMixpanelGlobalDataVO().getRoomType());
		p_eventData.putString("room_Theme", getMixpanelGlobalDataVO().getThemeSelected());
	}

	protected void prepareSessionResumedData(Bundle p_eventData) {
		// The pause duration is taken as stored in the global data; this method does not compute
		// it.
		p_eventData.putInt("session_Pause_Duration", getMixpanelGlobalDataVO().getPausedTime());
	}

	/**
	 * Private, unlike the other prepare methods, so subclasses cannot change the data that FB
	 * action events carry.
	 */
	private void prepareFBAction(Bundle p_eventData) {
		p_eventData.putString("FB_Action_Name", getMixpanelGlobalDataVO().getFBRequestAction());
		p_eventData.putString("FB_Action_Title", getMixpanelGlobalDataVO().getFBRequestTitle());
		p_eventData.putString("FB_Content", getMixpanelGlobalDataVO().getFBRequestMessage());
		p_eventData.putString("room_Theme", getMixpanelGlobalDataVO().getThemeSelected());

	}

	/**
	 * Reads the globalDataVO field directly, while the other prepare methods call
	 * getMixpanelGlobalDataVO(), so this event uses the object passed to the constructor even if
	 * an override returns another.
	 */
	protected void prepareLevelSelected(Bundle p_eventData) {
		p_eventData.putInt("room_Level", globalDataVO.getRoomLevel());
		p_eventData.putString("room_Theme", globalDataVO.getThemeSelected());
		p_eventData.putLong("room_Max_Bet", globalDataVO.getMaxBet());
		p_eventData.putString("room_Type", globalDataVO.getRoomType());
	}

	protected void prepareSendCoins(Bundle p_eventData) {

	}

	/**
	 * Calls setUserGroupStatus first so the buyer, new and test_group values below reflect the
	 * current prefixes and experience.
	 */
	protected void prepareEndSessionData(Bundle p_eventData) {
		setUserGroupStatus();
		MixpanelEndSessionVO endSessionVO = getMixpanelGlobalDataVO().getEndSessionVO();

		p_eventData.putLong("session_free_500_Collected", endSessionVO.getFree500CollectedSum());
		p_eventData.putLong("session_Daily_Bonus_Collected", endSessionVO.getDailyBonusCollected());
		p_eventData.putLong("session_Sum_Bonuses_Collected", endSessionVO.getAllBonusCollectedSum());
		p_eventData.putLong("session_Hourly_Bonus_Collected", endSessionVO.getHourlyBonusCollectedSum());
		p_eventData.putLong("session_Frenzy_Collected", endSessionVO.getFrenzyBonusCollectedSum());
		p_eventData.putLong("session_Happy_Hour_Collected", endSessionVO.getHappyHourCollectedSum());
		p_eventData.putLong("session_Challenge_Collected", endSessionVO.getChallengeBonusCollectedSum());

		p_eventData.putLong("coins_Bets_by_Player", endSessionVO.getCoinsBetSum());
		p_eventData.putLong("coins_Won_by_Player", endSessionVO.getCoinsWon());
		p_eventData.putInt("coins_Actions_by_Player", endSessionVO.getCoinsActions());
		p_eventData.putInt("not_Enough_Coins", endSessionVO.getNotEnoughCoinsCounter());

		// Variance is won minus bet, e.g. 1500 won against 2000 bet gives -500.
		p_eventData.putLong("coins_Varience_by_Player", endSessionVO.getCoinsWon() - endSessionVO.getCoinsBetSum());

		p_eventData.putInt("session_Purchase_Count", endSessionVO.getSessionPurchaseCounter());
		p_eventData.putInt("session_Purchase_Sum", endSessionVO.getSessionPurchaseSum());
		p_eventData.putLong("session_Purchase_Coin_Sum", endSessionVO.getSessionPurchaseCoinsSum());

		p_eventData.putBoolean("buyer", endSessionVO.isBuyer());
		p_eventData.putBoolean("new", endSessionVO.isNewUser());
		p_eventData.putBoolean("test_group", endSessionVO.isInTestGroup());

		GameUserProxy gameUserProxy = (GameUserProxy) getFacade().retrieveProxy("game_user_proxy");
		// XP, level, experience and balance are added only when a user object exists; otherwise
		// these keys are absent from the event. The balance is converted from cents with
		// Formatter.getPresentationMoney.
		if (gameUserProxy.getGameUserVo() != null) {
			p_eventData.putLong("session_XP_Gained", endSessionVO.getXpSessionSum());
			p_eventData.putInt("player_Level", gameUserProxy.getGameUserVo().getCustomerLevel());
			p_eventData.putLong("player_Exp", gameUserProxy.getGameUserVo().getExperience());
			p_eventData.putLong("player_Balance",
					Formatter.getPresentationMoney(gameUserProxy.getGameUserVo().getAvailibleMoneyCents()));
		}

		p_eventData.putString("zone_Name", endSessionVO.getZoneName());
		p_eventData.putInt("session_Chat_Messages_Sent", endSessionVO.getChatMsgSent());
		p_eventData.putString("client_Version", endSessionVO.getClientVersion());
		p_eventData.putInt("session_Time", endSessionVO.getSessionDuration());

		// remove the first session prefix from the local file after we use it
		// once
		if (testGroupPrefixes.contains(TG_FIRST_SESSION))
			testGroupPrefixes.remove(TG_FIRST_SESSION);

		// The file is rewritten with only the remaining prefixes and fs set to false, dropping any
		// other fields a server reply had saved, so later launches load the same prefixes without
		// fs.
		try {
			JSONObject data = new JSONObject();
			data.put(TEST_GROUPS, new JSONArray(testGroupPrefixes));
			data.put(TG_FIRST_SESSION, false);
			ReadWriteToSDUtil.writeToFile(data.toString(), getApplicationLocalStoragePath(), TG_FILENAME_ON_SD);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Pass-throughs to the Mixpanel library for people profiles and user identity.
	 */
	public MixpanelAPI.People getPeople() {
		return mixpanelAPI.getPeople();
	}

	public void alias(String projectDistinctId, String baseDistinctId) {
		mixpanelAPI.alias(projectDistinctId, baseDistinctId);
	}

	public void identify(String distinctId) {
		mixpanelAPI.identify(distinctId);
	}

	/**
	 * Supplies the shared data read by every prepare method except prepareLevelSelected, which
	 * uses the field.
	 */
	public abstract MixpanelGlobalDataVO getMixpanelGlobalDataVO();

	/**
	 * Directory holding the test-group file; called during construction.
	 */
	protected abstract String getApplicationLocalStoragePath();

}
