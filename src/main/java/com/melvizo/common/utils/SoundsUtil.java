package com.melvizo.common.utils;

import com.melvizo.common.utils.development.ErrorUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public final class SoundsUtil {

	private SoundsUtil() {
	}

	/**
	 * The sound paths a sounds class declares: the values of its public static String fields,
	 * inherited ones included. An unknown class gives none.
	 */
	public static String[] getPaths(String fullClassName) {
		List<String> paths = new ArrayList<String>();
		try {
			for (Field field : Class.forName(fullClassName).getFields()) {
				if (Modifier.isStatic(field.getModifiers()) && field.getType() == String.class) {
					String path = (String) field.get(null);
					if (path != null && path.length() > 0) {
						paths.add(path);
					}
				}
			}
		} catch (Exception e) {
			ErrorUtils.exception(e);
		}
		return paths.toArray(new String[paths.size()]);
	}
}
