/*
 * Stores the ActivityContextVO given at construction as the proxy's data; getActivityContext casts
 * it back for commands such as ExitApplicationCmd and StartConnectionFlowCmd, which reach the
 * activity through it.
 */
package com.melvizo.common.model;

import com.melvizo.common.model.base.CommonBaseProxy;
import com.melvizo.common.vo.ActivityContextVO;

/**
 * Holds the activity and its saved instance state ("activity_context_proxy").
 */
public class ActivityContextProxy extends CommonBaseProxy {

	public ActivityContextProxy(String proxyName, ActivityContextVO activityContext) {
		super(proxyName, activityContext);
	}

	public ActivityContextVO getActivityContext() {
		return (ActivityContextVO) getData();
	}
}
