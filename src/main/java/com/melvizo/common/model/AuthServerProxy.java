/*
 * Holds the session data returned by the authorization server and, for test builds, a fixed
 * AuthServerData built from manifest meta-data. connect posts the supplied Bundle to the auth URL.
 * On success the JSON is parsed into authServerData, the ids and signatures are stored in shared
 * preferences for crash reports and GCM registration, and "common_auth_ok" is sent; any parse or
 * connection error instead sends "common_auth_retry_failed" with the caller's retry count. Parsing
 * also makes the mixpanel proxy retrieve test groups and may set its super properties.
 * getAuthServerData returns the test data whenever the testServer flag is set, otherwise the last
 * parsed response, which is null before the first success.
 */
package com.melvizo.common.model;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.melvizo.common.CommonBaseApplication;
import com.melvizo.common.mixpanel.BaseMixpanelProxy;
import com.melvizo.common.model.base.CommonBaseProxy;
import com.melvizo.common.utils.MetaDataReader;
import com.melvizo.common.utils.PrettyPrintUtil;
import com.melvizo.common.utils.connection.HttpConnectionHelper;
import com.melvizo.common.utils.connection.HttpConnectionManager;
import com.melvizo.common.utils.crashreport.MelvizoSafeException;
import com.melvizo.common.utils.development.ErrorUtils;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.vo.AuthServerData;
import com.melvizo.common.vo.GameServerData;
import com.melvizo.common.vo.PromoVO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Connects to Authorization Server and parses the data
 *
 */
public class AuthServerProxy extends CommonBaseProxy {

    public static final String NOTIFICATION_CODE_KEY = "notification_code";

    private static final String TAG = AuthServerProxy.class.getSimpleName();
    private static final String PXY = "auth_server_proxy";

    public final static int DEFAULT_SMARTFOX_ID = 7;
    public final static int DEFAULT_BLUEBOX_ID = 5;

    //Keys for crash and error reports
    private static final String USER_CID_CRASH_REPORT = "user_cid_crash_report";
    private static final String USER_NEW_CID_CRASH_REPORT = "user_new_cid_crash_report";
    private static final String USER_CSIG_CRASH_REPORT = "user_csig_crash_report";
    private static final String USER_NEW_CSIG_CRASH_REPORT = "user_new_csig_crash_report";

    /**
     * Base of the request URL; connect appends the authUrl meta-data suffix to it.
     */
    private static final String AUTH_URL = "https://auth.example/mobile/droid/";
    private final String authUrlSuffix;

    private String notificationCode;
    private final String defaultBlueBoxIp, defaultSfsIp;
    /**
     * Read from the testServer meta-data; when true, getAuthServerData ignores server responses
     * and returns testServerData.
     */
    private final boolean isTestServer;

    /**
     * Null until connect first parses a response successfully; clearDailyBonus and
     * setNumberOfPendingGifts write into it directly, so they need that to have happened.
     */
    private AuthServerData authServerData;
    private final AuthServerData testServerData;

    private static final int TYPE_SMARTFOX = 0;
    private static final int TYPE_BLUEBOX = 1;

    /**
     * Each missing required meta-data value is reported through ErrorUtils.throwException. The
     * notification code from the launching intent may be null, which getNotificationCode maps to
     * an empty string.
     */
    public AuthServerProxy(String proxyName, Activity activity) {
        super(proxyName);
        saveNotificationCode(activity.getIntent().getStringExtra(NOTIFICATION_CODE_KEY));

        isTestServer = (Boolean) MetaDataReader.getMetaDataValue(activity, "testServer", false);

        authUrlSuffix = (String) MetaDataReader.getMetaDataValue(activity, "authUrl", "");
        if ("".equals(authUrlSuffix)) {
            ErrorUtils.throwException(TAG, "error while loading specific auth url");
        }

        defaultSfsIp = (String) MetaDataReader.getMetaDataValue(activity, "gameServerSfsDefaultIp", "");
        if ("".equals(defaultSfsIp)) {
            ErrorUtils.throwException(TAG, "error while loading default sfs ip");
        }

        defaultBlueBoxIp = (String) MetaDataReader.getMetaDataValue(activity, "gameServerBlueboxDefaultIp", "");
        if ("".equals(defaultBlueBoxIp)) {
            ErrorUtils.throwException(TAG, "error while loading default bluebox ip");
        }

        String did = (String) MetaDataReader.getMetaDataValue(activity, "testId", "");
        // Test credentials use one value for both did and cid, and one for both dsig and csig.
        String cid = did;
        String dsig = (String) MetaDataReader.getMetaDataValue(activity, "testPass", "");
        String csig = dsig;

        String testServerIp = (String) MetaDataReader.getMetaDataValue(activity, "testServerIp", "10.0.0.99");
        // Test data always marks auth as OK. Its blue-box slot holds id 0 with the default bluebox
        // IP, and its smart-fox slot holds id -1 with the testServerIp meta-data value, matching
        // the argument order used in parseAuthResponse.
        testServerData = new AuthServerData(did, cid, dsig, csig, true, "", 0, false,
                new GameServerData[] {new GameServerData(0, defaultBlueBoxIp)},
                new GameServerData[] {new GameServerData(-1, testServerIp)}, 0l, false, false, 0, null);
    }

    /**
     * Static, so it runs without a proxy instance; it sends the ids and signatures saved by the
     * last successful auth, which are empty strings if none were saved yet. An empty gcmUrl
     * meta-data value stops it before any request is made.
     */
    public static void gcmRegistration(Context context, String registrationId) {
        final String cid = getUserCidForCrashOnly();
        final String newCid = getUserNewCidForCrashOnly();
        final String csig = getUserCsigForCrashOnly();
        final String newCsig = getUserNewCsigForCrashOnly();

        final String gcmUrl = (String) MetaDataReader.getMetaDataValue(context, "gcmUrl", "");
        if ("".equals(gcmUrl)) {
            ErrorUtils.throwException(TAG, "error while loading specific gcm url");
            return;
        }

        Logging.d(TAG, "sending c2dm registration");
        HttpConnectionManager.sendC2DMRegistrationId(gcmUrl, cid, newCid, csig, newCsig, registrationId, context.getPackageName());
    }

    /**
     * A cid or csig of "0" marks the login as failed; any other value, including an empty string,
     * counts as OK.
     */
    private static boolean isAuthOK(String cid, String csig) {
        if ("0".equalsIgnoreCase(cid)) {
            return false;
        }
        if ("0".equalsIgnoreCase(csig)) {
            return false;
        }
        return true;
    }

    public static String getUserCidForCrashOnly() {
        return CommonBaseApplication.commonPrefs.getString(USER_CID_CRASH_REPORT, "");
    }

    public static String getUserNewCidForCrashOnly() {
        return CommonBaseApplication.commonPrefs.getString(USER_NEW_CID_CRASH_REPORT, "");
    }

    public static String getUserCsigForCrashOnly() {
        return CommonBaseApplication.commonPrefs.getString(USER_CSIG_CRASH_REPORT, "");
    }

    public static String getUserNewCsigForCrashOnly() {
        return CommonBaseApplication.commonPrefs.getString(USER_NEW_CSIG_CRASH_REPORT, "");
    }

    public final AuthServerData getAuthServerData() {
        return isTestServer ? testServerData : authServerData;
    }

    private void notifyAuthFailed(Integer retriesNumber) {
        sendGameNotification("common_auth_retry_failed", retriesNumber);
    }

    /**
     * retriesNumber is not used here except to be echoed back in the failure notification.
     */
    public void connect(Bundle authData, final Integer retriesNumber) {
        HttpConnectionHelper.jsonRequest(AUTH_URL + authUrlSuffix, authData,
                new HttpConnectionHelper.RequestListener(null) {

            @Override
            public void onComplete(String response) {
                try {
                    Logging.i(TAG, "auth response received");
                    // authServerData is assigned before the crash-report save and the ok
                    // notification, so handlers of "common_auth_ok" can read it through
                    // getAuthServerData.
                    authServerData = parseAuthResponse(response);

                    saveUserForCrashOnly(authServerData.getCid(), authServerData.getNewCid(), authServerData.getCsig(), authServerData.getNewCsig());

                    sendGameNotification("common_auth_ok");
                } catch (JSONException e) {
                    Logging.e(TAG, e.getMessage());
                    notifyAuthFailed(retriesNumber);
                }
            }

            @Override
            public void onMalformedURLException(MalformedURLException MalformedURLException) {
                super.onMalformedURLException(MalformedURLException);
                notifyAuthFailed(retriesNumber);
            }

            @Override
            public void onIOException(IOException IOException) {
                super.onIOException(IOException);
                notifyAuthFailed(retriesNumber);
            }

            @Override
            public void onSocketTimeoutException(SocketTimeoutException SocketTimeoutException) {
                super.onSocketTimeoutException(SocketTimeoutException);
                notifyAuthFailed(retriesNumber);
            }

            @Override
            public void onUnknownException(Exception Exception) {
                super.onUnknownException(Exception);
                notifyAuthFailed(retriesNumber);
            }
        });
    }

    /**
     * did, cid, dsig and csig are required and throw if missing; every other field has a default,
     * for example droid_version falls back to 1 and daily_bonus to 0.
     */
    private AuthServerData parseAuthResponse(String response) throws JSONException {
        JSONObject json = new JSONObject(response);
        Logging.d(TAG, " auth server data received");

        String did = json.getString("did");
        String cid = json.getString("cid");
        String dsig = json.getString("dsig");
        String csig = json.getString("csig");
        String ssig = json.optString("ssig", "");

        boolean isAuthOK = isAuthOK(cid, csig);

        int droidVersion = json.optInt("droid_version", 1);

        GameServerData[] smartFoxes = getParsedServers(json.optJSONArray("smart_foxes"), TYPE_SMARTFOX);
        GameServerData[] blueBoxes = getParsedServers(json.optJSONArray("blue_boxes"), TYPE_BLUEBOX);

        boolean newPlayer = json.optBoolean("new_player", false);
        long dailyBonus = json.optLong("daily_bonus", 0l);
        boolean updateAvailable = json.optBoolean("update_available", false);
        boolean maudau = json.optBoolean("maudau", false);

        int kickedOthers = json.optInt("kicked_others", 0);

        PromoVO promoData = parsePromoData(json.optJSONObject("bonus_dialog"));

        // Parsing therefore has side effects on the mixpanel proxy: it registers test groups for
        // did and cid, and it replaces the super properties when a mixpanel array is present.
        BaseMixpanelProxy mixpanelProxy = (BaseMixpanelProxy)getFacade().retrieveProxy("mixpanel_proxy");
        mixpanelProxy.retrieveTestGroups(did, cid);
        JSONArray mixpanelData = json.optJSONArray("mixpanel");
        if(mixpanelData != null) {
            mixpanelProxy.setSuperProps(parseMixPanelData(mixpanelData));
        }

        // blueBoxes precede smartFoxes in the argument list, the same order used for
        // testServerData.
        return new AuthServerData(did, cid, dsig, csig, isAuthOK, ssig, droidVersion,
                newPlayer, blueBoxes, smartFoxes, dailyBonus, updateAvailable, maudau, kickedOthers, promoData);
    }

    /**
     * A missing bonus_dialog object gives null, while missing fields inside it become empty
     * strings through optString; the dialog message is read from the "bid" key.
     */
    private final PromoVO parsePromoData(JSONObject jsonPromoData) {
        if (jsonPromoData == null) {
            return null;
        }

        final String bg = jsonPromoData.optString("background");
        final String buttonText = jsonPromoData.optString("button_text");
        final String action = jsonPromoData.optString("action");
        final String dialogMessage = jsonPromoData.optString("bid");
        return new PromoVO(bg, buttonText, action, dialogMessage);
    }

    /**
     * A null or empty array yields a single default server for the type; for example, an absent
     * smart_foxes gives one entry with DEFAULT_SMARTFOX_ID (7) and defaultSfsIp. A malformed
     * element is replaced by that default in place, so a non-empty array keeps its length.
     */
    private GameServerData[] getParsedServers(JSONArray serversJson, int type) {
        final String defIp = type == TYPE_SMARTFOX ? defaultSfsIp : defaultBlueBoxIp;
        final int defServerId = type == TYPE_SMARTFOX ? DEFAULT_SMARTFOX_ID : DEFAULT_BLUEBOX_ID;

        if (serversJson == null || serversJson.length() == 0) {
            return new GameServerData[]{new GameServerData(defServerId, defIp)};
        }

        GameServerData[] servers = new GameServerData[serversJson.length()];
        for (int i = 0; i < serversJson.length(); i++) {
            try {
                JSONObject serverJson = serversJson.getJSONObject(i);
                servers[i] = new GameServerData(serverJson.getInt("id"), serverJson.getString("ip"));
            } catch (Exception exception) {
                servers[i] = new GameServerData(defServerId, defIp);
                Logging.d(TAG, exception.getMessage());
            }
        }
        return servers;
    }

    public void clearNotificationCode() {
        saveNotificationCode("");
    }

    public void saveNotificationCode(String code) {
        notificationCode = code;
    }

    public final String getNotificationCode() {
        return notificationCode == null ? "" : notificationCode;
    }

    public void clearDailyBonus() {
        // Changes the parsed data in place; it does not touch testServerData, so with the test
        // flag set getAuthServerData is unaffected.
        authServerData.setDailyBonus(0);        
    }

    public void setNumberOfPendingGifts(int number){
    	 authServerData.setNumberOfPendingGifts(number); 
    }
    
    private void saveUserForCrashOnly(String cid, String newCid, String csig, String newCsig) {
        SharedPreferences.Editor edit = CommonBaseApplication.commonPrefs.edit();
        edit.putString(USER_CID_CRASH_REPORT, cid);
        edit.putString(USER_NEW_CID_CRASH_REPORT, newCid);
        edit.putString(USER_CSIG_CRASH_REPORT, csig);
        edit.putString(USER_NEW_CSIG_CRASH_REPORT, newCsig);
        // commit writes to storage synchronously on the calling thread, so the saved ids are
        // persisted before "common_auth_ok" is sent.
        edit.commit();
    }

    /**
     * Flattens the objects of the array into one Bundle, keeping only String, Integer and Double
     * values. A key repeated across objects keeps the later value, and other value types such as
     * booleans or longs are dropped. A failing element is reported through MelvizoSafeException,
     * and the remaining elements are still processed.
     */
    private Bundle parseMixPanelData(JSONArray mixpanelData) {
        Bundle bundle = new Bundle();
        if(mixpanelData != null) {
            for (int i = 0; i < mixpanelData.length(); i++) {
                try {
                    JSONObject jsonObj = mixpanelData.getJSONObject(i);
                    Iterator<String> keys = jsonObj.keys();
                    while(keys.hasNext()) {
                        final String key = keys.next();
                        if(jsonObj.get(key) instanceof String) {
                            bundle.putString(key, jsonObj.getString(key));
                        } else if(jsonObj.get(key) instanceof Integer) {
                            bundle.putInt(key, jsonObj.getInt(key));
                        } else if(jsonObj.get(key) instanceof Double) {
                            bundle.putDouble(key, jsonObj.getDouble(key));
                        }
                    }
                } catch (Exception e) {
                    MelvizoSafeException.send("something went wrong with parsing of mixpanel data "+e.getMessage(), 1);
                }
            }
        }
        return bundle;
    }

}
