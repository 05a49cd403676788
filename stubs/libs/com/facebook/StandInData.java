// Part of the stand-in for the Facebook Android SDK 3.x (com.facebook), which no registry serves:
// reads the data file that plays Facebook's side (login outcome, token, permissions the user
// grants, graph answers, requests-dialog answer). The file is the system property
// "facebook.data", by default stubs/facebook.json under the working directory (the project
// directory under Maven). It is read again on each use.
package com.facebook;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONException;
import org.json.JSONObject;

public final class StandInData {

    private StandInData() {
    }

    public static JSONObject read() {
        String path = System.getProperty("facebook.data", "stubs/facebook.json");
        try {
            return new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new FacebookException("cannot read " + path + ": " + e.getMessage());
        }
    }

    /** Runs the SDK's callbacks on the main (UI) thread, as the SDK does. */
    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
