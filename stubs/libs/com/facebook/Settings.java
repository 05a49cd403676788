// Stand-in for the Facebook Android SDK 3.x (com.facebook), which no registry serves: SDK settings.
// The stand-in has no debug logging to switch on, so the behaviours are only accepted.
package com.facebook;

public final class Settings {

    private Settings() {
    }

    public static void addLoggingBehavior(LoggingBehavior behavior) {
    }
}
