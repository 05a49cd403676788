/*
 * Robolectric tests of DialogsMediator's managed-dialog queue, run inside a real PureMVC core.
 * setUp gives each test its own core holding a BingoMixpanelProxy, the DialogsMediator under test,
 * and a recorder mediator that logs the names of the notifications the dialogs send out. A test
 * requests dialogs by sending notifications through the facade and reads the one on screen with
 * dialogs.getDialog(). It checks each dialog's name, whether it is showing, and the recorded
 * notifications. Clicks and dismissals are followed by idling the main looper, so that work the
 * dialogs post to it is done before the next assertion.
 */
package com.melvizo.common.view.dialogs.managed.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.melvizo.bingo.mixpanel.BingoMixpanelGlobalDataVO;
import com.melvizo.bingo.mixpanel.BingoMixpanelProxy;
import com.melvizo.common.view.dialogs.managed.LivePaymentData;
import com.melvizo.common.utils.ResourceUtil;
import com.melvizo.common.view.dialogs.managed.NewAchievementData;
import com.melvizo.common.view.dialogs.managed.basesocial.BaseSocialDialog;
import com.melvizo.common.view.dialogs.managed.friends.LeaderboardFriendsView;
import com.melvizo.common.view.mediators.DialogsMediator;
import com.melvizo.common.vo.AchievementInfo;
import com.melvizo.common.vo.AppFriendVO;
import com.melvizo.common.vo.DialogVO;
import com.melvizo.common.vo.RoomDialogDataVO;
import com.melvizo.common.vo.billing.BillingLoyaltyVO;
import com.melvizo.common.vo.friends.AcceptedGiftsDataVO;
import com.melvizo.common.vo.friends.GiftsDataVO;
import com.melvizo.common.vo.sfs.FrenzyDialogData;
import com.melvizo.common.vo.sfs.FrenzyEndsData;
import com.melvizo.common.vo.sfs.HappyHourDialogData;
import com.melvizo.common.vo.sfs.HappyHourEnds;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.puremvc.java.multicore.interfaces.INotification;
import org.puremvc.java.multicore.patterns.facade.Facade;
import org.puremvc.java.multicore.patterns.mediator.Mediator;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Managed dialogs go through DialogsMediator's queue: one at a time, by priority, reporting back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ManagedDialogsTest {

  private Activity activity;
  private Facade facade;
  private DialogsMediator dialogs;
  /**
   * Recorder output in arrival order; the tests compare it with whole expected lists, so one extra
   * notification fails them.
   */
  private final List<String> sent = new ArrayList<String>();

  @Before
  public void setUp() {
    activity = Robolectric.buildActivity(Activity.class).setup().get();
    // The social dialogs pause libGDX rendering while shown; a do-nothing Graphics stands in.
    Gdx.graphics = (Graphics) Proxy.newProxyInstance(Graphics.class.getClassLoader(), new Class<?>[] {Graphics.class}, (p, m, a) -> null);
    // The nanoTime suffix gives every test a core of its own, so mediators registered by an
    // earlier test are not seen.
    facade = Facade.getInstance("dialogs-test-" + System.nanoTime());
    facade.registerProxy(new BingoMixpanelProxy("mixpanel_proxy", activity, new BingoMixpanelGlobalDataVO()));
    dialogs = new DialogsMediator("dialogs_mediator", activity);
    facade.registerMediator(dialogs);
    // The recorder has no view component and only logs the four names listed, which are the
    // outward notifications these tests expect.
    facade.registerMediator(new Mediator("recorder", null) {
      @Override
      public String[] listNotificationInterests() {
        return new String[] {"exit_application", "managed_dialog_fetch", "launch_leaderboard_dialog", "launch_invite_friends"};
      }

      @Override
      public void handleNotification(INotification notification) {
        sent.add(notification.getName());
      }
    });
  }

  /**
   * Runs every task queued on the main looper; the tests call it after each click or dismissal.
   */
  private void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * Looks the view up by its resource name through the shown dialog's findViewById(String); an
   * unknown name gives null and the click then fails the test.
   */
  private void click(String viewName) {
    dialogs.getDialog().findViewById(viewName).performClick();
    idle();
  }

  @Test
  public void queueShowsOneDialogAtATimeHighPriorityFirstAndReportsActions() {
    // With no dialog up, the request shows at once.
    facade.sendNotification("managed_dialog_rate_us");
    ManagedDialog rateUs = dialogs.getDialog();
    assertEquals("Rate Us", rateUs.getDialogName());

    // While a dialog is up, requests wait; a HIGH one overtakes an earlier NORMAL one.
    facade.sendNotification("managed_dialog_update_available");
    // DialogVO's priority is what lets this request overtake the NORMAL update request sent just
    // before it.
    facade.sendNotification("dialog_critical_error", new DialogVO(DialogPriority.HIGH));
    assertTrue(rateUs.isShowing());
    assertEquals(rateUs, dialogs.getDialog());

    // Closing it reopens the gate (FETCH_NEW_DIALOG) and the next dialog shows.
    click("closeButton");
    assertFalse(rateUs.isShowing());
    assertEquals("Critical Application Error", dialogs.getDialog().getDialogName());

    // A button's action reaches DialogsMediator and becomes its notification.
    click("dialogPositiveButton");
    // The first fetch comes from closing Rate Us, exit_application from the critical error's
    // positive button, and the second fetch from that dialog's dismissal.
    assertEquals(Arrays.asList("managed_dialog_fetch", "exit_application", "managed_dialog_fetch"), sent);
    // Update Available was queued before the HIGH request but is shown only after it.
    assertEquals("Update Available", dialogs.getDialog().getDialogName());
    assertTrue(dialogs.getDialog().isShowing());

    click("updateDialogCancelButton");
    assertFalse(dialogs.getDialog().isShowing());
    // The queue is now empty, so the mediator reports that no dialog is displayed.
    assertFalse(dialogs.isDialogDisplayed());
    // One FETCH_NEW_DIALOG per dismissal.
    assertEquals(Arrays.asList("managed_dialog_fetch", "exit_application", "managed_dialog_fetch", "managed_dialog_fetch"), sent);
  }

  @Test
  public void everyManagedDialogShowsFromItsLayout() {
    // The title and message Bundle used as the body for the two message dialogs in the table
    // below.
    Bundle message = new Bundle();
    message.putCharSequence("title", "Sorry");
    message.putCharSequence("message", "Try later");
    ArrayList<GiftsDataVO> gifts = new ArrayList<GiftsDataVO>(Arrays.asList(new GiftsDataVO("1", "r1", "Ann", ""), new GiftsDataVO("2", "r2", "Bob", "")));
    RoomDialogDataVO room = new RoomDialogDataVO(50000, "Paris", true);
    // Each row holds a notification name, a body (or null) and the dialog name it must show;
    // bodies are wrapped in DialogVO when sent.
    Object[][] requests = {
      {"dialog_critical_error", null, "Critical Application Error"},
      {"managed_dialog_switch_to_facebook", null, "Switch To Facebook"},
      {"managed_dialog_switch_to_google", null, "Switch To Guest"},
      {"managed_dialog_warnning_socail_features", null, "Social Warning"},
      {"managed_dialog_connect_to_network", null, "Connected to Network"},
      {"managed_dialog_exit_game", Boolean.TRUE, "Exit Game"},
      {"managed_dialog_game_server_connection_lost_message", null, "Connection Lost"},
      {"managed_dialog_free_500_over", message, "Free 500$ is over"},
      {"managed_dialog_server_wrong_data", message, "Server Wrong Data"},
      {"managed_dialog_update_version", null, "Error Dialog Update Version"},
      {"managed_dialog_events_alert", null, "Multiple Events"},
      {"manage_dialog_admin_message", "Server restarts soon", "Dialog with Admin Message"},
      {"multizone_kick", null, "Multi Zone Kick"},
      {"promo_action_already_collected", null, "Promo Collected"},
      {"download_theme_failed", null, "not_available"},
      {"managed_dialog_daily_bonus", 1000L, "Daily Bonus"},
      {"managed_dialog_rate_us", null, "Rate Us"},
      {"managed_dialog_live_payment", new LivePaymentData(100, 1100), "Live Payment"},
      {"managed_dialog_update_available", null, "Update Available"},
      {"managed_dialog_new_achievement", new NewAchievementData(new AchievementInfo(1, "First bingo", 0), 2, true), "New Achievement"},
      {"managed_dialog_frenzy_starts", new FrenzyDialogData(5, 600), "Frenzy Start"},
      {"managed_dialog_frenzy_ends", new FrenzyEndsData(300, 0, true), "Frenzy End"},
      {"managed_dialog_happy_hour_starts", new HappyHourDialogData(20, 600), "Happy Hour Start"},
      {"managed_dialog_happy_hour_ends", new HappyHourEnds(500, 10500, false), "Happy Hour End"},
      {"managed_challenge_dialog_starts", null, "Challenge Start"},
      {"managed_dialog_challenge_ends", null, "Challenge End"},
      {"managed_dialog_challenge_ends_error", null, "Challenge End Error"},
      {"managed_dialog_challenge_win", null, "Challenge Win"},
      {"managed_dialog_collect_gifts", new AcceptedGiftsDataVO(500, 3, 86400, 10), "Gifts Collect"},
      {"manage_base_social_gift_dialog", null, "Gifts"},
      {"manage_base_social_friends_dialog", null, "Friends"},
      {"manage_gifts_popup_dialog", gifts, "Gifts Pop-up"},
      {"managed_dialog_room_locked", room, "Room Locked"},
      {"managed_dialog_room_unlocked", room, "New Bingo Room Unlocked"},
      {"managed_dialog_loyalty_status", new BillingLoyaltyVO(2, 250, 750), "Loyalty Status Dialog"},
      {"managed_dialog_loyalty_info", new BillingLoyaltyVO(3, 250, 750), "Loyalty INFO Dialog"},
    };
    // Holds the previous dialog, so each request can be checked to show a new instance rather than
    // the one just dismissed.
    ManagedDialog previous = null;
    for (Object[] request : requests) {
      // A null body goes out as a null notification body rather than as a DialogVO wrapping null.
      facade.sendNotification((String) request[0], request[1] == null ? null : new DialogVO(request[1]));
      ManagedDialog dialog = dialogs.getDialog();
      assertNotSame(request[0].toString(), previous, dialog);
      assertEquals(request[0].toString(), request[2], dialog.getDialogName());
      assertTrue(request[0].toString(), dialog.isShowing());
      // Dismissing and idling lets the dismissal finish before the next request. Requests sent
      // while a dialog is up wait in the queue, so without it getDialog would still return the old
      // dialog.
      dialog.dismiss();
      idle();
      previous = dialog;
    }
    // After the last row has been dismissed, nothing is left displayed.
    assertFalse(dialogs.isDialogDisplayed());
  }

  @Test
  public void friendsDialogTabsAskForTheirContentAndShowTheLeaderboard() {
    facade.sendNotification("manage_base_social_friends_dialog");
    BaseSocialDialog friends = (BaseSocialDialog) dialogs.getDialog();
    // The social dialog keeps the queue closed while shown; its left tab asks for the leaderboard.
    assertTrue(dialogs.isDialogDisplayed());
    // Only the leaderboard request is recorded, with no managed_dialog_fetch, because the queue
    // stays closed.
    assertEquals(Arrays.asList("launch_leaderboard_dialog"), sent);

    // The leaderboard view is built here by hand instead of by a response to
    // launch_leaderboard_dialog, so its rows can be fed directly.
    LeaderboardFriendsView board = new LeaderboardFriendsView(activity);
    List<String> gifted = new ArrayList<String>();
    board.setSendGiftListener(gifted::add);
    // Marks "me" as the player, whose row 0 gets an invisible gift button.
    board.setUserID("me");
    // Rows 0 to 2 follow this list. Bob's false flag goes with row 2's disabled "Gift sent"
    // button, and Ann's row keeps a working one.
    board.setFriendsData(new ArrayList<AppFriendVO>(Arrays.asList(new AppFriendVO("me", "Me", 900, true),
        new AppFriendVO("f1", "Ann", 500, true), new AppFriendVO("f2", "Bob", 100, false))));
    // The left tab's layout becomes child 0 of the dialog's TabHost01.
    friends.displayLeftTabData(board.getInflatedLayout(), 0);
    assertSame(board.getInflatedLayout(), ((ViewGroup) friends.findViewById("TabHost01")).getChildAt(0));

    ListView list = (ListView) board.getInflatedLayout().findViewById(ResourceUtil.getId(activity, "leaderboardListView"));
    int giftButton = ResourceUtil.getId(activity, "leaderboardSendGiftButton");
    // getView with a null convertView inflates a fresh row for each position checked.
    assertEquals(View.INVISIBLE, list.getAdapter().getView(0, null, list).findViewById(giftButton).getVisibility());
    Button sent = (Button) list.getAdapter().getView(2, null, list).findViewById(giftButton);
    assertFalse(sent.isEnabled());
    assertEquals("Gift sent", sent.getText().toString());
    // Clicking the gift button in Ann's row passes her id "f1" to the send-gift listener.
    list.getAdapter().getView(1, null, list).findViewById(giftButton).performClick();
    assertEquals(Arrays.asList("f1"), gifted);

    // The right tab asks for invite friends and empties TabHost01 of the leaderboard layout.
    click("rightTab");
    assertEquals(Arrays.asList("launch_leaderboard_dialog", "launch_invite_friends"), this.sent);
    assertEquals(0, ((ViewGroup) friends.findViewById("TabHost01")).getChildCount());
  }
}
