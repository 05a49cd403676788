/*
 * Maps a dialog identifier to a DialogDataBundle describing what a dialog shows: title and body
 * text, positive, negative or extra buttons with their action ids, a close action and a cancelable
 * flag. getDialogDataBundle is the single public entry point. It picks a private builder by
 * identifier and then tags most results with a DIALOG_NAME text element. Many builders read their
 * text from string resources by name through ResourceUtil using the application context, while
 * others take text or a flag from the untyped bundle argument. Every builder creates a fresh
 * bundle, and no state is shared between calls.
 */
package com.melvizo.common.view.dialogs.managed.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import com.melvizo.common.utils.ResourceUtil;
import com.melvizo.common.view.dialogs.managed.base.DialogFactory.CommonExitDialogs;
import com.melvizo.common.view.dialogs.managed.base.DialogFactory.CommonGeneralDialogs;
import com.melvizo.common.view.dialogs.managed.base.DialogFactory.NonGenericDialogs;
import com.melvizo.common.view.dialogs.managed.base.databundle.ActionElement;
import com.melvizo.common.view.dialogs.managed.base.databundle.ButtonElement;
import com.melvizo.common.view.dialogs.managed.base.databundle.DialogDataBundle;
import com.melvizo.common.view.dialogs.managed.base.databundle.DialogDataBundle.ElementType;
import com.melvizo.common.view.dialogs.managed.base.databundle.FlagElement;
import com.melvizo.common.view.dialogs.managed.base.databundle.ObjectElement;
import com.melvizo.common.view.dialogs.managed.base.databundle.TextElement;

public class DialogsDataBundleFactory {
	private static final String TAG = "DialogsDataBundleFactory";
	
	/**
	 * Resolves dialogId through two independent if-chains. The first covers the resource- and
	 * bundle-driven dialogs. The second runs afterwards and, for any id declared in
	 * NonGenericDialogs, replaces whatever the first chain produced. What bundle must be depends
	 * on the id: a Bundle for FREE_500_OVER and SERVER_WRONG_DATA, a Boolean for EXIT_GAME, a
	 * String for ADMIN_MESSAGE, any object for NonGenericDialogs, and unread otherwise. Returns
	 * null when the id matches no branch. dialogId must be non-null, because its declaring class
	 * is read unconditionally.
	 */
	public static DialogDataBundle getDialogDataBundle(Activity activity, Enum<?> dialogId, Object bundle) {
		DialogDataBundle uniDataBundle = null;
		Resources resources = activity.getResources();
		// The resource-based builders receive the application context; resources is passed only to
		// the admin message builder.
		Context context = activity.getApplicationContext();
		
		if(CommonGeneralDialogs.CRITICAL_APPLICATION_ERROR.equals(dialogId)) {
			uniDataBundle = createCriticalErrorDialog(context);
			uniDataBundle.addElement(ElementType.DIALOG_NAME, new TextElement("Critical Application Error"));
		} else if(CommonGeneralDialogs.SWITCH_FACEBOOK.equals(dialogId)) {
			uniDataBundle = createSwitchToAccountDialog(context, true);
			uniDataBundle.addElement(ElementType.DIALOG_NAME, new TextElement("Switch To Facebook"));
		} else if(CommonGeneralDialogs.SWITCH_GOOGLE.equals(dialogId)) {
			uniDataBundle = createSwitchToAccountDialog(context, false);
			uniDataBundle.addElement(ElementType.DIALOG_NAME, new TextElement("Switch To Guest"));
		} else if(CommonGeneralDialogs.WARNING_SOCIAL_FEATURES.equals(dialogId)) {
			uniDataBundle = createWarnningSocialFeaturesBundle(context);
			uniDataBundle.addElement(ElementType.DIALOG_NAME, new TextElement("Social Warning"));
		} else if(CommonGeneralDialogs.EVENTS_ALERT.equals(dialogId)) {
			uniDataBundle = createAlertDialog(context, "events_alert_reject_title", "events_alert_reject_body");
			uniDataBundle.addElement(ElementType.DIALOG_NAME, new TextElement("Multiple Events"));
		} else if(CommonGeneralDialogs.CONNECT_TO_NETWORK.equals(dialogId)) {
			uniDataBundle = createConnectionDialog(context);
			uniDataBundle.addElement(ElementType.DIALOG_NAME, new TextElement("Connected to Network"));
		} else if(CommonGeneralDialogs.FREE_500_OVER.equals(dialogId)) {
			// The Bundle must hold CharSequence values under "title" and "message"; a missing key
			// yields null, and toString then throws NullPointerException.
			Bundle values = (Bundle) bundle;
			uniDataBundle = createAlertDialog(values.getCharSequence("title").toString(), 
					values.getCharSequence("message").toString());
			uniDataBundle.addElement(ElementType.DIALOG_NAME, new TextElement("Free 500$ is over"));
		} else if(CommonGeneralDialogs.SERVER_WRONG_DATA.equals(dialogId)) {
			Bundle values = (Bundle) bundle;
			uniDataBundle = createAlertDialog(values.getCharSequence("title").toString(), 
					values.getCharSequence("message").toString());
			uniDataBundle.addElement(ElementType.DIALOG_NAME, new TextElement("Server Wrong Data"));
		} else if(CommonExitDialogs.EXIT_GAME.equals(dialogId)) {
			// The Boolean is unboxed into showMaudauButton, so a null bundle throws
			// NullPointerException here; true adds the extra button.
			uniDataBundle = createExitDialog((Boolean) bundle);
			uniDataBundle.addElement(ElementType.DIALOG_NAME, new TextElement("Exit Game"));
		} else if(CommonGeneralDialogs.BILLING_NO_AVAILABLE.equals(dialogId)) {
			uniDataBundle = createAlertDialog(context, "billing_not_available_title", "billing_no_available_body");
			uniDataBundle.addElement(ElementType.DIALOG_NAME, new TextElement("Billing Not Available"));
		} else if(CommonGeneralDialogs.CONNECTION_LOST.equals(dialogId)) {
			uniDataBundle = createConnectionLostDialogBundle(context);
			uniDataBundle.addElement(ElementType.DIALOG_NAME, new TextElement("Connection Lost"));
		} else if(CommonGeneralDialogs.UPDATE_VERSION.equals(dialogId)) {
			uniDataBundle = createUpdateVersionDialogBundle(context);
			uniDataBundle.addElement(ElementType.DIALOG_NAME, new TextElement("Error Dialog Update Version"));
		} else if(CommonGeneralDialogs.PROMO_ACTION_ALREADY_COLLECTED.equals(dialogId)) {
			uniDataBundle = createPromoActionCollectedDialogBundle(context);
			uniDataBundle.addElement(ElementType.DIALOG_NAME, new TextElement("Promo Collected"));
		} else if(CommonGeneralDialogs.DOWNLOAD_THEME_FAILED.equals(dialogId)) {
			// This branch returns its bundle without a DIALOG_NAME element.
			uniDataBundle = createDownloadThemeFailedDialogBundle(context);
		}
		
		// getDeclaringClass matches every constant of the NonGenericDialogs enum, including
		// constants with bodies, so the whole group is handled by this one check and the caller's
		// object is wrapped unchanged.
		if(dialogId.getDeclaringClass().equals(NonGenericDialogs.class)) {
			uniDataBundle = createNonGenericDialogBundle(bundle);
		} else if(CommonGeneralDialogs.ADMIN_MESSAGE.equals(dialogId)) {
			// A non-String bundle throws ClassCastException; a null bundle passes through as a
			// null message.
			String message = (String) bundle;
			
			uniDataBundle = createAdminMessageBundle(resources, message);
			uniDataBundle.addElement(ElementType.DIALOG_NAME, new TextElement("Dialog with Admin Message"));
		} else if(CommonGeneralDialogs.MULTIZONE_KICK.equals(dialogId)) {
			uniDataBundle = createMultizoneKickDialogBundle(context);
			uniDataBundle.addElement(ElementType.DIALOG_NAME, new TextElement("Multi Zone Kick"));
		}
		
		return uniDataBundle;
	}
	
	/**
	 * Looks up both strings by resource name, for example "billing_not_available_title" and
	 * "billing_no_available_body", then builds a plain alert from the resolved text.
	 */
	private static DialogDataBundle createAlertDialog(Context context, final String titleId, final String text) {
		return createAlertDialog(ResourceUtil.getString(context, titleId), ResourceUtil.getString(context, text));
	}
	
	/**
	 * titleId is used directly as the title text. The result holds a title, a body, a positive
	 * button given no action id, and a cancelable flag of true.
	 */
	private static DialogDataBundle createAlertDialog(final String titleId, final String bodyText) {
		DialogDataBundle uniDataBundle = new DialogDataBundle();
		TextElement titleElement = new TextElement(titleId);
		uniDataBundle.addElement(ElementType.TITLE_TEXT, titleElement);
		TextElement bodyElement = new TextElement(bodyText);
		uniDataBundle.addElement(ElementType.BODY_TEXT, bodyElement);
		ButtonElement positiveElement = new ButtonElement();
		uniDataBundle.addElement(ElementType.POSITIVE_BUTTON, positiveElement);
		FlagElement cancelableElement = new FlagElement(true);
		uniDataBundle.addElement(ElementType.CANCELABLE, cancelableElement);
		
		return uniDataBundle;
	}
	
	/**
	 * Uses fixed English text instead of a resource, with the two sentences split by a newline.
	 * The dialog is marked non-cancelable, and its only button carries EXIT_CRITICAL.
	 */
	private static DialogDataBundle createCriticalErrorDialog(Context context) {
		DialogDataBundle uniDataBundle = new DialogDataBundle();
		TextElement bodyElement = new TextElement("Your device is not supported" + '\n' + "Please contact our support");
		uniDataBundle.addElement(ElementType.BODY_TEXT, bodyElement);
		ButtonElement positiveElement = new ButtonElement(eDialogsActions.EXIT_CRITICAL);
		uniDataBundle.addElement(ElementType.POSITIVE_BUTTON, positiveElement);
		FlagElement cancelableElement = new FlagElement(false);
		uniDataBundle.addElement(ElementType.CANCELABLE, cancelableElement);
		
		return uniDataBundle;
	}
	
	/**
	 * Body-only dialog with a positive button that carries no action id, marked non-cancelable.
	 */
	private static DialogDataBundle createConnectionDialog(Context context) {
		DialogDataBundle uniDataBundle = new DialogDataBundle();
		TextElement bodyElement = new TextElement(ResourceUtil.getString(context, "general_dialog_connection_check_text"));
		uniDataBundle.addElement(ElementType.BODY_TEXT, bodyElement);
		ButtonElement positiveElement = new ButtonElement();
		uniDataBundle.addElement(ElementType.POSITIVE_BUTTON, positiveElement);
		FlagElement cancelableElement = new FlagElement(false);
		uniDataBundle.addElement(ElementType.CANCELABLE, cancelableElement);
		
		return uniDataBundle;
	}
	
	/**
	 * The negative button and the close action both carry LOGIN_ACTION_DISMISS, so declining and
	 * closing report the same action. No cancelable flag is added.
	 */
	private static DialogDataBundle createWarnningSocialFeaturesBundle(Context context) {
		DialogDataBundle uniDataBundle = new DialogDataBundle();
		TextElement titleElement = new TextElement(ResourceUtil.getString(context, "dialogWarningTitle"));
		uniDataBundle.addElement(ElementType.TITLE_TEXT, titleElement);
		TextElement bodyElement = new TextElement(ResourceUtil.getString(context, "dialogWarningSocialFeaturesMessage"));
		uniDataBundle.addElement(ElementType.BODY_TEXT, bodyElement);
		ButtonElement positiveElement = new ButtonElement(eDialogsActions.WARNNING_SOCIAL_FEATURES_POSOTIVE);
		uniDataBundle.addElement(ElementType.POSITIVE_BUTTON, positiveElement);
		ButtonElement negativeElement = new ButtonElement(eDialogsActions.LOGIN_ACTION_DISMISS);
		uniDataBundle.addElement(ElementType.NEGATIVE_BUTTON, negativeElement);
		ActionElement closeElement = new ActionElement(eDialogsActions.LOGIN_ACTION_DISMISS);
		uniDataBundle.addElement(ElementType.CLOSE_ACTION, closeElement);
		
		return uniDataBundle;
	}
	
	/**
	 * facebook selects both the body resource and the positive action. true gives
	 * dialogSwitchToFacebook with SWITCH_TO_FACEBOOK_POSITIVE; false gives dialogSwitchToGoogle
	 * with SWITCH_TO_GOOGLE_POSITIVE. The negative button and close action match the social
	 * features warning.
	 */
	private static DialogDataBundle createSwitchToAccountDialog(Context context, boolean facebook) {
		DialogDataBundle uniDataBundle = new DialogDataBundle();
		TextElement titleElement = new TextElement(ResourceUtil.getString(context, "dialogWarningTitle"));
		uniDataBundle.addElement(ElementType.TITLE_TEXT, titleElement);
		
		TextElement bodyElement;
		if (facebook){
			bodyElement = new TextElement(ResourceUtil.getString(context, "dialogSwitchToFacebook"));
		}else {
			bodyElement = new TextElement(ResourceUtil.getString(context, "dialogSwitchToGoogle"));
		}
		uniDataBundle.addElement(ElementType.BODY_TEXT, bodyElement);
		
		eDialogsActions action = (facebook) ? eDialogsActions.SWITCH_TO_FACEBOOK_POSITIVE : eDialogsActions.SWITCH_TO_GOOGLE_POSITIVE;
		ButtonElement positiveElement = new ButtonElement(action);
		uniDataBundle.addElement(ElementType.POSITIVE_BUTTON, positiveElement);
		ButtonElement negativeElement = new ButtonElement(eDialogsActions.LOGIN_ACTION_DISMISS);
		uniDataBundle.addElement(ElementType.NEGATIVE_BUTTON, negativeElement);
		ActionElement closeElement = new ActionElement(eDialogsActions.LOGIN_ACTION_DISMISS);
		uniDataBundle.addElement(ElementType.CLOSE_ACTION, closeElement);
		
		return uniDataBundle;
	}
	
	/**
	 * Holds only buttons, with no title or body text. The positive button reports EXIT_COMFIRM,
	 * the negative one is given no action id, and the EXTRA_BUTTON slot is filled only when
	 * showMaudauButton is true.
	 */
	private static DialogDataBundle createExitDialog(boolean showMaudauButton) {
		DialogDataBundle uniDataBundle = new DialogDataBundle();
		ButtonElement positiveElement = new ButtonElement(eDialogsActions.EXIT_COMFIRM);
		uniDataBundle.addElement(ElementType.POSITIVE_BUTTON, positiveElement);
		ButtonElement negativeElement = new ButtonElement();
		uniDataBundle.addElement(ElementType.NEGATIVE_BUTTON, negativeElement);
		
		if(showMaudauButton) {
			ButtonElement maudauButton = new ButtonElement(eDialogsActions.DISPLAY_MAUDAU_PAGE);
			uniDataBundle.addElement(ElementType.EXTRA_BUTTON, maudauButton);
		}
		
		return uniDataBundle;
	}
	
	/**
	 * Marked non-cancelable, with UPDATE_VERSION as the only button action.
	 */
	private static DialogDataBundle createUpdateVersionDialogBundle(Context context) {
		DialogDataBundle uniDataBundle = new DialogDataBundle();
		TextElement bodyElement = new TextElement(ResourceUtil.getString(context, "general_dialog_update_version_text"));
		uniDataBundle.addElement(ElementType.BODY_TEXT, bodyElement);
		ButtonElement positiveElement = new ButtonElement(eDialogsActions.UPDATE_VERSION);
		uniDataBundle.addElement(ElementType.POSITIVE_BUTTON, positiveElement);
		FlagElement cancelableElement = new FlagElement(false);
		uniDataBundle.addElement(ElementType.CANCELABLE, cancelableElement);
		
		return uniDataBundle;
	}
	
	/**
	 * Same shape as the update dialog, but its positive button reports CONNECTION_LOST.
	 */
	private static DialogDataBundle createConnectionLostDialogBundle(Context context) {
		DialogDataBundle uniDataBundle = new DialogDataBundle();
		TextElement bodyElement = new TextElement(ResourceUtil.getString(context, "general_connection_lost"));
		uniDataBundle.addElement(ElementType.BODY_TEXT, bodyElement);
		ButtonElement positiveElement = new ButtonElement(eDialogsActions.CONNECTION_LOST);
		uniDataBundle.addElement(ElementType.POSITIVE_BUTTON, positiveElement);
		FlagElement cancelableElement = new FlagElement(false);
		uniDataBundle.addElement(ElementType.CANCELABLE, cancelableElement);
		
		return uniDataBundle;
	}
	
	/**
	 * Marked non-cancelable; its single button reports ACCOUNT_LOGOUT.
	 */
	private static DialogDataBundle createMultizoneKickDialogBundle(Context context){
		DialogDataBundle uniDataBundle = new DialogDataBundle();
		
		FlagElement cancelableElement = new FlagElement(false);
		uniDataBundle.addElement(ElementType.CANCELABLE, cancelableElement);
		
		TextElement textElement = new TextElement(ResourceUtil.getString(context, "multizone_kick_text"));
		uniDataBundle.addElement(ElementType.BODY_TEXT, textElement);
		
		ButtonElement button = new ButtonElement(eDialogsActions.ACCOUNT_LOGOUT);
		uniDataBundle.addElement(ElementType.POSITIVE_BUTTON, button);
		
		return uniDataBundle;
	}
	
	/**
	 * Marked non-cancelable; its single button reports THEME_DOWNLOAD_FAILED_RETURN_TO_LOBBY.
	 */
	private static DialogDataBundle createDownloadThemeFailedDialogBundle(Context context){
		DialogDataBundle uniDataBundle = new DialogDataBundle();
		
		FlagElement cancelableElement = new FlagElement(false);
		uniDataBundle.addElement(ElementType.CANCELABLE, cancelableElement);
		
		TextElement textElement = new TextElement(ResourceUtil.getString(context, "download_theme_failed_body"));
		uniDataBundle.addElement(ElementType.BODY_TEXT, textElement);
		
		ButtonElement button = new ButtonElement(eDialogsActions.THEME_DOWNLOAD_FAILED_RETURN_TO_LOBBY);
		uniDataBundle.addElement(ElementType.POSITIVE_BUTTON, button);
		
		return uniDataBundle;
	}
	
	
	/**
	 * Shows the caller-supplied message as body text with a positive button that carries no action
	 * id. No title and no cancelable flag are added.
	 */
	private static DialogDataBundle createAdminMessageBundle(Resources resources, String adminMessage){
		DialogDataBundle uniDataBundle = new DialogDataBundle();
		uniDataBundle.addElement(ElementType.BODY_TEXT, new TextElement(adminMessage));
		uniDataBundle.addElement(ElementType.POSITIVE_BUTTON, new ButtonElement());
		
		return uniDataBundle;
	}
	
	/**
	 * Wraps the caller's object in a single OBJECT element and adds nothing else, not even a
	 * DIALOG_NAME.
	 */
	private static DialogDataBundle createNonGenericDialogBundle(Object object){
		DialogDataBundle uniDataBundle = new DialogDataBundle();
		uniDataBundle.addElement(ElementType.OBJECT, new ObjectElement(object));
		
		return uniDataBundle;
	}
	
	/**
	 * Title and body come from the promo_action_consumed resources. The positive button carries no
	 * action id, and no cancelable flag is set.
	 */
	private static DialogDataBundle createPromoActionCollectedDialogBundle(Context context) {
		DialogDataBundle uniDataBundle = new DialogDataBundle();
		uniDataBundle.addElement(ElementType.POSITIVE_BUTTON, new ButtonElement());
		uniDataBundle.addElement(ElementType.TITLE_TEXT, new TextElement(ResourceUtil.getString(context, "promo_action_consumed_title")));
		uniDataBundle.addElement(ElementType.BODY_TEXT, new TextElement(ResourceUtil.getString(context, "promo_action_consumed_body")));
		
		return uniDataBundle;
	}
}
