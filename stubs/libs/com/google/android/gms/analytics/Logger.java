// Stand-in for Google Analytics of Google Play services (com.google.android.gms.analytics), which
// no registry serves: the SDK's logger and its levels.
package com.google.android.gms.analytics;

public interface Logger {

    void setLogLevel(int level);

    class LogLevel {
        public static final int VERBOSE = 0;
    }
}
