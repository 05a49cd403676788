/*
 * Turns a dialog request into a ManagedDialog. getDialogType gives an id's enum class name, and
 * getDialog uses that name to pick a route. Ids of CommonGeneralDialogs and CommonExitDialogs
 * become text dialogs filled by applyBundle. Any other id must be a NonGenericDialogs constant
 * with an OBJECT element, whose payload getNonGenericDialog casts to the type its dialog takes.
 * The four challenge ids share getChallengeDialog, which writes a generic dialog's body from the
 * challenge data.
 */
package com.melvizo.common.view.dialogs.managed.base;

import android.app.Activity;

import com.melvizo.common.utils.Formatter;
import com.melvizo.common.utils.ResourceUtil;
import com.melvizo.common.view.dialogs.FrenzyEndDialog;
import com.melvizo.common.view.dialogs.FrenzyStartsDialog;
import com.melvizo.common.view.dialogs.HappyHourEndDialog;
import com.melvizo.common.view.dialogs.HappyHourStartsDialog;
import com.melvizo.common.view.dialogs.managed.DailyBonusDialog;
import com.melvizo.common.view.dialogs.managed.ExitGameDialog;
import com.melvizo.common.view.dialogs.managed.LivePaymentData;
import com.melvizo.common.view.dialogs.managed.LivePaymentDialog;
import com.melvizo.common.view.dialogs.managed.NewAchievementData;
import com.melvizo.common.view.dialogs.managed.NewAchievementDialog;
import com.melvizo.common.view.dialogs.managed.RateusDialog;
import com.melvizo.common.view.dialogs.managed.RoomLockedDialog;
import com.melvizo.common.view.dialogs.managed.RoomUnlockedDialog;
import com.melvizo.common.view.dialogs.managed.UpdateAvailibleDialog;
import com.melvizo.common.view.dialogs.managed.base.databundle.ActionElement;
import com.melvizo.common.view.dialogs.managed.base.databundle.ButtonElement;
import com.melvizo.common.view.dialogs.managed.base.databundle.DialogDataBundle;
import com.melvizo.common.view.dialogs.managed.base.databundle.DialogDataBundle.ElementType;
import com.melvizo.common.view.dialogs.managed.base.databundle.FlagElement;
import com.melvizo.common.view.dialogs.managed.base.databundle.ObjectElement;
import com.melvizo.common.view.dialogs.managed.base.databundle.TextElement;
import com.melvizo.common.view.dialogs.managed.basesocial.ISocialDialogTabClickListener;
import com.melvizo.common.view.dialogs.managed.friends.FriendsDialog;
import com.melvizo.common.view.dialogs.managed.gifts.GiftsCollectDialog;
import com.melvizo.common.view.dialogs.managed.gifts.GiftsDialog;
import com.melvizo.common.view.dialogs.managed.gifts.GiftsPopupDialog;
import com.melvizo.common.view.dialogs.managed.loyalty.LoyaltyInfoDialog;
import com.melvizo.common.view.dialogs.managed.loyalty.LoyaltyStatusDialog;
import com.melvizo.common.vo.RoomDialogDataVO;
import com.melvizo.common.vo.billing.BillingLoyaltyVO;
import com.melvizo.common.vo.friends.AcceptedGiftsDataVO;
import com.melvizo.common.vo.friends.GiftsDataVO;
import com.melvizo.common.vo.sfs.FrenzyDialogData;
import com.melvizo.common.vo.sfs.FrenzyEndsData;
import com.melvizo.common.vo.sfs.HappyHourDialogData;
import com.melvizo.common.vo.sfs.HappyHourEnds;
import com.melvizo.common.vo.sfs.challenges.ChallengeDialogData;
import com.melvizo.common.vo.sfs.challenges.ChallengeStatus;
import com.melvizo.common.vo.sfs.challenges.ChallengeWinData;

import org.puremvc.java.multicore.interfaces.INotifier;

import java.util.ArrayList;

/**
 * Builds the managed dialog for a dialog id from its data bundle. Generic and exit dialogs are
 * filled from the bundle's elements; every other dialog gets the bundle's OBJECT payload.
 */
public class DialogFactory {

	/**
	 * Ids of the plain text dialogs, each built as a GenericBaseDialog.
	 */
	public enum CommonGeneralDialogs {
		CRITICAL_APPLICATION_ERROR, SWITCH_FACEBOOK, SWITCH_GOOGLE, WARNING_SOCIAL_FEATURES, EVENTS_ALERT, CONNECT_TO_NETWORK,
		FREE_500_OVER, SERVER_WRONG_DATA, BILLING_NO_AVAILABLE, CONNECTION_LOST, UPDATE_VERSION, PROMO_ACTION_ALREADY_COLLECTED,
		DOWNLOAD_THEME_FAILED, ADMIN_MESSAGE, MULTIZONE_KICK
	}

	/**
	 * Ids built as an ExitGameDialog.
	 */
	public enum CommonExitDialogs {
		EXIT_GAME
	}

	/**
	 * Ids with their own dialog class or payload, handled in getNonGenericDialog.
	 */
	public enum NonGenericDialogs {
		DAILY_BONUS, RATE_US, LIVE_PAYMENT, UPDATE_AVAILABLE, NEW_ACHIEVEMENT_DIALOG, FRENZY_ENDS, HAPPY_HOUR_ENDS, FRENZY_STARTS,
		HAPPY_HOUR_STARTS, CHALLENGE_STARTS, CHALLENGE_ENDS, CHALLENGE_ENDS_ERROR, CHALLENGE_WIN, GIFTS_COLLECT,
		BASE_SOCIAL_GIFTS_DIALOG, BASE_SOCIAL_FRIENDS_DIALOG, GIFTS_POPUP_DIALOG, MANAGED_DIALOG_ROOM_LOCKED,
		MANAGED_DIALOG_ROOM_UNLOCKED, MANAGED_DIALOG_LOYALTY_STATUS, MANAGED_DIALOG_LOYALTY_INFO
	}

	/**
	 * The name of the enum the id belongs to.
	 */
	public static String getDialogType(Enum<?> dialogId) {
		// getDeclaringClass gives the enum itself even for a constant with its own body, so
		// CommonExitDialogs.EXIT_GAME yields "CommonExitDialogs".
		return dialogId.getDeclaringClass().getSimpleName();
	}

	public static ManagedDialog getDialog(Activity activity, String dialogType, Enum<?> dialogId, DialogDataBundle dataBundle,
			OnDialogResultListener listener) {
		// The match is by name string, so dialogType must be the value getDialogType returned for
		// the same enum.
		if (CommonGeneralDialogs.class.getSimpleName().equals(dialogType)) {
			GenericBaseDialog dialog = new GenericBaseDialog(activity, listener);
			applyBundle(dialog, dataBundle);
			return dialog;
		} else if (CommonExitDialogs.class.getSimpleName().equals(dialogType)) {
			ExitGameDialog dialog = new ExitGameDialog(activity, listener);
			applyBundle(dialog, dataBundle);
			// The extra button is read only for the exit dialog; a general dialog ignores it.
			ButtonElement extraButton = (ButtonElement) dataBundle.getElement(ElementType.EXTRA_BUTTON);
			if (extraButton != null) {
				dialog.setMoreButton(extraButton.getAction());
			}
			return dialog;
		}
		// Here the id must be a NonGenericDialogs constant and the bundle must hold an OBJECT
		// element, or the casts fail.
		return getNonGenericDialog(activity, (NonGenericDialogs) dialogId,
				((ObjectElement) dataBundle.getElement(ElementType.OBJECT)).getObject(), listener);
	}

	@SuppressWarnings("unchecked")
	private static ManagedDialog getNonGenericDialog(Activity activity, NonGenericDialogs dialogId, Object data,
			final OnDialogResultListener listener) {
		// The tabs of the social dialogs send their notifications through the listener, the
		// dialogs mediator.
		ISocialDialogTabClickListener tabClickListener = new ISocialDialogTabClickListener() {
			// The cast to INotifier happens only when a tab is clicked, and only the two social
			// dialogs receive this tab listener.
			@Override
			public void tabClicked(String notificationName) {
				((INotifier) listener).sendNotification(notificationName);
			}
		};
		// Each case casts data to the payload its dialog takes; RATE_US, UPDATE_AVAILABLE and the
		// two social dialogs ignore it.
		switch (dialogId) {
		case DAILY_BONUS:
			// The daily bonus payload is a boxed Long.
			return new DailyBonusDialog(activity, (Long) data, listener);
		case RATE_US:
			return new RateusDialog(activity, listener);
		case LIVE_PAYMENT:
			return new LivePaymentDialog(activity, listener, (LivePaymentData) data);
		case UPDATE_AVAILABLE:
			return new UpdateAvailibleDialog(activity, listener);
		case NEW_ACHIEVEMENT_DIALOG:
			return new NewAchievementDialog(activity, listener, (NewAchievementData) data);
		case FRENZY_ENDS:
			return new FrenzyEndDialog(activity, listener, (FrenzyEndsData) data);
		case HAPPY_HOUR_ENDS:
			return new HappyHourEndDialog(activity, listener, (HappyHourEnds) data);
		case FRENZY_STARTS:
			return new FrenzyStartsDialog(activity, listener, (FrenzyDialogData) data);
		case HAPPY_HOUR_STARTS:
			return new HappyHourStartsDialog(activity, listener, (HappyHourDialogData) data);
		case CHALLENGE_STARTS:
			// The name string labels the dialog, and the two resource names give the default title
			// and body text.
			return getChallengeDialog(activity, listener, "Challenge Start", "challenge_starts_title", "challenge_starts_text_line_1",
					eDialogsActions.NO_ACTION, data);
		// Ends and ends-error differ only in their body text; both report CHALLENGE_DISMISS.
		case CHALLENGE_ENDS:
			return getChallengeDialog(activity, listener, "Challenge End", "challenge_end_title", "challenge_end_no_win_text1",
					eDialogsActions.CHALLENGE_DISMISS, data);
		case CHALLENGE_ENDS_ERROR:
			return getChallengeDialog(activity, listener, "Challenge End Error", "challenge_end_title", "challenge_end_no_win_text2",
					eDialogsActions.CHALLENGE_DISMISS, data);
		case CHALLENGE_WIN:
			return getChallengeDialog(activity, listener, "Challenge Win", "challenge_won_title", "challenge_end_bonus_text",
					eDialogsActions.CHALLENGE_TROPHY_WON, data);
		case GIFTS_COLLECT:
			return new GiftsCollectDialog(activity, (AcceptedGiftsDataVO) data, listener);
		case BASE_SOCIAL_GIFTS_DIALOG:
			return new GiftsDialog(activity, tabClickListener, listener);
		case BASE_SOCIAL_FRIENDS_DIALOG:
			return new FriendsDialog(activity, tabClickListener, listener);
		case GIFTS_POPUP_DIALOG:
			// This cast is unchecked, which is why the method carries the annotation; element
			// types are not checked here.
			return new GiftsPopupDialog(activity, listener, (ArrayList<GiftsDataVO>) data);
		case MANAGED_DIALOG_ROOM_LOCKED:
			return new RoomLockedDialog(activity, listener, (RoomDialogDataVO) data);
		case MANAGED_DIALOG_ROOM_UNLOCKED:
			return new RoomUnlockedDialog(activity, listener, (RoomDialogDataVO) data);
		case MANAGED_DIALOG_LOYALTY_STATUS:
			return new LoyaltyStatusDialog(activity, listener, (BillingLoyaltyVO) data);
		// Any constant without its own case also lands here and gets a loyalty info dialog.
		default: // MANAGED_DIALOG_LOYALTY_INFO
			return new LoyaltyInfoDialog(activity, listener, (BillingLoyaltyVO) data);
		}
	}

	/**
	 * Challenge news as a generic dialog: a title, a text and an OK button reporting okAction. A
	 * challenge (start, or its status: STATUS) shows its name, prize, time left and tasks; a won
	 * challenge what it paid.
	 */
	private static ManagedDialog getChallengeDialog(Activity activity, OnDialogResultListener listener, String dialogName,
			String titleResName, String bodyResName, eDialogsActions okAction, Object data) {
		GenericBaseDialog dialog = new GenericBaseDialog(activity, listener);
		dialog.setGeneralDialogName(dialogName);
		// The resource title comes first; ChallengeDialogData replaces it below with the
		// challenge's own title.
		dialog.setTitle(ResourceUtil.getString(activity, titleResName));
		StringBuilder body = new StringBuilder(ResourceUtil.getString(activity, bodyResName));
		if (data instanceof ChallengeDialogData) {
			ChallengeDialogData challenge = (ChallengeDialogData) data;
			dialog.setTitle(challenge.getTitle());
			// A STATUS dialog swaps the resource body for a progress line filled with the current
			// and required amounts.
			if (challenge.getChallengeDialogType() == ChallengeDialogData.eChallengeDialogType.STATUS) {
				body = new StringBuilder(String.format(ResourceUtil.getString(activity, "challenge_starts_text_line_2"),
						challenge.getCurrentAchievementsAmount(), challenge.getAmount()));
			}
			body.append('\n').append(String.format(ResourceUtil.getString(activity, "challenge_start_dialog_prize"),
					Formatter.formatCash(challenge.getPrize())));
			body.append('\n').append(String.format(ResourceUtil.getString(activity, "challenge_start_dialog_time"),
					Formatter.friendlyTimeFormat(activity, challenge.getEndTime(), true)));
			// One line per task gives its title, progress, required amount and game name. A task
			// with no status entry, or with no status map at all, shows 0 progress, such as 0 of
			// 5.
			for (ChallengeDialogData.ChallengeAchievement task : challenge.getAchievements()) {
				ChallengeStatus status = challenge.getChallengeStatus() == null ? null : challenge.getChallengeStatus().get(task.getCid());
				body.append('\n').append(String.format(ResourceUtil.getString(activity, "challenge_start_dialog_gamename"),
						task.getAchievementInfo().getTitle(), status == null ? 0 : status.getAmount(), task.getAmount(), task.getGameName()));
			}
		} else if (data instanceof ChallengeWinData) {
			ChallengeWinData win = (ChallengeWinData) data;
			// The line shows the winnings as tour prize plus bonus, so 1000 + 250 gives 1250
			// before formatting, followed by the money now available.
			body.append('\n').append(String.format(ResourceUtil.getString(activity, "challenge_end_total_text"),
					Formatter.formatCash(win.getTourPrize() + win.getBonus()), Formatter.formatCash(win.getAvailableMoney())));
		}
		// Any other data, null included, leaves only the resource body.
		dialog.setBody(body);
		// No label is passed here, only the action the OK button reports.
		dialog.setPositiveButton((CharSequence) null, okAction);
		return dialog;
	}

	/**
	 * Only the elements present are applied; a missing one keeps the dialog's default.
	 */
	private static void applyBundle(GenericBaseDialog dialog, DialogDataBundle dataBundle) {
		// Elements are applied in a fixed order, and each cast assumes the bundle stores the
		// matching element class for that type.
		TextElement name = (TextElement) dataBundle.getElement(ElementType.DIALOG_NAME);
		if (name != null) {
			dialog.setGeneralDialogName(name.getText());
		}
		TextElement title = (TextElement) dataBundle.getElement(ElementType.TITLE_TEXT);
		if (title != null) {
			dialog.setTitle(title.getText());
		}
		TextElement body = (TextElement) dataBundle.getElement(ElementType.BODY_TEXT);
		if (body != null) {
			dialog.setBody(body.getText());
		}
		ButtonElement positiveButton = (ButtonElement) dataBundle.getElement(ElementType.POSITIVE_BUTTON);
		if (positiveButton != null) {
			// Buttons get only an action; their label argument is null.
			dialog.setPositiveButton((CharSequence) null, positiveButton.getAction());
		}
		ButtonElement negativeButton = (ButtonElement) dataBundle.getElement(ElementType.NEGATIVE_BUTTON);
		if (negativeButton != null) {
			dialog.setNegativeButton((CharSequence) null, negativeButton.getAction());
		}
		ActionElement closeAction = (ActionElement) dataBundle.getElement(ElementType.CLOSE_ACTION);
		if (closeAction != null) {
			dialog.setCloseAction(closeAction.getAction());
		}
		FlagElement cancelable = (FlagElement) dataBundle.getElement(ElementType.CANCELABLE);
		if (cancelable != null) {
			// Set only when the bundle carries the flag, so an absent flag leaves the dialog's own
			// cancelable state.
			dialog.setCancelable(cancelable.getFlag());
		}
	}
}
