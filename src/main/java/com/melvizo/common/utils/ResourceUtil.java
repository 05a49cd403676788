package com.melvizo.common.utils;

import android.content.Context;

/**
 * Android resources looked up by name in the application's package, for code that cannot see the
 * game's R class. The id methods return 0 for an unknown name.
 */
public final class ResourceUtil {

	private ResourceUtil() {
	}

	private static int getIdentifier(Context context, String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static String getString(Context context, String name) {
		return context.getResources().getString(getIdentifier(context, name, "string"));
	}

	/**
	 * The colour value (ARGB) of the named colour resource.
	 */
	public static int getColor(Context context, String name) {
		return context.getResources().getColor(getIdentifier(context, name, "color"));
	}

	public static int getDimensionPixelSize(Context context, String name) {
		return context.getResources().getDimensionPixelSize(getIdentifier(context, name, "dimen"));
	}

	public static int getDrawable(Context context, String name) {
		return getIdentifier(context, name, "drawable");
	}

	public static int getId(Context context, String name) {
		return getIdentifier(context, name, "id");
	}

	public static int getLayout(Context context, String name) {
		return getIdentifier(context, name, "layout");
	}

	public static int getStyle(Context context, String name) {
		return getIdentifier(context, name, "style");
	}

	public static int getRaw(Context context, String name) {
		return getIdentifier(context, name, "raw");
	}
}
