// Stand-in for the AppsFlyer SDK (com.appsflyer), which no registry serves: install and event
// attribution. Nothing is sent anywhere; tracking goes to the Android log. The AppsFlyer id is made
// once per installation and kept in the app's preferences.
package com.appsflyer;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Random;

public class AppsFlyerLib {

    private static final String TAG = "AppsFlyerLib";

    private static String appsFlyerKey;
    private static String appUserId;

    public static void setAppsFlyerKey(String key) {
        appsFlyerKey = key;
    }

    public static void setAppUserId(String id) {
        appUserId = id;
    }

    public static void sendTracking(Context context) {
        Log.d(TAG, "launch " + context.getPackageName() + " key " + appsFlyerKey + " uid " + getAppsFlyerUID(context));
    }

    public static void sendTrackingWithEvent(Context context, String eventName, String eventValue) {
        Log.d(TAG, "event " + eventName + " value " + eventValue + " user " + appUserId);
    }

    public static String getAppsFlyerUID(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("appsflyer-data", Context.MODE_PRIVATE);
        String uid = preferences.getString("uid", null);
        if (uid == null) {
            uid = System.currentTimeMillis() + "-" + Math.abs(new Random().nextLong());
            preferences.edit().putString("uid", uid).apply();
        }
        return uid;
    }
}
