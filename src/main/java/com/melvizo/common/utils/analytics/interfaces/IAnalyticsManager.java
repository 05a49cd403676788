package com.melvizo.common.utils.analytics.interfaces;

import com.melvizo.common.vo.AnalyticsVO;

/**
 * An analytics service: tracks the event named source, with its values (which may be null).
 */
public interface IAnalyticsManager {

	void trackEvent(String source, AnalyticsVO analyticsVO);
}
