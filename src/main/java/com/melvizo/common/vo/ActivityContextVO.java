/*
 * Packs an Android activity with its saved-instance state so both travel as one value; the bundle
 * is stored as given, null included.
 */
package com.melvizo.common.vo;

import android.app.Activity;
import android.os.Bundle;

public class ActivityContextVO {

	private final Activity activity;
	private final Bundle bundle;

	public ActivityContextVO(Activity activity, Bundle savedInstanceState) {
		this.activity = activity;
		this.bundle = savedInstanceState;
	}

	public Activity getActivity() {
		return activity;
	}

	public Bundle getBundle() {
		return bundle;
	}
}
