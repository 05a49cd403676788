package com.melvizo.common.controller.analytics;

import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.model.AnalyticsProxy;
import com.melvizo.common.vo.AnalyticsVO;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 * Reports a funnel event: the type is the event ("ga_*"), the body its AnalyticsVO or null.
 */
public class AnalyticsReportCmd extends CommonBaseSimpleCommand {

	private static final String CMD = "funnel_analytics";

	@Override
	public void execute(INotification notification) {
		super.execute(notification);
		((AnalyticsProxy) getFacade().retrieveProxy("analytics_proxy")).trackFunnel(notification.getType(), (AnalyticsVO) notification.getBody());
	}
}
