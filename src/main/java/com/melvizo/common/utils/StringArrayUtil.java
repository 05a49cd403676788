package com.melvizo.common.utils;

import java.util.ArrayList;
import java.util.List;

public final class StringArrayUtil {

	private StringArrayUtil() {
	}

	/**
	 * The elements of first followed by rest, all kept.
	 */
	public static String[] concat(String[] first, String... rest) {
		String[] result = new String[first.length + rest.length];
		System.arraycopy(first, 0, result, 0, first.length);
		System.arraycopy(rest, 0, result, first.length, rest.length);
		return result;
	}

	/**
	 * The elements of first followed by rest, without null and empty ones. A null array counts as
	 * empty.
	 */
	public static String[] concatIgnoreEmpty(String[] first, String... rest) {
		List<String> result = new ArrayList<String>();
		addNotEmpty(result, first);
		addNotEmpty(result, rest);
		return result.toArray(new String[result.size()]);
	}

	private static void addNotEmpty(List<String> result, String[] items) {
		if (items == null) {
			return;
		}
		for (String item : items) {
			if (item != null && item.length() > 0) {
				result.add(item);
			}
		}
	}
}
