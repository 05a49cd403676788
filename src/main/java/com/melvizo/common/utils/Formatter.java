package com.melvizo.common.utils;

import android.content.Context;

import java.util.Locale;

/**
 * Texts for money, numbers and times. Money is kept in cents; {@link #getPresentationMoney(long)}
 * gives the coins shown for it.
 */
public final class Formatter {

	private Formatter() {
	}

	/**
	 * Whole coins of an amount in cents: 150099 gives 1500.
	 */
	public static long getPresentationMoney(long cents) {
		return cents / 100L;
	}

	/**
	 * A cash amount with thousands separators: 1234567 gives "1,234,567".
	 */
	public static String formatCash(long amount) {
		return formatNumber(amount);
	}

	/**
	 * A cash amount shortened to thousands from 1,000 up: 500 gives "500", 5000 "5K", 2500 "2.5K",
	 * 1500000 "1,500K".
	 */
	public static String formatCashK(long amount) {
		if (Math.abs(amount) < 1000) {
			return String.valueOf(amount);
		}
		long tenths = amount / 100;
		String thousands = formatNumber(tenths / 10);
		return (tenths % 10 == 0 ? thousands : thousands + "." + Math.abs(tenths % 10)) + "K";
	}

	/**
	 * A number with thousands separators: 1234567 gives "1,234,567".
	 */
	public static String formatNumber(long number) {
		return String.format(Locale.US, "%,d", number);
	}

	/**
	 * A countdown as hours, minutes and seconds: 3723000 ms gives "01:02:03".
	 */
	public static String timeFormat(long millis) {
		long seconds = Math.max(0, millis / 1000);
		return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
	}

	/**
	 * The time left as days, hours and minutes, e.g. "1d 2h 5m", "2h 5m" or "5m", and the
	 * "event_minute_less" text under a minute. time is in seconds: the end time (since the epoch)
	 * when isEndTime, else the time left.
	 */
	public static String friendlyTimeFormat(Context context, long time, boolean isEndTime) {
		long minutes = (isEndTime ? time - System.currentTimeMillis() / 1000L : time) / 60;
		if (minutes < 1) {
			return ResourceUtil.getString(context, "event_minute_less");
		}
		long days = minutes / (60 * 24);
		long hours = minutes / 60 % 24;
		StringBuilder text = new StringBuilder();
		if (days > 0) {
			text.append(days).append("d ");
		}
		if (days > 0 || hours > 0) {
			text.append(hours).append("h ");
		}
		return text.append(minutes % 60).append('m').toString();
	}
}
