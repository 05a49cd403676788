/*
 * Sends two tracking_events notifications with a null body, typed fb_new_user and
 * appsflyer_new_user, which MarketingReportEventCmd passes to AnalyticsProxy.trackMarketing.
 */
package com.melvizo.common.controller.auth.newuser;

import com.melvizo.common.controller.base.CommonBaseSimpleCommand;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 * Reports the new user login to the marketing trackers.
 */
public class AuthNewUserCmd extends CommonBaseSimpleCommand {

	private static final String CMD = "auth_new_user";

	@Override
	public void execute(INotification notification) {
		super.execute(notification);
		sendNotification("tracking_events", null, "fb_new_user");
		sendNotification("tracking_events", null, "appsflyer_new_user");
	}
}
