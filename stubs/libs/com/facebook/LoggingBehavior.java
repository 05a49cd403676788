// Stand-in for the Facebook Android SDK 3.x (com.facebook), which no registry serves: the SDK's
// debug logging switches.
package com.facebook;

public enum LoggingBehavior {
    APP_EVENTS,
    REQUESTS,
    INCLUDE_ACCESS_TOKENS,
    CACHE,
    DEVELOPER_ERRORS,
    INCLUDE_RAW_RESPONSES
}
