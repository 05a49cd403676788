/*
 * Queues dialog requests that arrive as PureMVC notifications and shows them one at a time.
 * handleNativeNotification handles control notifications on the spot (clear, close, support page,
 * gift data). Any other notification becomes a queue item carrying the priority from its DialogVO.
 * When no dialog is shown, the handler takes the next item, maps its name to a dialog enum with
 * getDialogEnum, builds the bundle and dialog through the factories, shows it and reports it to
 * Mixpanel. The dialog reports back through onResult, which reopens the gate and turns the chosen
 * action into notifications; FETCH_NEW_DIALOG loops back through "managed_dialog_fetch" to pull
 * the next queued item.
 */
package com.melvizo.common.view.mediators;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.melvizo.common.OptionWebActivity;
import com.melvizo.common.mixpanel.BaseMixpanelProxy;
import com.melvizo.common.mixpanel.MixpanelGlobalDataVO;
import com.melvizo.common.mixpanel.MixpanelPropertyVO;
import com.melvizo.common.mixpanel.MixpanelPropertyValues;
import com.melvizo.common.model.AuthServerProxy;
import com.melvizo.common.model.account.FacebookAccountProxy;
import com.melvizo.common.model.account.GoogleAccountProxy;
import com.melvizo.common.utils.MetaDataReader;
import com.melvizo.common.utils.development.ErrorUtils;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.dialogs.managed.base.DialogFactory;
import com.melvizo.common.view.dialogs.managed.base.DialogPriority;
import com.melvizo.common.view.dialogs.managed.base.DialogQueue;
import com.melvizo.common.view.dialogs.managed.base.DialogQueueItem;
import com.melvizo.common.view.dialogs.managed.base.DialogsDataBundleFactory;
import com.melvizo.common.view.dialogs.managed.base.GenericBaseDialog;
import com.melvizo.common.view.dialogs.managed.base.ManagedDialog;
import com.melvizo.common.view.dialogs.managed.base.OnDialogResultListener;
import com.melvizo.common.view.dialogs.managed.base.databundle.DialogDataBundle;
import com.melvizo.common.view.dialogs.managed.base.eDialogsActions;
import com.melvizo.common.view.mediators.base.CommonBaseNativeMediator;
import com.melvizo.common.vo.CashVO;
import com.melvizo.common.vo.DialogVO;
import com.melvizo.common.vo.friends.AcceptedGiftsDataVO;
import com.melvizo.common.vo.sfs.base.BaseSfsBonusTotalVO;

import org.puremvc.java.multicore.interfaces.INotification;

public class DialogsMediator extends CommonBaseNativeMediator implements OnDialogResultListener {

	private static final String TAG = "DialogsMediator";
	private static final String MED = "dialogs_mediator";

	/**
	 * Pending dialog requests; onRemove sets this to null, and forceClearDialogues is the only
	 * method here that checks for that.
	 */
	private DialogQueue dialogQueue = new DialogQueue();
	/**
	 * Last dialog built by the factory; it is not reset when the dialog reports a result, only in
	 * onRemove.
	 */
	private ManagedDialog dialog;
	/**
	 * Gate flag: true from the moment a queued item is taken until onResult runs, so only one
	 * managed dialog is shown at a time; the social and gifts DISPLAYED results set it back to
	 * true to hold the queue while those dialogs are open.
	 */
	private boolean isDialogDisplayed = false;

	public DialogsMediator(String mediatorName, Activity activity) {
		super(mediatorName, activity);
	}

	public ManagedDialog getDialog() {
		return dialog;
	}

	public boolean isDialogDisplayed() {
		return isDialogDisplayed;
	}

	@Override
	public String[] listNotificationInterests() {

		// Every name here except clear, close, rate_us_support, collect_data_ready and fetch must
		// also have a case in getDialogEnum; otherwise dequeuing it logs and raises an error
		// instead of showing a dialog.
		return new String[] { "dialog_critical_error", "managed_dialog_switch_to_facebook",
				"managed_dialog_switch_to_google", "managed_dialog_warnning_socail_features",
				"managed_dialog_connect_to_network", "managed_dialog_fetch", "managed_dialog_close",
				"managed_dialog_clear", "managed_dialog_exit_game",
				"managed_dialog_game_server_connection_lost_message", "managed_dialog_daily_bonus",
				"managed_dialog_rate_us", "managed_dialog_live_payment",
				"managed_dialog_update_available", "managed_dialog_update_version",
				"managed_dialog_new_achievement", "managed_dialog_frenzy_ends",
				"managed_dialog_happy_hour_ends", "managed_dialog_happy_hour_starts",
				"managed_dialog_frenzy_starts", "managed_challenge_dialog_starts",
				"managed_dialog_challenge_ends", "managed_dialog_challenge_ends_error",
				"managed_dialog_challenge_win", "managed_dialog_free_500_over",
				"managed_dialog_server_wrong_data", "managed_dialog_rate_us_support",
				"managed_dialog_events_alert",
				"managed_dialog_collect_gifts", "manage_base_social_gift_dialog",
				"manage_base_social_friends_dialog", "manage_gifts_popup_dialog",
				"manage_dialog_admin_message", "multizone_kick", "collect_data_ready",
				"promo_action_already_collected", "download_theme_failed",
				"managed_dialog_room_locked", "managed_dialog_loyalty_status",
				"managed_dialog_loyalty_info", "managed_dialog_room_unlocked" };
	}

	@Override
	public void handleNativeNotification(INotification notification) {
		String notificationName = notification.getName();
		Logging.d(TAG, "Received: " + notificationName + " notification");

		// A body that is not a DialogVO, including null, falls back to an empty NORMAL-priority
		// DialogVO, so every queued item carries a priority; the support and gift branches read
		// the raw body instead.
		DialogVO data = (notification.getBody() instanceof DialogVO ? (DialogVO) notification.getBody() : new DialogVO(DialogPriority.NORMAL));

		// Control notifications return before the gate, so they never show a queued dialog
		// themselves; clear drops pending items but leaves the shown dialog open.
		if ("managed_dialog_clear".equals(notificationName)) {
			dialogQueue.clearAll();
			return;
		} else if ("managed_dialog_close".equals(notificationName)) {
			// Only cancels the shown dialog; isDialogDisplayed is not touched here.
			if (dialog != null) {
				dialog.cancel();
			}
			return;
		} else if ("managed_dialog_rate_us_support".equals(notificationName)) {
			goToSupport(notification.getBody());
			return;
		} else if ("collect_data_ready".equals(notificationName)) {
			updateGiftDialog((AcceptedGiftsDataVO) notification.getBody());
			return;
		} else if ("managed_dialog_fetch".equals(notificationName)) {
			// do nothing
		} else {
			// The notification name is kept as the item's key for getDialogEnum; while a dialog is
			// showing, the item waits here until a later fetch.
			dialogQueue.insert(new DialogQueueItem(notificationName, data), data.getPriority());
		}

		Logging.d(TAG, "at the gate " + isDialogDisplayed);
		// Example: two dialog notifications arrive with nothing shown; the first sets the flag and
		// is shown, the second is inserted and stays queued because the flag is now true.
		if (dialogQueue.isEmpty() == false && isDialogDisplayed == false) {
			// Set before the dialog is built, so a notification sent during creation or the
			// Mixpanel report only queues and does not open a second dialog.
			isDialogDisplayed = true;
			DialogQueueItem dialogQueueItem = dialogQueue.remove();
			Enum<?> enumDialog = getDialogEnum(dialogQueueItem.getNotificationName());
			if (enumDialog == null) {
				ErrorUtils.throwException(TAG, "no dialog defined for " + dialogQueueItem.getNotificationName());
				return;
			}
			// The type string selects which dialog class the factory builds, and the bundle
			// factory converts the item's data payload for that enum.
			String dialogType = DialogFactory.getDialogType(enumDialog);
			DialogDataBundle dataBundle = DialogsDataBundleFactory.getDialogDataBundle(parentActivity(), enumDialog, dialogQueueItem.getDialogVO()
					.getData());

			dialog = DialogFactory.getDialog(parentActivity(), dialogType, enumDialog, dataBundle, this);
			Logging.i(TAG, "dialog " + dialog);

			// When the factory returns null, nothing is shown and no Mixpanel event is sent.
			if (dialog != null) {
				dialog.show();
				sendDialogEventToMixpanel();
			}
		}
	}

	/**
	 * Fills the accepted-gifts data with the pending gift count from the auth server data and
	 * re-sends it as managed_dialog_collect_gifts, which comes back through
	 * handleNativeNotification and is queued as the GIFTS_COLLECT dialog; null data is replaced by
	 * a fresh object.
	 */
	private void updateGiftDialog(AcceptedGiftsDataVO data) {
		if (data == null) {
			data = new AcceptedGiftsDataVO();
		}
		AuthServerProxy authServerProxy = (AuthServerProxy) getFacade().retrieveProxy("auth_server_proxy");
		data.setTotalAcceptedGifts(authServerProxy.getAuthServerData().getNumberOfPendingGifts());
		sendNotification("managed_dialog_collect_gifts", new DialogVO(data));
	}

	/**
	 * The body must be a Context. The support query is built from the auth data's cid, new_cid and
	 * support pass, plus the "supportVendor" meta-data value, which defaults to "0"; the result
	 * opens in OptionWebActivity.
	 */
	private void goToSupport(Object notificationBody) {
		Context parentActivity = (Context) notificationBody;
		AuthServerProxy authServerProxy = (AuthServerProxy) getFacade().retrieveProxy("auth_server_proxy");
		String url = "https://www.support-site.example/support/mobile/index.php?" + "cid=" + authServerProxy.getAuthServerData().getCid();
		url += "&" + "new_cid=" + authServerProxy.getAuthServerData().getNewCid();
		url += "&" + "sig=" + authServerProxy.getAuthServerData().getSupportPass();
		url += "&" + "vendor=" + (String) MetaDataReader.getMetaDataValue(parentActivity, "supportVendor", "0");
		launchWebFromUrl(parentActivity, url);
	}

	private void launchWebFromUrl(Context parentActivity, String url) {
		// OptionWebActivity reads the address from the "url_to_load" extra.
		Intent intent = new Intent(parentActivity, OptionWebActivity.class);
		intent.putExtra("url_to_load", url);
		parentActivity.startActivity(intent);
	}

	/**
	 * Maps notification names to dialog enums; an unknown name is logged and yields null. Some
	 * cases also store a trigger action on the shared Mixpanel global data, which
	 * sendDialogEventToMixpanel may then overwrite for pop-up, lobby pop-up or error dialogs.
	 */
	private Enum<?> getDialogEnum(String notificationName) {
		// The Mixpanel proxy is fetched for every name, even when its case sets no trigger action.
		MixpanelGlobalDataVO mixpanelGlobalDataVO = ((BaseMixpanelProxy) getFacade().retrieveProxy("mixpanel_proxy")).getMixpanelGlobalDataVO();
		Enum<?> enumDateDialog;
		switch (notificationName) {
		case "dialog_critical_error":
			enumDateDialog = DialogFactory.CommonGeneralDialogs.CRITICAL_APPLICATION_ERROR;
			break;
		case "managed_dialog_switch_to_facebook":
			enumDateDialog = DialogFactory.CommonGeneralDialogs.SWITCH_FACEBOOK;
			mixpanelGlobalDataVO.setDialogTriggerAction("Switch Account");
			break;
		case "managed_dialog_switch_to_google":
			enumDateDialog = DialogFactory.CommonGeneralDialogs.SWITCH_GOOGLE;
			mixpanelGlobalDataVO.setDialogTriggerAction("Switch Account");
			break;
		case "managed_dialog_warnning_socail_features":
			enumDateDialog = DialogFactory.CommonGeneralDialogs.WARNING_SOCIAL_FEATURES;
			break;
		case "managed_dialog_connect_to_network":
			enumDateDialog = DialogFactory.CommonGeneralDialogs.CONNECT_TO_NETWORK;
			break;
		case "managed_dialog_exit_game":
			enumDateDialog = DialogFactory.CommonExitDialogs.EXIT_GAME;
			mixpanelGlobalDataVO.setDialogTriggerAction("Exit Game");
			break;
		case "managed_dialog_game_server_connection_lost_message":
			enumDateDialog = DialogFactory.CommonGeneralDialogs.CONNECTION_LOST;
			break;
		case "managed_dialog_free_500_over":
			enumDateDialog = DialogFactory.CommonGeneralDialogs.FREE_500_OVER;
			break;
		case "managed_dialog_daily_bonus":
			enumDateDialog = DialogFactory.NonGenericDialogs.DAILY_BONUS;
			break;
		case "managed_dialog_rate_us":
			enumDateDialog = DialogFactory.NonGenericDialogs.RATE_US;
			break;
		case "managed_dialog_live_payment":
			enumDateDialog = DialogFactory.NonGenericDialogs.LIVE_PAYMENT;
			break;
		case "managed_dialog_update_available":
			enumDateDialog = DialogFactory.NonGenericDialogs.UPDATE_AVAILABLE;
			break;
		case "managed_dialog_update_version":
			enumDateDialog = DialogFactory.CommonGeneralDialogs.UPDATE_VERSION;
			break;
		case "managed_dialog_new_achievement":
			enumDateDialog = DialogFactory.NonGenericDialogs.NEW_ACHIEVEMENT_DIALOG;
			break;
		case "managed_dialog_frenzy_ends":
			enumDateDialog = DialogFactory.NonGenericDialogs.FRENZY_ENDS;
			break;
		case "managed_dialog_happy_hour_ends":
			enumDateDialog = DialogFactory.NonGenericDialogs.HAPPY_HOUR_ENDS;
			break;
		case "managed_dialog_frenzy_starts":
			enumDateDialog = DialogFactory.NonGenericDialogs.FRENZY_STARTS;
			break;
		case "managed_dialog_happy_hour_starts":
			enumDateDialog = DialogFactory.NonGenericDialogs.HAPPY_HOUR_STARTS;
			break;
		case "managed_challenge_dialog_starts":
			enumDateDialog = DialogFactory.NonGenericDialogs.CHALLENGE_STARTS;
			break;
		case "managed_dialog_challenge_ends":
			enumDateDialog = DialogFactory.NonGenericDialogs.CHALLENGE_ENDS;
			break;
		case "managed_dialog_challenge_ends_error":
			enumDateDialog = DialogFactory.NonGenericDialogs.CHALLENGE_ENDS_ERROR;
			break;
		case "managed_dialog_challenge_win":
			enumDateDialog = DialogFactory.NonGenericDialogs.CHALLENGE_WIN;
			break;
		case "managed_dialog_server_wrong_data":
			enumDateDialog = DialogFactory.CommonGeneralDialogs.SERVER_WRONG_DATA;
			break;
		case "managed_dialog_events_alert":
			enumDateDialog = DialogFactory.CommonGeneralDialogs.EVENTS_ALERT;
			break;
		case "managed_dialog_collect_gifts":
			enumDateDialog = DialogFactory.NonGenericDialogs.GIFTS_COLLECT;
			break;
		case "manage_base_social_gift_dialog":
			enumDateDialog = DialogFactory.NonGenericDialogs.BASE_SOCIAL_GIFTS_DIALOG;
			mixpanelGlobalDataVO.setDialogTriggerAction("Button Gifts");
			break;
		case "manage_base_social_friends_dialog":
			enumDateDialog = DialogFactory.NonGenericDialogs.BASE_SOCIAL_FRIENDS_DIALOG;
			mixpanelGlobalDataVO.setDialogTriggerAction("Button Friends");
			break;
		case "manage_gifts_popup_dialog":
			enumDateDialog = DialogFactory.NonGenericDialogs.GIFTS_POPUP_DIALOG;
			break;
		case "manage_dialog_admin_message":
			enumDateDialog = DialogFactory.CommonGeneralDialogs.ADMIN_MESSAGE;
			break;
		case "multizone_kick":
			enumDateDialog = DialogFactory.CommonGeneralDialogs.MULTIZONE_KICK;
			break;
		case "promo_action_already_collected":
			enumDateDialog = DialogFactory.CommonGeneralDialogs.PROMO_ACTION_ALREADY_COLLECTED;
			break;
		case "managed_dialog_room_locked":
			enumDateDialog = DialogFactory.NonGenericDialogs.MANAGED_DIALOG_ROOM_LOCKED;
			mixpanelGlobalDataVO.setDialogTriggerAction("Enter Room");
			break;
		case "managed_dialog_room_unlocked":
			enumDateDialog = DialogFactory.NonGenericDialogs.MANAGED_DIALOG_ROOM_UNLOCKED;
			break;
		case "download_theme_failed":
			enumDateDialog = DialogFactory.CommonGeneralDialogs.DOWNLOAD_THEME_FAILED;
			break;
		case "managed_dialog_loyalty_status":
			enumDateDialog = DialogFactory.NonGenericDialogs.MANAGED_DIALOG_LOYALTY_STATUS;
			break;
		case "managed_dialog_loyalty_info":
			enumDateDialog = DialogFactory.NonGenericDialogs.MANAGED_DIALOG_LOYALTY_INFO;
			break;
		default:
			Logging.e(TAG, "not handled notification!!!");
			enumDateDialog = null;
			break;
		}
		return enumDateDialog;
	}

	@Override
	public void onResult(eDialogsActions action, Object data) {
		// Cleared before the switch, so a dialog notification sent below is not blocked by the
		// gate; only the social and gifts DISPLAYED cases set it back.
		isDialogDisplayed = false;
		switch (action) {
		case EXIT_CRITICAL:
			Logging.d(TAG, "exit confirmed");
			sendNotification("exit_application");
			break;
		case FETCH_NEW_DIALOG:
			sendNotification("managed_dialog_fetch");
			break;
		case SWITCH_TO_FACEBOOK_POSITIVE:
			sendGameNotification("account_save", FacebookAccountProxy.class.getSimpleName());
			break;
		case SWITCH_TO_GOOGLE_POSITIVE:
			// The Google switch takes two steps: first a HIGH-priority social-features warning
			// dialog, and only that dialog's positive result (WARNNING_SOCIAL_FEATURES_POSOTIVE)
			// saves the Google account.
			sendGameNotification("managed_dialog_warnning_socail_features", new DialogVO(DialogPriority.HIGH));
			break;
		case WARNNING_SOCIAL_FEATURES_POSOTIVE:
			sendGameNotification("account_save", GoogleAccountProxy.class.getSimpleName());
			break;
		case EXIT_COMFIRM:
			Logging.d(TAG, "exit confirmed");
			sendGameNotification("exit_application");
			break;
		case DISPLAY_MAUDAU_PAGE:
			Logging.d(TAG, "maudau requested");
			break;
		case CLAIM_DAILY_BONUS:
			Logging.i(TAG, "claim");
			sendGameNotification("claim_daily_bonus", data);
			break;
		case RATE_US:
			Logging.i(TAG, "rate us");
			sendGameNotification("go_to_google_play", eDialogsActions.RATE_US);
			break;
		case UPDATE_CASH:
			Logging.i(TAG, " -- updating cash --");
			// data must be a BaseSfsBonusTotalVO; its bonus and total both go into one CashVO of
			// type UPDATE_AMOUNT_TOTAL.
			BaseSfsBonusTotalVO bonus = (BaseSfsBonusTotalVO) data;
			sendGameNotification("cash_update", new CashVO(bonus.getBonus(), bonus.getTotal(), CashVO.eCashUpdateType.UPDATE_AMOUNT_TOTAL));
			break;
		case GIFT_UPDATE_CASH:
			// data must be a Long gift amount; it is sent as UPDATE_AMOUNT, with no total.
			sendGameNotification("cash_update", new CashVO((Long) data, CashVO.eCashUpdateType.UPDATE_AMOUNT));
			break;
		case UPDATE_XP:
			Logging.i(TAG, "updating xp");
			sendGameNotification("experience_gained", data);
			break;
		case UPDATE_AVAILABLE:
			sendGameNotification("go_to_google_play", eDialogsActions.UPDATE_AVAILABLE);
			break;
		case UPDATE_VERSION:
			sendGameNotification("go_to_google_play", eDialogsActions.UPDATE_VERSION);
			break;
		case POST_ACHIEVEMENT:
			sendGameNotification("post_achievement", data);
			break;
		case POST_FRENZY:
			sendGameNotification("post_frenzy", data);
			break;
		case POST_HAPPY_HOUR:
			sendGameNotification("post_happy_hour", data);
			break;
		case POST_CHALLENGE:
			sendGameNotification("post_challenge", data);
			break;
		case CONNECTION_LOST:
			sendGameNotification("reconnect_game");
			break;
		case SUPPORT_URL:
			// The data goes back in as managed_dialog_rate_us_support, where goToSupport casts it
			// to Context.
			sendGameNotification("managed_dialog_rate_us_support", data);
			break;
		case SOCIAL_DIALOG_DISPLAYED:
			// Re-closes the gate after the reset above, so queued dialogs wait while the
			// leaderboard dialog is open.
			isDialogDisplayed = true;
			sendGameNotification("preapere_launch_leaderboard_dialog");
			break;
		case SOCIAL_DIALOG_DESTROY:
			sendGameNotification("destroy_leaderboard_dialog");
			break;
		case GIFTS_DIALOG_DISPLAYED:
			// Same as the social case: the gate stays closed while the gifts dialog is open.
			isDialogDisplayed = true;
			sendGameNotification("preapere_launch_gifts_dialog");
			break;
		case GIFTS_DIALOG_DESTROY:
			sendGameNotification("destroy_gifts_dialog");
			break;
		case GIFTS_POPUP_SEND_GIFTS:
			sendGameNotification("send_gifts_for_waiting_friends", data);
			break;
		case ACCOUNT_LOGOUT:
			sendGameNotification("account_logout");
			break;
		case CHALLENGE_DISMISS:
			sendGameNotification("event_dialog_dismiss");
			break;
		case ENTER_UNLOCKED_ROOM:
			sendGameNotification("open_room", data);
			break;
		case THEME_DOWNLOAD_FAILED_RETURN_TO_LOBBY:
			sendGameNotification("download_theme_failed_return_to_lobby");
			break;
		case CHALLENGE_TROPHY_WON:
			sendNotification("challenge_trophy_won");
			break;
		case LOGIN_ACTION_DISMISS:
			sendGameNotification("login_action_dismiss");
			break;
		default:
			// Ignore.
			break;
		}
		Logging.i(TAG, "isDialogDisplayed " + isDialogDisplayed);
	}

	@Override
	public void onRegister() {
		super.onRegister();
	}

	@Override
	public void onRemove() {
		// Tells unmanaged dialogs to clear, then empties and nulls the queue and the dialog
		// reference, so no notification may reach handleNativeNotification after removal.
		sendNotification("clear_unmannged_dialog");
		dialogQueue.clearAll();
		if (dialog != null) {
			dialog.cancel();
		}
		dialogQueue = null;
		dialog = null;
		super.onRemove();
	}

	/**
	 * forces dialog queue clearance and dialog cancel.
	 */
	public void forceClearDialogues() {
		// The null check covers a call made after onRemove; unlike onRemove, this keeps the
		// references and leaves isDialogDisplayed as it is.
		if (dialogQueue != null) {
			dialogQueue.clearAll();
		}
		if (dialog != null) {
			dialog.cancel();
		}
	}

	/**
	 * Runs right after show, so dialog is non-null. A dialog without a name sends nothing. A name
	 * MixpanelPropertyValues treats as an error sends Error_Dialog, any other sends
	 * Dialog_Launched, with dialog_Name set in both cases.
	 */
	private void sendDialogEventToMixpanel() {
		String tag = dialog.getDialogName();
		if (tag != null) {
			Bundle extras = new Bundle();
			boolean isErrorDialog = MixpanelPropertyValues.isErrorDialog(tag);
			MixpanelGlobalDataVO mixpanelGlobalDataVO = ((BaseMixpanelProxy) getFacade().retrieveProxy("mixpanel_proxy"))
					.getMixpanelGlobalDataVO();
			if (MixpanelPropertyValues.isPopUpDialog(tag)) {
				mixpanelGlobalDataVO.setDialogTriggerAction("Pop-up");
			} else if (MixpanelPropertyValues.isLobbyPopUpDialog(tag)) {
				mixpanelGlobalDataVO.setDialogTriggerAction("Enter Lobby");
			}
			// Applied after the pop-up and lobby choice, so a generic error dialog always reports
			// "Pop-up" and adds its dialog text as error_Description.
			if ((dialog instanceof GenericBaseDialog) && isErrorDialog) {
				extras.putString("error_Description", ((GenericBaseDialog) dialog).getGeneralDialogText());
				mixpanelGlobalDataVO.setDialogTriggerAction("Pop-up");
			}
			extras.putString("dialog_Name", tag);
			if (isErrorDialog) {
				sendNotification("mixpanel_track_event", new MixpanelPropertyVO(BaseMixpanelProxy.EventName.Error_Dialog,
						extras));
			} else {
				sendNotification("mixpanel_track_event", new MixpanelPropertyVO(BaseMixpanelProxy.EventName.Dialog_Launched,
						extras));
			}
		}
	}
}
