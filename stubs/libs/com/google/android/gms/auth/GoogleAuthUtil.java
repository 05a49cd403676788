// Stand-in for Google Play services auth (com.google.android.gms.auth), which no registry serves:
// OAuth tokens for the device's Google accounts. A token is derived from the account and scope
// (the same pair always gives the same token); the code checks it with Google's tokeninfo
// endpoint, which the stand-in HTTP server answers.
package com.google.android.gms.auth;

import android.content.Context;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class GoogleAuthUtil {

    public static final String GOOGLE_ACCOUNT_TYPE = "com.google";

    private GoogleAuthUtil() {
    }

    public static String getToken(Context context, String accountName, String scope)
            throws IOException, UserRecoverableAuthException, GoogleAuthException {
        return "stand-in-google-token-"
                + UUID.nameUUIDFromBytes((accountName + " " + scope).getBytes(StandardCharsets.UTF_8));
    }

    public static void invalidateToken(Context context, String token) {
        // tokens are derived, not cached: nothing to forget
    }
}
