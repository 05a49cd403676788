package com.melvizo.common.model.base;

import android.app.Activity;

/**
 * Base of the proxies that work with the activity they are created for.
 */
public class ActivityBaseProxy extends CommonBaseProxy {

	private final Activity activity;

	public ActivityBaseProxy(String proxyName, Activity activity) {
		super(proxyName);
		this.activity = activity;
	}

	protected Activity getActivity() {
		return activity;
	}
}
