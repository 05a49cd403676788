/*
 * Sends analytics events to the AppsFlyer SDK and also posts them as parameter bundles to a server
 * path read from manifest meta-data. The constructor reads that path, registers the dev key,
 * starts SDK tracking and caches the AppsFlyer UID. trackEvent picks an action from the source
 * tag. The "appsflyer_set_id" tag stores the encrypted customer id, and sendEvent adds it as "cid"
 * to every later payload. SDK failures are themselves posted through sendEvent with an "error"
 * trace.
 */
package com.melvizo.common.utils.analytics.managers;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.appsflyer.AppsFlyerLib;
import com.melvizo.common.utils.EncryptUtil;
import com.melvizo.common.utils.MetaDataReader;
import com.melvizo.common.utils.analytics.interfaces.IAnalyticsManager;
import com.melvizo.common.utils.connection.HttpConnectionManager;
import com.melvizo.common.utils.development.ErrorUtils;
import com.melvizo.common.vo.AnalyticsVO;

import org.apache.commons.lang3.StringUtils;

public class AppsFlyerTrackingManager implements IAnalyticsManager {

  private final static String TAG = AppsFlyerTrackingManager.class.getSimpleName();
  private static final String DEV_KEY = "YOUR_APPSFLYER_DEV_KEY";

  private Context context;

  private final String urlSuffix;

  /**
   * Stays empty if the UID lookup in the constructor throws; sendEvent then sends "did" as an
   * empty string.
   */
  private String defaultAppsflyerUID = "";

  /**
   * Empty until an "appsflyer_set_id" event arrives, so any event posted before then, including
   * constructor errors, carries an empty "cid".
   */
  private String encryptedCID = "";

  public AppsFlyerTrackingManager(@NonNull Context context) {
    this.context = context;

    // The empty default when the "appsflyer" meta-data key is absent is what the check below
    // reports.
    this.urlSuffix = (String) MetaDataReader.getMetaDataValue(context, "appsflyerUrl", "");

    if("".equals(urlSuffix)) ErrorUtils.throwException(TAG, "No appsflyer url suffix initialized");

    AppsFlyerLib.setAppsFlyerKey(DEV_KEY);

    try {
      AppsFlyerLib.sendTracking(context);
    } catch (Exception e) {
      // The error payload is posted through the same server path, so it needs urlSuffix to be set
      // first, which the line above has done.
      sendEvent(addException(new Bundle(), e));
      ErrorUtils.exception(e);
    }

    try {
      defaultAppsflyerUID = AppsFlyerLib.getAppsFlyerUID(context);
    } catch (Exception e) {
      sendEvent(addException(new Bundle(), e));
      ErrorUtils.exception(e);
    }
  }

  @Override
  public void trackEvent(String source, AnalyticsVO analyticsVO) {
    if(null == context) {
      return;
    }

    Bundle parametrs = new Bundle();

    switch (source) {
      case "appsflyer_set_id":
        // The cid is encrypted once and cached, so the AppsFlyer user id and the "cid" of later
        // server events share the same value.
        encryptedCID = EncryptUtil.encryptDES("YOUR_DES_KEY",  analyticsVO.getString("cid"));
        AppsFlyerLib.setAppUserId(encryptedCID);

        try {
          AppsFlyerLib.sendTrackingWithEvent(context, "LogIn","");
        } catch (Exception e) {
          sendEvent(addException(new Bundle(), e));
          ErrorUtils.exception(e);
        }
        break;
      case "appsflyer_new_user":
        parametrs.putString("action", "install_new_user");
        sendEvent(parametrs);
        break;
      // Existing users produce no event.
      case "appsflyer_existing_user":
        break;
      case "appsflyer_login_type":
        // Only a lowercased type containing "facebook" maps to the fb action. For example
        // "Facebook" gives launch_fb_success, while "twitter" gives launch_google_success.
        parametrs.putString("action", analyticsVO.getString("social_login_type").toLowerCase().contains("facebook") ? "launch_fb_success" : "launch_google_success");
        sendEvent(parametrs);
        break;
      case "appsflyer_complited_level":
        parametrs.putString("action", "levelup");
        // The level goes out as text, for example 12 becomes "12".
        parametrs.putString("level", String.valueOf(analyticsVO.getInteger("level")));
        sendEvent(parametrs);
      default:
        break;
    }
  }

  /**
   * Sends the appsflyer events to the server
   */
  private void sendEvent(@NonNull Bundle params) {
    if(null == params) {
      ErrorUtils.throwException(TAG, "params can't be null");
      return;
    }
    // These keys overwrite any same-named entries the caller put in params.
    params.putString("cid", encryptedCID);
    params.putString("did", StringUtils.isEmpty(defaultAppsflyerUID) ? "" : defaultAppsflyerUID);

    HttpConnectionManager.sendAppsflyerEvent(urlSuffix, params);
  }

  private Bundle addException(@NonNull Bundle parametrs, Exception e){
    parametrs.putString("error", ErrorUtils.getErrorTrace(e).toString());
    return parametrs;
  }

}
