package com.melvizo.common.utils.crashreport;

import android.util.Log;

import com.melvizo.common.utils.development.ErrorUtils;

/**
 * A non-fatal error: reported to the error log with its trace (whatever the debug logging), never
 * thrown.
 */
public class MelvizoSafeException extends Exception {

	private static final String TAG = "MelvizoSafeException";

	public MelvizoSafeException(String message) {
		super(message);
	}

	/**
	 * Reports the message with the trace of the caller. level is the severity (1 = error).
	 */
	public static void send(String message, int level) {
		MelvizoSafeException e = new MelvizoSafeException(message);
		Log.e(TAG, "level " + level + " " + ErrorUtils.getErrorTrace(e));
	}
}
