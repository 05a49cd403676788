package com.melvizo.common.utils.crashreport;

import android.os.Build;

/**
 * Device data added to error reports.
 */
public final class TraceData {

	public static final String DEVICE_MODEL = Build.MODEL;
	public static final String ANDROID_VERSION = Build.VERSION.RELEASE;

	private TraceData() {
	}
}
