/*
 * Maps source tags to Facebook AppEventsLogger calls through a single logger built for the given
 * context. Debug builds widen the SDK's log output when constructed. trackEvent activates or
 * deactivates the app for the lifecycle tags. It builds a Bundle for the level and purchase tags,
 * logs a fixed event name for the other known tags and ignores unknown tags.
 */
package com.melvizo.common.utils.analytics.managers;

import android.content.Context;
import android.os.Bundle;

import com.melvizo.common.utils.analytics.interfaces.IAnalyticsManager;
import com.melvizo.common.utils.development.ErrorUtils;
import com.melvizo.common.vo.AnalyticsVO;
import com.facebook.AppEventsLogger;
import com.facebook.LoggingBehavior;
import com.facebook.Settings;

import java.math.BigDecimal;
import java.util.Currency;

public class FacebookMarketingManager implements IAnalyticsManager {

  private static final String TAG = FacebookMarketingManager.class.getSimpleName();

  private Context                context;
  private final AppEventsLogger logger;

  public FacebookMarketingManager(final Context context, boolean isDebugBuild) {
    this.context = context;

    logger = AppEventsLogger.newLogger(context);

    if(isDebugBuild) {
      // These behaviours only widen what the SDK writes to its logs, and include access tokens and
      // raw responses.
      Settings.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
      Settings.addLoggingBehavior(LoggingBehavior.REQUESTS);
      Settings.addLoggingBehavior(LoggingBehavior.INCLUDE_ACCESS_TOKENS);
      Settings.addLoggingBehavior(LoggingBehavior.CACHE);
      Settings.addLoggingBehavior(LoggingBehavior.DEVELOPER_ERRORS);
      Settings.addLoggingBehavior(LoggingBehavior.INCLUDE_RAW_RESPONSES);
    }
  }

  @Override
  public void trackEvent(String source, AnalyticsVO analyticsVO) {
    if(null == logger || null == context) {
      return;
    }

    Bundle parametrs = new Bundle();

    switch (source) {

      case "fb_events_force_send":
        // Pushes queued events out now rather than waiting for the SDK's own flush.
        logger.flush();
      break;
      case "fb_createApplication":
        // The app is activated before the creation event is logged.
        AppEventsLogger.activateApp(context);
        logger.logEvent("application_created");
        break;
      case "fb_finishApplication":
        // The finish event is logged before deactivation so it is recorded while the app is still
        // active.
        logger.logEvent("application_finished");
        AppEventsLogger.onContextStop();
        AppEventsLogger.deactivateApp(context);
        break;
      case "fb_new_user":
        logger.logEvent("fb_mobile_complete_registration");
        break;
      case "fb_existing_user":
        logger.logEvent("existing_user_login");
        break;
      case "fb_complited_level":
        // The VO's Integer is unboxed into the bundle as an int.
        parametrs.putInt("fb_level", analyticsVO.getInteger("level"));
        logger.logEvent("fb_mobile_level_achieved", parametrs);
        break;
      case "fb_frenzy_complited":
        logger.logEvent("frenzy_complited");
        break;
      case "fb_out_of_coins":
        logger.logEvent("out_of_coins");
        break;
      case "fb_purchase":

        // package_id is sent as the content type and package_coins as the content id.
        String content_type = analyticsVO.getString("package_id");

        parametrs.putString("fb_content_id", analyticsVO.getString("package_coins"));
        parametrs.putString("fb_content_type", content_type);
        String valueToSum = analyticsVO.getString("package_cost");

        // Converts a comma decimal separator to a dot, for example "4,99" becomes "4.99", which
        // BigDecimal parses as 4.99.
        if(valueToSum.contains(","))
          valueToSum = valueToSum.replaceAll(",", ".");

        BigDecimal cost;
        try{
          cost = new BigDecimal(valueToSum);
        } catch (Exception ne) {
          // If the cost can't be parsed, the purchase is not logged and break leaves the switch.
          ErrorUtils.throwException(TAG, valueToSum+"can not be converted to number");
          break;
        }

        // The currency is always USD, whatever text the cost came from.
        logger.logPurchase(cost, Currency.getInstance("USD"), parametrs);
        break;
      default:
        break;
    }
  }
}
