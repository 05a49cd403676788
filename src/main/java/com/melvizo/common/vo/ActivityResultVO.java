/*
 * Carries the four values of an activity result as one immutable object: the activity, the request
 * code that started it, the result code and the returned intent.
 */
package com.melvizo.common.vo;

import android.app.Activity;
import android.content.Intent;

public class ActivityResultVO {

	private final Activity activity;
	private final int requestCode;
	private final int resultCode;
	private final Intent data;

	/**
	 * data is stored as given and may be null when the result carries no intent.
	 */
	public ActivityResultVO(Activity activity, int requestCode, int resultCode, Intent data) {
		this.activity = activity;
		this.requestCode = requestCode;
		this.resultCode = resultCode;
		this.data = data;
	}

	public Activity getActivity() {
		return activity;
	}

	public int getRequestCode() {
		return requestCode;
	}

	public int getResultCode() {
		return resultCode;
	}

	public Intent getData() {
		return data;
	}
}
