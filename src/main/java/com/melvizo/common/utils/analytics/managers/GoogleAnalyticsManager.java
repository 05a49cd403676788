/*
 * Sends hits to Google Analytics. Common tags are handled here, and any other tag goes to a
 * GameResolver class whose name is read from meta-data. The constructor configures the shared
 * GoogleAnalytics instance, creates a tracker from the meta-data tracker id and builds the
 * resolver by reflection. Any failure there is only logged, leaving fields null. trackEvent then
 * reports which dependency is missing and drops every event.
 */
package com.melvizo.common.utils.analytics.managers;

import android.content.Context;

import com.melvizo.common.utils.MetaDataReader;
import com.melvizo.common.utils.analytics.interfaces.IAnalyticsManager;
import com.melvizo.common.utils.development.ErrorUtils;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.vo.AnalyticsVO;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.Map;

public class GoogleAnalyticsManager implements IAnalyticsManager {

  private static final String TAG = GoogleAnalyticsManager.class.getSimpleName();

  /**
   * implementation class is named by the "googleAnalsResolver" meta-data
   */
  public interface GameResolver {
    /**
     * Returns a ready hit map to send, or null when the tag is not one it handles.
     */
    Map<String, String> track(String trackingSystem, AnalyticsVO analyticsVO, Tracker tracker);
  }

  private GoogleAnalytics anals;
  private Tracker tracker;

  private GameResolver gameResolver;

  public GoogleAnalyticsManager(Context context, boolean enableTracking){
    String googleAnalsTrackerId = (String) MetaDataReader.getMetaDataValue(context,"googleAnalsTrackerId","");
    // Must name a class with a public no-arg constructor that implements GameResolver; otherwise
    // the reflective creation below throws and is caught.
    String googleAnalsResolverClazz = (String) MetaDataReader.getMetaDataValue(context,"googleAnalsResolver","");

    try{
      anals = GoogleAnalytics.getInstance(context);

      if(enableTracking){
        anals.getLogger().setLogLevel(com.google.android.gms.analytics.Logger.LogLevel.VERBOSE);
      }

      // With dry run on, hits are built but the library does not send them.
      anals.setDryRun(ErrorUtils.isEnabled());

      // Queued hits are dispatched every 60 seconds unless ga_force_send dispatches them sooner.
      anals.setLocalDispatchPeriod(60);


      tracker = anals.newTracker(googleAnalsTrackerId);
      // This runs after the tracker is created, so a bad class name leaves tracker set but
      // gameResolver null, and trackEvent then rejects all events.
      gameResolver = (GameResolver) Class.forName(googleAnalsResolverClazz).newInstance();
    } catch (Exception e){
      ErrorUtils.exception(e);
    }
  }

  @Override
  public void trackEvent(String source, AnalyticsVO analyticsVO) {
    // Each flag in the message tells which of the three is null.
    if(null == tracker || null== anals || null == gameResolver) {
      ErrorUtils.exception(
        new IllegalStateException("some of needed dependencies are empty: tracker-" + (tracker==null) + " anals-" + (anals==null) +
        " gameResolver-" + (gameResolver==null)));
      return;
    }


    switch (source) {

      case "ga_force_send":
        anals.dispatchLocalHits();
      break;

      case "ga_exit_coins":
        HitBuilders.EventBuilder evbExit = new HitBuilders.EventBuilder("Application Flow", "Exit");
        Long coins2add2stats = analyticsVO.getLong("coins");
        // A value is attached only when coins is greater than -1, for example 0 is sent as value 0
        // while -1 sends Exit with no value.
        if(coins2add2stats.compareTo(-1L) > 0){
          evbExit.setValue(coins2add2stats);
        }
        tracker.send(evbExit.build());
        break;

      case "ga_enter_coins":
        HitBuilders.EventBuilder evb = new HitBuilders.EventBuilder("Application Flow", "Login");

        // Unlike Exit, the coin count is set here without any filter.
        evb.setValue(analyticsVO.getLong("coins"));
        tracker.send(evb.build());
        break;

      case "ga_game_open":
        // Switches on the VO's own source, not the tag; sources other than these two send nothing.
        switch (analyticsVO.getSource()){
          case "first_launch":
            tracker.setScreenName("Game Open");
            tracker.send(new HitBuilders.AppViewBuilder().build());
          break;
          case "auto_restart":
            tracker.setScreenName("Auto Reconnecting");
            tracker.send(new HitBuilders.AppViewBuilder().build());
          break;
          default:
          break;
        }
      break;

      case "ga_reconnecting":
        tracker.setScreenName("Reconnecting");
        tracker.send(new HitBuilders.AppViewBuilder().build());
      break;
      case "ga_social_login_start":
        HitBuilders.EventBuilder eb = new HitBuilders.EventBuilder("Connection", "Social Login");
        String type = analyticsVO.getString("social_type");
        // Custom dimension 1 holds the provider. Any type not containing "facebook" is labelled
        // Google, for example "gplus" becomes "Google".
        eb.setCustomDimension(1, type.toLowerCase().contains("facebook") ? "Facebook" : "Google");
        tracker.send(eb.build());
      break;
      case "ga_auth_login_start":
        tracker.send(new HitBuilders.EventBuilder("Connection", "Authentication").build());
      break;
      case "ga_sfs_login_start":
        tracker.send(new HitBuilders.EventBuilder("Connection", "Game Server Login").build());
      break;
      case "ga_lobby_displayed":
        tracker.setScreenName("Lobby");
        tracker.send(new HitBuilders.AppViewBuilder().build());
      break;
      case "ga_billing_dialog_launch":
        HitBuilders.EventBuilder ev2bld = new HitBuilders.EventBuilder("Purchase", "Billing Dialog");
        // The label is the VO's own source value.
        ev2bld.setLabel(analyticsVO.getSource());
        tracker.send(ev2bld.build());
      break;
      case "ga_billing_dialog_purchase_hit":
        HitBuilders.EventBuilder ev = new HitBuilders.EventBuilder("Purchase", "Buy Button Hit");
        ev.setLabel(analyticsVO.getString("package_coins"));
        // Custom dimension 2 carries the cost string exactly as given, with no parsing.
        ev.setCustomDimension(2, analyticsVO.getString("package_cost"));
        tracker.send(ev.build());
      break;
      case "ga_billing_dialog_purchase_success":
        HitBuilders.EventBuilder success = new HitBuilders.EventBuilder("Purchase", "Purchase Verified");
        success.setLabel(analyticsVO.getString("package_coins"));
        success.setCustomDimension(2, analyticsVO.getString("package_cost"));
        tracker.send(success.build());
      break;
      default: {
        Map<String, String> params = gameResolver.track(source, analyticsVO, tracker);
        // A non-null map from the resolver is sent as a raw hit.
        if(null != params){
          tracker.send(params);
        } else {
          // Only unhandled tags containing "ga_" are logged; any other tag is dropped without a
          // message.
          if(source.contains("ga_"))
            Logging.e(TAG, "not local handle for " + source);
        }
      }
      break;
    }
  }
}
