package com.melvizo.common.model;

import android.app.Activity;

import com.melvizo.common.CommonBaseApplication;
import com.melvizo.common.model.base.CommonBaseProxy;
import com.melvizo.common.utils.analytics.interfaces.IAnalyticsManager;
import com.melvizo.common.utils.analytics.managers.AppsFlyerTrackingManager;
import com.melvizo.common.utils.analytics.managers.FacebookMarketingManager;
import com.melvizo.common.utils.analytics.managers.GoogleAnalyticsManager;
import com.melvizo.common.vo.AnalyticsVO;

/**
 * Owns the analytics managers ("analytics_proxy"): funnel events ("ga_*") go to Google Analytics,
 * marketing events ("fb_*", "appsflyer_*") to Facebook and AppsFlyer. Each manager ignores the
 * events it does not know.
 */
public class AnalyticsProxy extends CommonBaseProxy {

	private final IAnalyticsManager funnelManager;
	private final IAnalyticsManager[] marketingManagers;

	public AnalyticsProxy(String proxyName, Activity activity) {
		super(proxyName);
		funnelManager = new GoogleAnalyticsManager(activity, CommonBaseApplication.DEBUG);
		marketingManagers = new IAnalyticsManager[] {
				new FacebookMarketingManager(activity, CommonBaseApplication.DEBUG),
				new AppsFlyerTrackingManager(activity) };
	}

	/**
	 * The event body may be null for events that carry no data.
	 */
	public void trackFunnel(String source, AnalyticsVO analyticsVO) {
		funnelManager.trackEvent(source, analyticsVO);
	}

	public void trackMarketing(String source, AnalyticsVO analyticsVO) {
		for (IAnalyticsManager manager : marketingManagers) {
			manager.trackEvent(source, analyticsVO);
		}
	}
}
