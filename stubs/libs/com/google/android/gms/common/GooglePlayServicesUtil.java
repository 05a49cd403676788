// Stand-in for Google Play services (com.google.android.gms.common), which no registry serves:
// the availability check. Play services count as available (result 0, SUCCESS), so there is no
// error dialog to give.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

public final class GooglePlayServicesUtil {

    private GooglePlayServicesUtil() {
    }

    public static int isGooglePlayServicesAvailable(Context context) {
        return 0;
    }

    public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode) {
        return null;
    }
}
