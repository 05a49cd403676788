/*
 * Drives the whole connection flow through a real application facade, with local HTTP and
 * game-server backends started for each test and libGDX posts run on the main looper. A recorder
 * mediator logs each watched notification name in arrival order and keeps the last body per name.
 * The tests block on those names to follow the flow. Covered are logging in from a saved account
 * up to the lobby, retrying the game servers after the connection drops, and server money messages
 * updating the user.
 */
package com.melvizo.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import backend.GameServerBackend;
import backend.HttpBackend;

import com.badlogic.gdx.Gdx;
import com.melvizo.bingo.controller.startup.BingoStartupCmd;
import com.melvizo.common.model.GameUserProxy;
import com.melvizo.common.model.account.AccountProxyFactory;
import com.melvizo.common.model.account.GoogleAccountProxy;
import com.melvizo.common.vo.CashVO;
import com.melvizo.common.vo.GameUserVO;
import com.melvizo.common.vo.HourlyBonusVO;

import it.gotoandplay.smartfoxclient.data.SFSObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.puremvc.java.multicore.interfaces.INotification;
import org.puremvc.java.multicore.patterns.facade.Facade;
import org.puremvc.java.multicore.patterns.mediator.Mediator;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The connection jobs through the facade as the activity starts it, against the stand-in auth and
 * game servers: from the saved account to the lobby room, and the way back after a lost connection.
 */
@RunWith(RobolectricTestRunner.class)
public class ControllerJobsTest {

  private static final String KEY = "controller_jobs";
  /**
   * The first seven names are the login steps the lobby test requires. It checks them with
   * containsAll, so their order is not checked.
   */
  private static final String[] WATCHED = {"account_check_exists", "account_login_ok", "request_user_data_received",
      "common_auth_ok", "game_server_connect_ok", "sfs_login_ok", "lobby_display_allowed",
      "managed_dialog_game_server_connection_lost_message", "game_server_retry", "game_server_connect_failed",
      "hourly_bonus_update", "money_updated"};

  /**
   * Keeps duplicates, so repeated retries can be counted. last keeps only the latest body for each
   * name.
   */
  private final List<String> seen = Collections.synchronizedList(new ArrayList<String>());
  private final Map<String, Object> last = new HashMap<String, Object>();
  private HttpBackend http;
  private GameServerBackend gameServer;
  private CommonApplicationFacade facade;

  @Before
  public void start() throws Exception {
    http = HttpBackend.start(HttpBackend.DEFAULT_DATA);
    gameServer = GameServerBackend.start(GameServerBackend.DEFAULT_SCENARIO);
    // Installed before the facade is created, so that runnables the startup posts through Gdx.app
    // run on the main looper.
    MainLooperGdxApp.install();
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    facade = CommonApplicationFacade.getInstance(KEY);
    facade.registerCommand("game_specific_startup", new BingoStartupCmd());
    facade.onCreateAndPrepareToDisplay(activity, null, CommonApplicationFacade.eLaunchSource.CREATED);
    // The recorder is registered after preparation, so notifications sent while the facade was
    // being prepared are not recorded.
    facade.registerMediator(new Mediator("recorder", null) {
      @Override
      public String[] listNotificationInterests() {
        return WATCHED;
      }

      @Override
      public void handleNotification(INotification notification) {
        seen.add(notification.getName());
        last.put(notification.getName(), notification.getBody());
      }
    });
  }

  @After
  public void stop() {
    http.stop();
    gameServer.stop();
    Gdx.app = null;
    // Removing the core keyed by KEY makes the next test's getInstance build a fresh facade
    // instead of returning this one.
    Facade.removeCore(KEY);
  }

  private void waitFor(final String name) throws InterruptedException {
    // The failure message lists everything seen so far, which shows where the flow stopped.
    // runUntil fails after 20 seconds.
    MainLooperGdxApp.runUntil(name + " after " + seen, () -> seen.contains(name));
  }

  private void logInToTheLobby() throws InterruptedException {
    // Saving an account type and address first lets the flow go straight to login with that
    // account.
    AccountProxyFactory.saveLastUsedAccount(GoogleAccountProxy.class.getSimpleName());
    GoogleAccountProxy.storeGoogleUserAccount("player@example.com");
    facade.sendNotification("start_connection_flow");
    waitFor("lobby_display_allowed");
  }

  @Test
  public void savedAccountLogsInUpToTheLobby() throws Exception {
    logInToTheLobby();
    assertTrue(seen.containsAll(Arrays.asList(WATCHED).subList(0, 7)));
    // The money read after login comes from the HTTP backend's default data.
    assertEquals(500000, ((GameUserProxy) facade.retrieveProxy("game_user_proxy")).getCurrentAvailableMoney());
  }

  @Test
  public void lostConnectionIsRetriedOnEveryServer() throws Exception {
    logInToTheLobby();
    // Stopping the game server drops the live connection, which the flow reports through the
    // connection-lost dialog notification.
    gameServer.stop();
    waitFor("managed_dialog_game_server_connection_lost_message");

    // The dialog's button: the SmartFox server, then the BlueBox server, is tried before giving up.
    seen.clear();
    facade.sendNotification("reconnect_game");
    waitFor("game_server_connect_failed");
    // With the server still down, each retry fails. Exactly two retry notifications therefore
    // precede the failure, and the lost-connection dialog is shown again.
    assertEquals(2, Collections.frequency(seen, "game_server_retry"));
    assertTrue(seen.contains("managed_dialog_game_server_connection_lost_message"));
  }

  /** Server money messages (hourly bonus spin, the server's count) and a stake reach the player. */
  @Test
  public void moneyMessagesReachThePlayer() {
    GameUserProxy user = (GameUserProxy) facade.retrieveProxy("game_user_proxy");
    user.setData(new GameUserVO(1000, 0, 1, null, 0));

    // After the command name and "-1", the values are read in order as win amount, available money
    // and time left, as the asserts below check.
    extensionResponse("rswr", "-1", "250", "1250", "3600000");
    HourlyBonusVO bonus = (HourlyBonusVO) last.get("hourly_bonus_update");
    assertEquals(250, bonus.getWinAmount());
    assertEquals(1250, bonus.getAvialableMoney());
    assertEquals(3600000, bonus.getTimeLeft());

    // The available money goes from 1000 to 5000, so this message sets the amount outright rather
    // than adding to it.
    extensionResponse("smu", "-1", "5000");
    assertEquals(5000, user.getCurrentAvailableMoney());
    // A SET_AMOUNT update of -300 still lowers 5000 to 4700. money_updated carries the new total
    // as a Long.
    facade.sendNotification("cash_update", new CashVO(-300, CashVO.eCashUpdateType.SET_AMOUNT));
    assertEquals(4700L, last.get("money_updated"));
  }

  /**
   * Builds a string-typed extension response whose dataObj is the given array, then sends it
   * through the facade as if the game server had answered.
   */
  private void extensionResponse(String... data) {
    SFSObject body = new SFSObject();
    body.put("type", "str");
    body.put("dataObj", data);
    facade.sendNotification("game_server_extention_response_message", body);
  }
}
