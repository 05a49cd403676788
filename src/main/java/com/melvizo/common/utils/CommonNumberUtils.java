package com.melvizo.common.utils;

public final class CommonNumberUtils {

	private CommonNumberUtils() {
	}

	/**
	 * Whether the text is a whole number that fits a long, e.g. "1500" or "-3"; null, "" and
	 * "1.5" are not.
	 */
	public static boolean isNumber(String text) {
		if (text == null) {
			return false;
		}
		try {
			Long.parseLong(text);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}
}
