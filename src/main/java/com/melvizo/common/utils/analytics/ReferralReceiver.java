package com.melvizo.common.utils.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

public class ReferralReceiver extends BroadcastReceiver {
	private static final String TAG = "ReferralReceiver";
	private static final String PREFS_FILE_NAME = "ReferralParamsFile";
	private static final String REF_KEY = "ReferralKey";
	
	/**
	 * Stores the raw referrer string unparsed, overwriting any earlier value. commit() writes
	 * synchronously.
	 */
	private static void storeReferralParams(Context context, String referrerString) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = prefs.edit();
		prefsEditor.putString(REF_KEY, referrerString);
		prefsEditor.commit();
	}

	/**
	 * Returns "" when no referrer has been stored.
	 */
	public static String retrieveReferralParams(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);
		return prefs.getString(REF_KEY, "");
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle extras = null;
		// Any exception while reading the extras ends handling silently, before the action check,
		// so nothing is stored.
		try{
		   extras = intent.getExtras();
		   
		   // touching the extras unparcels them, so a malformed bundle throws here
		   if(extras != null && extras.containsKey(null)){
		   }
		}catch(Exception e){ return;}

		// we want to process only the INSTALL_REFERRER action
		if (!"com.android.vending.INSTALL_REFERRER".equals(intent.getAction()))
			return;

		// just dump the referrer information for further processing into shared prefs
		String referrerParamString = intent.getStringExtra("referrer");
		// Only a non-empty referrer is stored, so an empty one leaves the earlier value in place.
		if (referrerParamString == null || referrerParamString.length() == 0) {
			// we don't have anything to process, so let's just leave
			return;
		} else {
			// Storing the referral param key-value pair
			storeReferralParams(context, referrerParamString);
		}
		
	}
}
