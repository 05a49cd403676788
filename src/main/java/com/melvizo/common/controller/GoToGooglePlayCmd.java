package com.melvizo.common.controller;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.melvizo.common.CommonBaseApplication;
import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.model.ActivityContextProxy;
import com.melvizo.common.view.dialogs.managed.base.eDialogsActions;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 * Opens the game's store page, for rating (the body is eDialogsActions.RATE_US, remembered so the
 * user is not asked again) or for an update (UPDATE_VERSION is a forced update: the game closes).
 */
public class GoToGooglePlayCmd extends CommonBaseSimpleCommand {

	private static final String CMD = "go_to_google_play";
	private static final String RATE_US_FLAG = "rate_us_flag";

	public static boolean getRateUsFlag() {
		return CommonBaseApplication.commonPrefs.getBoolean(RATE_US_FLAG, false);
	}

	@Override
	public void execute(INotification notification) {
		super.execute(notification);
		eDialogsActions action = (eDialogsActions) notification.getBody();
		Activity activity = ((ActivityContextProxy) getFacade().retrieveProxy("activity_context_proxy")).getActivityContext().getActivity();

		if (action == eDialogsActions.RATE_US) {
			CommonBaseApplication.commonPrefs.edit().putBoolean(RATE_US_FLAG, true).commit();
		}
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));

		if (action == eDialogsActions.UPDATE_VERSION) {
			sendNotification("exit_application");
		}
	}
}
