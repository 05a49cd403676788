package com.melvizo.common.utils.development;

import android.util.Log;

public class Logging {
	/**
	 * While this constant is false, every logging method below prints nothing.
	 */
	private static final boolean LOG_ENABLED = false; // TEST OR RELEASE MODE
	
	public static boolean isEnabled() {
		return LOG_ENABLED;
	}

	public static void d(String tag, String message) {
		// A null tag or message is dropped silently.
		if (tag == null || message == null)
			return;

		if (isEnabled()) {
			println(Log.DEBUG, tag, message);
		}
	}

	public static void e(String tag, String message) {
		if (tag == null || message == null)
			return;

		if (isEnabled()) {
			println(Log.ERROR, tag, message);
		}
	}

	public static void w(String tag, String message) {
		if (tag == null || message == null)
			return;

		if (isEnabled()) {
			println(Log.WARN, tag, message);
		}
	}

	public static void i(String tag, String message) {
		if (tag == null || message == null)
			return;

		if (isEnabled()) {
			println(Log.INFO, tag, message);
		}
	}

	/**
	 * Replacement of standard Log-function Log.d(TAG, msg).
	 * <p>
	 * If Log writes fewer characters than the message has, the rest is printed by further calls.
	 * 
	 * @param priority
	 * @param tag
	 * @param msg
	 * @return
	 */
	private static int println(int priority, String tag, String msg) {
		// Log.println throws on a null message
		if (msg == null) msg = "";
		int firstLength = msg.length();
		// Whatever Log reports as unwritten is printed by another call. With a 5000-char message
		// and 4000 reported, the rest goes out in a second call and the counts are summed.
		int realLength = Log.println(priority, tag, msg);
		return realLength < firstLength ? realLength
				+ println(priority, tag, msg.substring(realLength))
				: realLength;
	}
}
