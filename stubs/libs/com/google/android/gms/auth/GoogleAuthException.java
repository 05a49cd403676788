// Stand-in for Google Play services auth (com.google.android.gms.auth), which no registry serves:
// the unrecoverable token error.
package com.google.android.gms.auth;

public class GoogleAuthException extends Exception {

    public GoogleAuthException(String message) {
        super(message);
    }
}
