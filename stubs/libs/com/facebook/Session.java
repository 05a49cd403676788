// Stand-in for the Facebook Android SDK 3.x (com.facebook), which no registry serves: the login
// session. Opening does not show a login screen: it ends as the data file says (see StandInData:
// "login" OPENED or CLOSED_LOGIN_FAILED, "accessToken", and "granted", the permissions the user
// grants when asked; the others are declined). State changes reach the callbacks on the main
// looper.
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Plays the login session without Facebook: openForRead sets OPENING at once, then on the main
 * looper reads the data file and either fails the login or takes the file's token and sorts each
 * requested permission into granted or declined. Each state change is stored at once, but its
 * callbacks run in a later main-looper post, so they may see a newer getState() than the state
 * they were passed.
 */
public class Session {

    private static final String SAVED_TOKEN = "com.facebook.Session.token";
    private static final String SAVED_PERMISSIONS = "com.facebook.Session.permissions";
    private static final String SAVED_DECLINED = "com.facebook.Session.declined";

    private static volatile Session activeSession;

    private volatile SessionState state = SessionState.CREATED;
    private volatile String accessToken;
    private final List<String> permissions = new CopyOnWriteArrayList<String>();
    private final List<String> declinedPermissions = new CopyOnWriteArrayList<String>();
    private final List<StatusCallback> callbacks = new CopyOnWriteArrayList<StatusCallback>();

    public interface StatusCallback {
        void call(Session session, SessionState state, Exception exception);
    }

    public static class OpenRequest {
        private List<String> permissions = Arrays.asList("public_profile");
        private StatusCallback callback;

        public OpenRequest(Activity activity) {
        }

        public OpenRequest setPermissions(List<String> permissions) {
            this.permissions = permissions;
            return this;
        }

        public OpenRequest setCallback(StatusCallback callback) {
            this.callback = callback;
            return this;
        }
    }

    public static class NewPermissionsRequest {
        private final List<String> permissions;

        public NewPermissionsRequest(Activity activity, List<String> permissions) {
            this.permissions = permissions;
        }
    }

    public Session(Context context) {
    }

    public static Session getActiveSession() {
        return activeSession;
    }

    public static void setActiveSession(Session session) {
        activeSession = session;
    }

    public static void saveSession(Session session, Bundle bundle) {
        if (session != null && session.accessToken != null) {
            bundle.putString(SAVED_TOKEN, session.accessToken);
            bundle.putStringArrayList(SAVED_PERMISSIONS, new ArrayList<String>(session.permissions));
            bundle.putStringArrayList(SAVED_DECLINED, new ArrayList<String>(session.declinedPermissions));
        }
    }

    /** A saved session comes back with its token loaded (CREATED_TOKEN_LOADED); none gives null. */
    public static Session restoreSession(Context context, Object tokenCachingStrategy, StatusCallback callback,
            Bundle bundle) {
        String token = bundle.getString(SAVED_TOKEN);
        if (token == null) {
            return null;
        }
        Session session = new Session(context);
        session.accessToken = token;
        session.permissions.addAll(bundle.getStringArrayList(SAVED_PERMISSIONS));
        session.declinedPermissions.addAll(bundle.getStringArrayList(SAVED_DECLINED));
        session.state = SessionState.CREATED_TOKEN_LOADED;
        if (callback != null) {
            session.addCallback(callback);
        }
        return session;
    }

    /**
     * allowLoginUI is ignored and no login screen is ever shown, unlike the SDK, which can show
     * its login activity here.
     */
    public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
        Session session = new Session(activity);
        setActiveSession(session);
        session.openForRead(new OpenRequest(activity).setCallback(callback));
        return session;
    }

    public void openForRead(final OpenRequest request) {
        if (request.callback != null) {
            addCallback(request.callback);
        }
        changeState(SessionState.OPENING, null);
        StandInData.post(new Runnable() {
            public void run() {
                JSONObject data = StandInData.read();
                if (!"OPENED".equals(data.optString("login"))) {
                    changeState(SessionState.CLOSED_LOGIN_FAILED, new FacebookException("login failed"));
                    return;
                }
                if (accessToken == null) {
                    accessToken = data.optString("accessToken");
                }
                grant(data, request.permissions);
                changeState(SessionState.OPENED, null);
            }
        });
    }

    public void requestNewReadPermissions(NewPermissionsRequest request) {
        requestNewPermissions(request);
    }

    public void requestNewPublishPermissions(NewPermissionsRequest request) {
        // Publish permissions go through the same path as read ones, so they are granted only when
        // listed under "granted" in the data file.
        requestNewPermissions(request);
    }

    private void requestNewPermissions(final NewPermissionsRequest request) {
        StandInData.post(new Runnable() {
            public void run() {
                grant(StandInData.read(), request.permissions);
                changeState(SessionState.OPENED_TOKEN_UPDATED, null);
            }
        });
    }

    private void grant(JSONObject data, List<String> requested) {
        JSONArray grantedList = data.optJSONArray("granted");
        List<String> granted = new ArrayList<String>();
        for (int i = 0; grantedList != null && i < grantedList.length(); i++) {
            granted.add(grantedList.optString(i));
        }
        for (String permission : requested) {
            boolean isGranted = granted.contains(permission);
            List<String> to = isGranted ? permissions : declinedPermissions;
            List<String> from = isGranted ? declinedPermissions : permissions;
            from.remove(permission);
            if (!to.contains(permission)) {
                to.add(permission);
            }
        }
    }

    private void changeState(final SessionState newState, final Exception exception) {
        if (state == newState && newState != SessionState.OPENED_TOKEN_UPDATED) {
            return;
        }
        state = newState;
        StandInData.post(new Runnable() {
            public void run() {
                for (StatusCallback callback : callbacks) {
                    callback.call(Session.this, newState, exception);
                }
            }
        });
    }

    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // no login activity is ever started
        return false;
    }

    public void closeAndClearTokenInformation() {
        accessToken = null;
        permissions.clear();
        declinedPermissions.clear();
        changeState(SessionState.CLOSED, null);
    }

    public SessionState getState() {
        return state;
    }

    public boolean isOpened() {
        return state == SessionState.OPENED || state == SessionState.OPENED_TOKEN_UPDATED;
    }

    public boolean isClosed() {
        return state == SessionState.CLOSED || state == SessionState.CLOSED_LOGIN_FAILED;
    }

    public void addCallback(StatusCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(StatusCallback callback) {
        callbacks.remove(callback);
    }

    public String getAccessToken() {
        return accessToken;
    }

    public List<String> getPermissions() {
        return new ArrayList<String>(permissions);
    }

    public List<String> getDeclinedPermissions() {
        return new ArrayList<String>(declinedPermissions);
    }
}
