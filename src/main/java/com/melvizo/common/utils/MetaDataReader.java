/*
 * Reads a value from the application's manifest meta-data by key, with an overload that returns a
 * default when the lookup yields null.
 */
package com.melvizo.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class MetaDataReader {
	
	public static Object getMetaDataValue(Context context, String key){
		Object value = null;
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
	    	// metaData is null when the manifest declares no meta-data; the exception that follows
	    	// is caught and null is returned.
	    	value = info.metaData.get(key);
		} catch (Exception e) {
			e.printStackTrace();
		} 
    	return value;
	}
	
	public static Object getMetaDataValue(Context context, String key, Object defaultValue){
		final Object val = getMetaDataValue(context, key);
		return val != null ? val : defaultValue;
	}
}
