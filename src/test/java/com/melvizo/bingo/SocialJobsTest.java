/*
 * End-to-end Robolectric test of the social flows in one run: the lobby picture, the gifts popup,
 * the friends leaderboard and invites, the gifts list with its collect and send tabs, and posting
 * from the frenzy end dialog. socialHttpData builds the HTTP answers the run starts with. Each
 * step waits for its dialog through showing, drives its views by resource name, and checks each
 * Facebook request dialog in the order they appear, by index, through facebookRequest. HTTP calls
 * are checked by URL prefix through requested.
 */
package com.melvizo.bingo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.facebook.widget.WebDialog;
import com.melvizo.common.utils.ResourceUtil;
import com.melvizo.common.view.components.libgdx.lobby.LobbyMain;
import com.melvizo.common.view.components.libgdx.topbar.CashValue;
import com.melvizo.common.view.components.libgdx.widgets.ClickAreaButton;
import com.melvizo.common.view.dialogs.FrenzyEndDialog;
import com.melvizo.common.view.dialogs.managed.friends.FriendsDialog;
import com.melvizo.common.view.dialogs.managed.gifts.GiftsCollectDialog;
import com.melvizo.common.view.dialogs.managed.gifts.GiftsDialog;
import com.melvizo.common.view.dialogs.managed.gifts.GiftsPopupDialog;
import com.melvizo.common.view.mediators.DialogsMediator;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Friends, gifts, Facebook requests and posts, and the player's picture, as the player drives them. */
@RunWith(RobolectricTestRunner.class)
public class SocialJobsTest {

    /** The stand-in web server's answers (http.json) with the friends and gifts of http-social.json. */
    private static String socialHttpData() throws Exception {
        // One parser reads both files. Each member of http-social.json then replaces any member of
        // http.json with the same key, because JsonObject.add overwrites an existing member.
        JsonParser parser = new JsonParser();
        JsonObject answers = parser.parse(read("stubs/backend/http.json")).getAsJsonObject();
        for (Map.Entry<String, JsonElement> answer : parser.parse(read("stubs/backend/http-social.json")).getAsJsonObject().entrySet()) {
            answers.add(answer.getKey(), answer.getValue());
        }
        // The merged answers go to a temporary file that is deleted when the JVM exits, and its
        // path is returned for ProgramRun.start.
        Path file = Files.createTempFile("http-social", ".json");
        file.toFile().deleteOnExit();
        Files.write(file, answers.toString().getBytes(StandardCharsets.UTF_8));
        return file.toString();
    }

    private static String read(String file) throws Exception {
        return new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
    }

    /** The index-th Facebook request dialog shown, as "recipients data" (req_type 5 invites, 6 gifts). */
    private static String facebookRequest(ProgramRun run, final int index) throws Exception {
        // The index is zero-based, so index 0 waits for one WebDialog, index 1 for two, and so on.
        // The run fails the wait if that many never appear within the limit.
        run.until("Facebook request " + index, 120, () -> facebookRequests().size() > index);
        return facebookRequests().get(index);
    }

    /**
     * Builds "to data" for every WebDialog among the dialogs Robolectric has recorded as shown, in
     * that list's order, for example "100003 req_type: 6". Dialogs of any other type are skipped.
     */
    private static List<String> facebookRequests() {
        List<String> requests = new ArrayList<String>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof WebDialog) {
                requests.add(((WebDialog) dialog).getParameters().getString("to") + " " + ((WebDialog) dialog).getParameters().getString("data"));
            }
        }
        return requests;
    }

    private static View view(ProgramRun run, View root, String name) {
        return root.findViewById(ResourceUtil.getId(run.activity, name));
    }

    /** The row views a dialog's list shows. */
    private static List<View> rows(ProgramRun run, View root, String list) {
        // getChildAt only covers the rows the ListView has laid out, so a list taller than the
        // screen would give fewer rows than it has items.
        ListView listView = (ListView) view(run, root, list);
        List<View> rows = new ArrayList<View>();
        for (int i = 0; i < listView.getChildCount(); i++) {
            rows.add(listView.getChildAt(i));
        }
        return rows;
    }

    private static List<String> texts(List<View> rows) {
        List<String> texts = new ArrayList<String>();
        for (View row : rows) {
            texts.addAll(ProgramRun.texts(row));
        }
        return texts;
    }

    private static Dialog showing(ProgramRun run, final Class<? extends Dialog> type) throws Exception {
        // Finds the dialogs mediator by its registered name and polls its current dialog until it
        // is of the wanted type and showing. Five more frames then let its views lay out before
        // they are read.
        final DialogsMediator dialogs = (DialogsMediator) run.facade().retrieveMediator("dialogs_mediator");
        run.until(type.getSimpleName(), 300, () -> type.isInstance(dialogs.getDialog()) && dialogs.getDialog().isShowing());
        run.frames(5);
        return dialogs.getDialog();
    }

    private static boolean requested(ProgramRun run, String request) {
        // This is a prefix match, so any query string after the URL does not affect the result.
        for (String line : run.http.requests()) {
            if (line.startsWith(request)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void pictureGiftsPopupFriendsDialogGiftsDialogAndPost() throws Exception {
        ProgramRun run = ProgramRun.start(null, socialHttpData());
        try {
            run.toLobby("facebook");

            // The lobby shows the player's Facebook picture in place of the placeholder.
            LobbyMain lobby = run.find(LobbyMain.class);
            Image thumbnail = ProgramRun.find(lobby.getThumbnail(), Image.class);
            // The picture counts as loaded once the thumbnail texture is 50 pixels wide.
            run.until("picture shown", 300, () -> ((TextureRegionDrawable) thumbnail.getDrawable()).getRegion().getTexture().getWidth() == 50);
            assertTrue(requested(run, "graph.facebook.com/100001/picture"));
            // These notification names are compared later, in this order, with run.seen(), after
            // the friends dialog closes.
            run.record("send_gifts_for_waiting_friends", "invite_friends_permission_granted", "destroy_leaderboard_dialog");

            // Gifts are waiting, so the lobby pops up the friends waiting for one, all checked; Ann is unchecked.
            Dialog popup = showing(run, GiftsPopupDialog.class);
            View root = popup.getWindow().getDecorView();
            assertEquals(Arrays.asList("Dan", "Ann"), texts(rows(run, root, "giftsInviteListView1")));
            // Clicking Ann's checkbox (row 1) unchecks her, so the send in the next steps goes
            // only to Dan, as request 100003.
            rows(run, root, "giftsInviteListView1").get(1).findViewById(ResourceUtil.getId(run.activity, "appfriendGiftCheckBox")).performClick();
            view(run, root, "dialogSendButton").performClick();
            assertEquals("100003 req_type: 6", facebookRequest(run, 0));
            assertFalse(popup.isShowing());

            // The Friends button opens the leaderboard of the app friends, most experienced first.
            run.tap(lobby.getLobbyButtons().getFriends());
            Dialog friends = showing(run, FriendsDialog.class);
            root = friends.getWindow().getDecorView();
            // The leaderboard list appears only after its data loads, so the dialog's decor view
            // is looked up again on each poll.
            run.until("leaderboard", 120, () -> view(run, friends.getWindow().getDecorView(), "leaderboardListView") != null);
            // Each row gives rank, name and button text. Pat's row has no button text, and Dan
            // already shows "Gift sent" from the popup.
            assertEquals(Arrays.asList("1", "Ann", "Send gift", "2", "Pat", "3", "Dan", "Gift sent"), texts(rows(run, root, "leaderboardListView")));

            // A gift to Ann goes through Facebook's request dialog; her button then says it was sent.
            view(run, rows(run, root, "leaderboardListView").get(0), "leaderboardSendGiftButton").performClick();
            // This is the second WebDialog shown, after the popup's request at index 0.
            assertEquals("100002 req_type: 6", facebookRequest(run, 1));
            run.frames(5);
            // The rows are read again after the frames, because the button text changes only after
            // the request.
            assertEquals(Arrays.asList("1", "Ann", "Gift sent"), ProgramRun.texts(rows(run, root, "leaderboardListView").get(0)));

            // The invite tab asks for the friends permission, lists the invitable friends and invites the one checked.
            view(run, root, "rightTab").performClick();
            run.until("friends to invite", 120, () -> view(run, friends.getWindow().getDecorView(), "inviteFriendsFromListView") != null);
            run.frames(5);
            assertEquals(Arrays.asList("Bob", "Cal"), texts(rows(run, root, "inviteFriendsFromListView")));
            // Clicking the name of row 1 (Cal) checks that friend, and the invite then goes to
            // "inv-2" as a req_type 5 request.
            rows(run, root, "inviteFriendsFromListView").get(1).findViewById(ResourceUtil.getId(run.activity, "friendToInviteFromName")).performClick();
            view(run, root, "inviteFriendsButton").performClick();
            assertEquals("inv-2 req_type: 5", facebookRequest(run, 2));
            view(run, root, "closeButton").performClick();
            run.frames(5);
            // Closing the friends dialog removes its leaderboard mediator from the facade.
            assertFalse(run.facade().hasMediator("leaderboard_mediator"));
            assertEquals(Arrays.asList("send_gifts_for_waiting_friends", "invite_friends_permission_granted", "destroy_leaderboard_dialog"), run.seen());

            // The gifts button lists the gifts received, all checked; with Dan unchecked, Ann gets a gift back and both of hers are claimed.
            run.tap(ProgramRun.find(lobby.getGifts(), ClickAreaButton.class));
            Dialog gifts = showing(run, GiftsDialog.class);
            View giftsRoot = gifts.getWindow().getDecorView();
            run.until("gifts received", 120, () -> view(run, giftsRoot, "listView01") != null);
            run.frames(5);
            assertEquals(Arrays.asList("Ann", "Ann", "Dan"), texts(rows(run, giftsRoot, "listView01")));
            // Unchecking row 2 (Dan) leaves Ann's two gifts. Sending back to both of them gives
            // the doubled recipient list "100002,100002".
            rows(run, giftsRoot, "listView01").get(2).findViewById(ResourceUtil.getId(run.activity, "appfriendGiftCheckBox")).performClick();
            view(run, giftsRoot, "sendGiftsButton").performClick();
            assertEquals("100002,100002 req_type: 6", facebookRequest(run, 3));
            run.until("Ann's gift collected", 120, () -> requested(run, "auth.example/mobile/droid/collect_gifts.php"));
            // %2C is the URL-encoded comma, so both of Ann's request ids are sent together in one
            // collect call.
            assertTrue(run.http.requests().toString(), run.http.requests().toString().contains("request_ids=300001%2C300003&"));
            run.frames(5);
            // After the collect, only Dan's gift is left in the list.
            assertEquals(Arrays.asList("Dan"), texts(rows(run, giftsRoot, "listView01")));

            // The send tab lists the app friends before the invitable ones; a gift goes to the one checked.
            view(run, giftsRoot, "rightTab").performClick();
            run.until("friends to send to", 120, () -> view(run, giftsRoot, "inviteFriendsFromListView") != null);
            run.frames(5);
            assertEquals(Arrays.asList("Ann", "Bob", "Cal"), texts(rows(run, giftsRoot, "inviteFriendsFromListView")));
            // Row 1 is Bob, the first invitable friend after app friend Ann, so the gift goes to
            // "inv-1".
            rows(run, giftsRoot, "inviteFriendsFromListView").get(1).findViewById(ResourceUtil.getId(run.activity, "friendToInviteFromName")).performClick();
            view(run, giftsRoot, "inviteFriendsButton").performClick();
            assertEquals("inv-1 req_type: 6", facebookRequest(run, 4));

            // Closing the gifts dialog shows what was collected: 1 of the 2 gifts waiting, within the daily limit.
            view(run, giftsRoot, "closeButton").performClick();
            Dialog collected = showing(run, GiftsCollectDialog.class);
            assertEquals(Arrays.asList("2,000", "You can collect up to 50 gifts every 24 hours; the rest wait for later.", "OK"),
                    ProgramRun.texts(collected.getWindow().getDecorView()));
            view(run, collected.getWindow().getDecorView(), "dialogGiftsOkButton").performClick();
            CashValue cash = lobby.getTopBar().getCashValue();
            // The cash value is polled because the coins are credited only after the OK click.
            run.until("collected coins credited", 300, () -> cash.getMoney() == 502000);

            // Post on the frenzy end dialog first asks for the publish permission, then posts the action.
            for (int post = 0; post < 2; post++) {
                run.gameServer.push("{\"event\":\"onExtensionResponse\",\"params\":{\"type\":\"str\",\"dataObj\":[\"shhe\",\"-1\",\"300\",\"300\",\"6\"]}}");
                Dialog frenzyEnd = showing(run, FrenzyEndDialog.class);
                view(run, frenzyEnd.getWindow().getDecorView(), "frenzyEndsDialogPostButton").performClick();
                run.frames(30);
                assertFalse(frenzyEnd.isShowing());
                assertEquals(post == 1, requested(run, "app.example/open_graph.php"));
            }
            String posted = run.http.requests().toString();
            // All the HTTP request lines are joined into one string, so the three parameters can
            // appear in any line, and the string is the failure message.
            assertTrue(posted, posted.contains("type=27") && posted.contains("a=300") && posted.contains("uid=100001"));
        } finally {
            // The run is stopped in finally, so a failed assertion still shuts it down.
            run.stop();
        }
    }
}
