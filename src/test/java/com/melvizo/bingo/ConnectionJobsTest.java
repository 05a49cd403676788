package com.melvizo.bingo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;

import backend.HttpBackend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melvizo.bingo.mixpanel.BingoMixpanelProxy;
import com.melvizo.common.controller.GoToGooglePlayCmd;
import com.melvizo.common.model.account.AccountProxyFactory;
import com.melvizo.common.model.account.GoogleAccountProxy;
import com.melvizo.common.view.components.libgdx.lobby.Connecting;
import com.melvizo.common.view.components.libgdx.lobby.HourlyBonus;
import com.melvizo.common.view.components.libgdx.lobby.LobbyMain;
import com.melvizo.common.view.dialogs.unmanaged.options.OptionsDialog;
import com.melvizo.common.view.mediators.DialogsMediator;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start and the connection as the player meets them: the guest (Google) login, the game
 * server's messages, a lost connection and an unanswered request, each followed by the reconnect,
 * the options and rate-us dialogs, Back and exit; a refused game server
 * login and the switch to the other account type; no network at the start; an
 * outdated version; the saved test groups over a test-group answer that is not JSON.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectionJobsTest {

    @Test
    public void guestPlaysThroughServerMessagesAndLostConnectionsThenExits() throws Exception {
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account("player@example.com", "com.google"));
        ProgramRun run = ProgramRun.start(null, null);
        try {
            // The guest login warns about the social features first.
            run.until("login buttons", 600, () -> run.find(Connecting.LoginButtons.class) != null);
            assertEquals("", run.find(Connecting.class).getLoadingText().getText().toString());
            run.tap(run.find(Connecting.LoginButtons.class).getGoogle());
            run.frames(5);
            assertTrue(texts().contains("Playing as a guest turns off the social features: friends, gifts and posts."));
            click(run, "dialogPositiveButton");
            run.until("main lobby", 900, () -> run.find(LobbyMain.class) != null);
            assertEquals(GoogleAccountProxy.class.getSimpleName(), AccountProxyFactory.getLastUsedAccount());

            // An administrator's message is shown as it comes.
            run.gameServer.push("{\"event\":\"onAdminMessage\",\"params\":{\"message\":\"Servers restart in 5 minutes\"}}");
            run.until("admin message", 60, () -> texts().contains("Servers restart in 5 minutes"));
            click(run, "dialogPositiveButton");

            // A server error that drops the player (seat unavailable) loses the connection; OK reconnects.
            run.gameServer.push("{\"event\":\"onExtensionResponse\",\"params\":{\"type\":\"str\",\"dataObj\":[\"err\",\"-1\",\"No seat\",\"Sorry\",\"12\"]}}");
            run.until("connection lost", 60, () -> texts().contains("The connection to the game server was lost. Tap OK to reconnect."));
            click(run, "dialogPositiveButton");
            run.until("logged in again", 300, () -> logins(run) == 2 && run.find(LobbyMain.class) != null);

            // A request the server leaves unanswered for 30 s counts as a lost connection too.
            run.tap(run.find(HourlyBonus.class).getSpinButton());
            run.frames(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
            run.until("timeout", 60, () -> texts().contains("The connection to the game server was lost. Tap OK to reconnect."));
            click(run, "dialogPositiveButton");
            run.until("logged in a third time", 300, () -> logins(run) == 3 && run.find(LobbyMain.class) != null);

            // Options, then Rate us: the store page opens, and the player is not asked again.
            run.tap(run.find(LobbyMain.class).getTopBar().getOptionsButton());
            run.frames(5);
            OptionsDialog options = (OptionsDialog) ProgramRun.dialog();
            ((ViewGroup) options.findViewById("tableView")).getChildAt(1).performClick();
            run.frames(5);
            assertEquals(Arrays.asList("Support", "Rate us"), texts());
            click(run, "rateusRateButton");
            run.frames(5);
            assertEquals("market://details?id=com.melvizo.bingo", shadowOf(run.activity).getNextStartedActivity().getDataString());
            assertTrue(GoToGooglePlayCmd.getRateUsFlag());

            // Back closes the options, then asks before leaving; Exit ends the game.
            back(run);
            assertFalse(options.isShowing());
            back(run);
            assertEquals(Arrays.asList("Leave the game", "Do you really want to quit?", "Stay", "Exit"), texts());
            click(run, "dialogPositiveButton");
            run.frames(5);
            assertTrue(run.activity.isFinishing());
        } finally {
            run.stop();
        }
    }

    @Test
    public void refusedGameServerLoginLetsThePlayerSwitchToGuest() throws Exception {
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account("player@example.com", "com.google"));
        ProgramRun run = ProgramRun.start("stubs/backend/scenario-connection.json", null);
        try {
            run.until("login buttons", 600, () -> run.find(Connecting.LoginButtons.class) != null);
            run.tap(run.find(Connecting.LoginButtons.class).getFacebook());
            run.until("login refused", 900, () -> texts().contains("This account is blocked."));
            click(run, "dialogPositiveButton");
            run.frames(5);

            // The Facebook account stays in use, so the guest button asks to switch, then warns.
            run.tap(run.find(Connecting.LoginButtons.class).getGoogle());
            run.frames(5);
            assertTrue(texts().contains("Switch to a guest account? Your progress continues there."));
            click(run, "dialogPositiveButton");
            run.frames(5);
            assertTrue(texts().contains("Playing as a guest turns off the social features: friends, gifts and posts."));
            click(run, "dialogPositiveButton");
            run.until("second login", 900, () -> logins(run) == 2 && texts().contains("This account is blocked."));
            assertTrue(run.facade().retrieveProxy("account_proxy") instanceof GoogleAccountProxy);
            assertEquals(GoogleAccountProxy.class.getSimpleName(), AccountProxyFactory.getLastUsedAccount());
            // The auth server is told the account type by its code: Facebook 1, then Google 4.
            List<String> types = run.http.requests().stream().filter(r -> r.startsWith("auth.example/mobile/droid/auth.php"))
                    .map(r -> r.replaceAll(".*account_type=(\\w*).*", "$1")).collect(Collectors.toList());
            assertEquals(Arrays.asList("1", "4"), types);
        } finally {
            run.stop();
        }
    }

    @Test
    public void withoutNetworkTheStartAsksForOneAndBackExits() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ProgramRun run = ProgramRun.start(null, null);
        try {
            run.until("network dialog", 600, () -> texts().contains("No network connection. Please check your connection and try again."));
            Connecting connecting = run.find(Connecting.class);
            assertFalse(connecting.isSpinning());
            assertNull(run.find(Connecting.LoginButtons.class));
            click(run, "dialogPositiveButton");
            // Back while the lobby still connects leaves at once.
            back(run);
            assertTrue(run.activity.isFinishing());
        } finally {
            run.stop();
        }
    }

    @Test
    public void outdatedVersionMustUpdate() throws Exception {
        JsonObject answers = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(HttpBackend.DEFAULT_DATA)), StandardCharsets.UTF_8)).getAsJsonObject();
        answers.getAsJsonObject("auth.example/mobile/droid/auth.php").addProperty("droid_version", 2);
        Path httpData = Files.createTempFile("http-update", ".json");
        Files.write(httpData, answers.toString().getBytes(StandardCharsets.UTF_8));
        ProgramRun run = ProgramRun.start(null, httpData.toString());
        try {
            run.until("login buttons", 600, () -> run.find(Connecting.LoginButtons.class) != null);
            run.tap(run.find(Connecting.LoginButtons.class).getFacebook());
            run.until("update dialog", 900, () -> texts().contains("This version is no longer supported. Please update the game to keep playing."));
            click(run, "dialogPositiveButton");
            run.frames(5);
            assertEquals("market://details?id=com.melvizo.bingo", shadowOf(run.activity).getNextStartedActivity().getDataString());
            assertTrue(run.activity.isFinishing());
            assertEquals(0, logins(run));
        } finally {
            run.stop();
        }
    }

    @Test
    public void testGroupsOutlastAnAnswerThatIsNotJson() throws Exception {
        // The test groups saved by an earlier session; the test-group server now answers with an error page.
        File saved = new File((String) ReflectionHelpers.getStaticField(BingoMixpanelProxy.class, "BINGO_LOCAL_STORAGE_PATH"), "mixpanel.txt");
        saved.getParentFile().mkdirs();
        Files.write(saved.toPath(), "{\"test_groups\":[\"tg1\"],\"fs\":false}".getBytes(StandardCharsets.UTF_8));
        ProgramRun run = ProgramRun.start(null, EconomyJobsTest.http(json -> json.addProperty("app.example/mixpanel_test_groups.php", "<html>Service unavailable</html>")));
        try {
            run.toLobby("facebook");
            run.until("test groups asked", 300, () -> run.http.requests().stream().anyMatch(r -> r.startsWith("app.example/mixpanel_test_groups.php")));
            run.frames(30);
        } finally {
            run.stop();
        }
        // The session's end saves the groups that its events were tracked under.
        assertEquals("[\"tg1\"]", new JSONObject(new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8)).getJSONArray("test_groups").toString());
    }

    private static int logins(ProgramRun run) {
        return (int) run.gameServer.requests().stream().filter(r -> r.contains("\"req\":\"login\"")).count();
    }

    /** The texts of the dialog on top, or none. */
    private static List<String> texts() {
        Dialog dialog = top();
        return dialog == null ? Arrays.<String>asList() : ProgramRun.texts(dialog.getWindow().getDecorView());
    }

    private static Dialog top() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** A click on a button of the managed dialog on screen. */
    private static void click(ProgramRun run, String button) {
        ((DialogsMediator) run.facade().retrieveMediator("dialogs_mediator")).getDialog().findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        run.frames(2);
    }

    /** The Back key goes to the dialog on top, or to the activity when none is shown. */
    private static void back(ProgramRun run) {
        Dialog dialog = top();
        if (dialog != null) {
            dialog.onBackPressed();
        } else {
            run.activity.onBackPressed();
        }
        shadowOf(Looper.getMainLooper()).idle();
        run.frames(5);
    }
}
