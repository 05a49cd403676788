/*
 * Runs once when the process starts. It installs the crash handler and fills static fields that
 * other code reads: the shared preferences, package name, version code and Android ID. The statics
 * keep their defaults (-1 and empty strings) until onCreate runs. versionCode stays -1 if the
 * package lookup fails, and androidId stays empty if the system returns null.
 */
package com.melvizo.common;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.melvizo.common.utils.crashreport.ExceptionHandler;
import com.melvizo.common.utils.development.Logging;

public abstract class CommonBaseApplication extends Application {

	public static final boolean DEBUG = true;
    private static final String PREFS_NAME = "commmon_prefs";

	public static SharedPreferences commonPrefs;
    private static final String TAG = CommonBaseApplication.class.getSimpleName();

    public static String androidId = "";
    public static String packageName = "";
    public static int versionCode = -1;

	@Override
	public void onCreate() {
		super.onCreate();

        ExceptionHandler.register(this);

        // The preferences are opened once per process; a later onCreate keeps the existing
        // instance.
        if (commonPrefs == null) {
            commonPrefs  = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }

        try
        {
            versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            Logging.d(TAG, e.getMessage());
        }

        packageName = getPackageName();

        String ANDROID_ID = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (ANDROID_ID != null) {
            androidId = ANDROID_ID;
        }
	}
}
