/*
 * Sends two tracking_events notifications with a null body, typed fb_existing_user and
 * appsflyer_existing_user, which MarketingReportEventCmd passes to AnalyticsProxy.trackMarketing.
 */
package com.melvizo.common.controller.auth.newuser;

import com.melvizo.common.controller.base.CommonBaseSimpleCommand;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 * Reports the existing user login to the marketing trackers.
 */
public class AuthExistingUserCmd extends CommonBaseSimpleCommand {

	private static final String CMD = "auth_existing_user";

	@Override
	public void execute(INotification notification) {
		super.execute(notification);
		sendNotification("tracking_events", null, "fb_existing_user");
		sendNotification("tracking_events", null, "appsflyer_existing_user");
	}
}
