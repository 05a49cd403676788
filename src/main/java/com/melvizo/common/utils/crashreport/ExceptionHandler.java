package com.melvizo.common.utils.crashreport;

import android.content.Context;
import android.util.Log;

import com.melvizo.common.model.AuthServerProxy;
import com.melvizo.common.utils.development.ErrorUtils;

/**
 * Reports uncaught exceptions with the error trace and the user's id, then hands them on to the
 * handler that was installed before.
 */
public class ExceptionHandler implements Thread.UncaughtExceptionHandler {

	private static final String TAG = "ExceptionHandler";

	private final Thread.UncaughtExceptionHandler previous;

	private ExceptionHandler(Thread.UncaughtExceptionHandler previous) {
		this.previous = previous;
	}

	public static void register(Context context) {
		Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
		if (!(current instanceof ExceptionHandler)) {
			Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(current));
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable e) {
		try {
			Log.e(TAG, "crash of user " + AuthServerProxy.getUserCidForCrashOnly() + " " + ErrorUtils.getErrorTrace(e));
		} catch (Throwable ignored) {
			// Reporting must never hide the original exception.
		}
		if (previous != null) {
			previous.uncaughtException(thread, e);
		}
	}
}
