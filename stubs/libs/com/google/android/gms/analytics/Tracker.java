// Stand-in for Google Analytics of Google Play services (com.google.android.gms.analytics), which
// no registry serves: a tracker. Hits go to the Android log, with the screen name set last.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {

    private final String trackingId;
    private volatile String screenName;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Log.d("GoogleAnalytics", trackingId + " screen " + screenName + " hit " + hit);
    }
}
