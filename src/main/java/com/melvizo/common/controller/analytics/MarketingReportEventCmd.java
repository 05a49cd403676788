package com.melvizo.common.controller.analytics;

import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.model.AnalyticsProxy;
import com.melvizo.common.vo.AnalyticsVO;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 * Reports a marketing event: the type is the event ("fb_*", "appsflyer_*"), the body its
 * AnalyticsVO or null.
 */
public class MarketingReportEventCmd extends CommonBaseSimpleCommand {

	private static final String CMD = "tracking_events";

	@Override
	public void execute(INotification notification) {
		super.execute(notification);
		((AnalyticsProxy) getFacade().retrieveProxy("analytics_proxy")).trackMarketing(notification.getType(), (AnalyticsVO) notification.getBody());
	}
}
