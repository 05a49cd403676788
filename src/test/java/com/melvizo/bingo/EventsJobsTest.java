/*
 * Pushes game-server messages from the events scenario and taps through the lobby and a bingo
 * round, checking dialogs, top-bar values, proxies and the notifications ProgramRun records.
 * Messages are built by json or str, which wrap a dataObj into an onExtensionResponse event of
 * that type. answer then waits for a dialog of a given type with a given text and presses a button
 * that byText finds by its label. During a round the events are held behind the events button and
 * shown after the result, the level up and the trophy room, and room reads a room's lock state
 * from the lobby gallery.
 */
package com.melvizo.bingo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.melvizo.bingo.controller.BingoRoomConfigVO;
import com.melvizo.bingo.model.TrophyProxy;
import com.melvizo.bingo.view.components.libgdx.BingoLevelUpAnimation;
import com.melvizo.bingo.view.components.libgdx.game.GameLobby;
import com.melvizo.bingo.view.components.libgdx.game.bingogame.BingoCard;
import com.melvizo.bingo.view.components.libgdx.game.dialogs.BingoWonGameResultDialog;
import com.melvizo.bingo.view.components.libgdx.main.BingoLobbyMain;
import com.melvizo.bingo.view.components.libgdx.trophy.Trophy;
import com.melvizo.bingo.view.components.libgdx.trophy.TrophyDialog;
import com.melvizo.common.model.EventsProxy;
import com.melvizo.common.view.components.libgdx.gallery.GalleryItem;
import com.melvizo.common.view.components.libgdx.topbar.CashValue;
import com.melvizo.common.view.components.libgdx.widgets.BitmapActor;
import com.melvizo.common.view.components.libgdx.widgets.StyledButton;
import com.melvizo.common.view.dialogs.FrenzyEndDialog;
import com.melvizo.common.view.dialogs.FrenzyStartsDialog;
import com.melvizo.common.view.dialogs.HappyHourEndDialog;
import com.melvizo.common.view.dialogs.HappyHourStartsDialog;
import com.melvizo.common.view.dialogs.managed.NewAchievementDialog;
import com.melvizo.common.view.dialogs.managed.RateusDialog;
import com.melvizo.common.view.dialogs.managed.RoomUnlockedDialog;
import com.melvizo.common.view.dialogs.managed.base.GenericBaseDialog;
import com.melvizo.common.view.dialogs.unmanaged.events.EventsDialog;
import com.melvizo.common.view.dialogs.unmanaged.events.HappyHourStatusDialog;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Events, achievements, trophies, levels and room unlocks as the server (pushes of
 * stubs/backend/scenario-events.json's session) and the player drive them, in the lobby and during a
 * round of bingo.
 */
@RunWith(RobolectricTestRunner.class)
public class EventsJobsTest {

    /**
     * The login values the tests count from, such as the 500000 coins, shelf 5000's trophies and
     * the 50 experience points, come from this session.
     */
    private static final String SCENARIO = "stubs/backend/scenario-events.json";

    /**
     * dataObj is inserted as JSON text, unescaped, so the caller must pass a valid object; the
     * result is an onExtensionResponse event of type json.
     */
    static String json(String dataObj) {
        return "{\"event\":\"onExtensionResponse\",\"params\":{\"type\":\"json\",\"dataObj\":" + dataObj + "}}";
    }

    /**
     * The same as json but with type str, whose dataObj is an array of strings such as
     * ["shhb","-1","5000"].
     */
    static String str(String dataObj) {
        return "{\"event\":\"onExtensionResponse\",\"params\":{\"type\":\"str\",\"dataObj\":" + dataObj + "}}";
    }

    /** Waits for a dialog of the given type showing the text, and clicks the button (if one is named). */
    static Dialog answer(ProgramRun run, Class<? extends Dialog> type, String text, String button) throws Exception {
        // The texts list's toString joins its entries as [a, b], so text may be part of any one
        // entry; the label names the wait in run.until's report.
        run.until(type.getSimpleName() + " showing " + text, 300, () -> type.isInstance(ProgramRun.dialog())
                && ProgramRun.texts(ProgramRun.dialog().getWindow().getDecorView()).toString().contains(text));
        Dialog dialog = ProgramRun.dialog();
        View root = dialog.getWindow().getDecorView();
        // Without a button the dialog is left open for the caller to read or dismiss; with one, it
        // must be closed within 10 frames of the click.
        if (button != null) {
            byText(root, button).performClick();
            run.frames(10);
            assertFalse(dialog.isShowing());
        }
        return dialog;
    }

    /**
     * Searches depth-first for the first shown TextView whose text equals text exactly; buttons
     * are TextViews, so labels like "OK" find them, and hidden views are skipped. Returns null
     * when none matches.
     */
    static View byText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = byText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * In the lobby: the events list, then a happy hour and a frenzy from their start dialogs to
     * their end dialogs.
     */
    @Test
    public void eventsListHappyHourAndFrenzyFromStartToBonusAndLevelUp() throws Exception {
        ProgramRun run = ProgramRun.start(SCENARIO, null);
        try {
            run.toLobby("facebook");
            BingoLobbyMain lobby = run.find(BingoLobbyMain.class);
            CashValue cash = lobby.getTopBar().getCashValue();
            // Waiting for the counted-up 500000 fixes the base that the happy hour's balance adds
            // to.
            run.until("cash counted up", 300, () -> cash.getMoney() == 500000);

            // The Events button lists the events of events.php with their events.xml entries.
            run.tap(lobby.getLobbyButtons().getEvents());
            Dialog events = answer(run, EventsDialog.class, "Next Happy Hour", null);
            assertEquals(Arrays.asList("Next Happy Hour", "Double coins on every bingo", "Starts in: 1h 0m"),
                    ProgramRun.texts(events.getWindow().getDecorView()));
            events.dismiss();

            // A happy hour starts, its bonus grows and it ends with the bonus paid.
            run.record("happy_hour_updated", "cash_update", "frenzy_updated", "experience_gained", "level_up");
            // Message id 2 starts the happy hour, and per 100 is shown as "Wins pay 100% more."
            run.gameServer.push(json("{\"cmd\":\"msg\",\"id\":2,\"per\":100,\"durSec\":3600}"));
            answer(run, HappyHourStartsDialog.class, "Happy hour! Wins pay 100% more.", "OK");
            run.gameServer.push(str("[\"shhb\",\"-1\",\"5000\"]"));
            // shhb grows the bonus to 5000; shhe of type 1 ends the happy hour with the total
            // 505000, 500000 plus 5000, shown and then counted into the cash.
            run.gameServer.push(str("[\"shhe\",\"-1\",\"5000\",\"505000\",\"1\"]"));
            answer(run, HappyHourEndDialog.class, "Your new balance: 505,000 coins.", "Continue");
            run.until("bonus credited", 300, () -> cash.getMoney() == 505000);

            // A frenzy: its experience (50 + 300) crosses level 2 (100), the lobby plays the level up.
            run.gameServer.push(json("{\"cmd\":\"msg\",\"id\":6,\"per\":2,\"durSec\":1800}"));
            answer(run, FrenzyStartsDialog.class, "The frenzy ends in 30m.", "OK");
            run.gameServer.push(str("[\"sdeb\",\"-1\",\"300\"]"));
            run.gameServer.push(str("[\"shhe\",\"-1\",\"300\",\"300\",\"6\"]"));
            answer(run, FrenzyEndDialog.class, "The frenzy is over: you earned 300 experience points.",
                    "Continue");
            run.until("level up shown", 120, () -> run.find(BingoLevelUpAnimation.class) != null);
            // The bar counts total experience, not experience within the level: 350, though level
            // 2 starts at 100.
            assertEquals(350, lobby.getTopBar().getExperienceBar().getCurrentExp());
            assertTrue(run.seen().toString(), run.seen().containsAll(
                    Arrays.asList("happy_hour_updated", "cash_update", "frenzy_updated", "experience_gained", "level_up")));
        } finally {
            run.stop();
        }
    }

    /**
     * In the lobby: the trophy room, a challenge from its start through status and trophy to its
     * won and lost ends, an achievement, and a room unlock.
     */
    @Test
    public void challengeTrophiesAchievementsAndRoomUnlock() throws Exception {
        ProgramRun run = ProgramRun.start(SCENARIO, null);
        try {
            run.toLobby("facebook");
            BingoLobbyMain lobby = run.find(BingoLobbyMain.class);
            run.record("close_trophy_dialog", "challenge_status", "post_achievement", "event_dialog_dismiss");

            // The trophy status at login (shelf 5000: 1st place won twice for 12,000, any
            // bingo once for 3,000) shows in the trophy room the player's thumbnail opens.
            run.tap(lobby.getThumbnail().getClickedAreaButton());
            // The dialog object is taken from the lobby at once; it is on the stage only after the
            // wait.
            TrophyDialog trophies = lobby.getTrophyDialog();
            run.until("trophy room", 60, () -> run.find(TrophyDialog.class) != null);
            // 15000 is the two won amounts, 12000 plus 3000; the counts c are not multiplied in,
            // which would give 27000.
            assertEquals(15000, ((TrophyProxy) run.facade().retrieveProxy("trophy_proxy")).getTrophiesData().getNetWorth());
            // The same status again (as after a reconnect) replaces the totals, it doesn't add to them.
            run.gameServer.push(json("{\"cmd\":\"sbt\",\"trophies\":{\"5000\":{\"1\":{\"w\":12000,\"c\":2},\"4\":{\"w\":3000,\"c\":1}}}}"));
            run.frames(60);
            // Adding instead of replacing would give 30000.
            assertEquals(15000, ((TrophyProxy) run.facade().retrieveProxy("trophy_proxy")).getTrophiesData().getNetWorth());
            Trophy first = trophies.getShelfByNameId("5000").getTrophys().get(0);
            run.tap(first.getChildren().get(2)); // its picture
            run.frames(5);
            assertTrue(first.isTooltipVisible());
            // The room's first StyledButton, as ProgramRun.find returns it, closes the room.
            run.tap(ProgramRun.find(trophies, StyledButton.class));
            run.frames(5);
            assertNull(run.find(TrophyDialog.class));

            // A challenge on the achievements of challenge_achievements_list.xml starts
            // and its status comes.
            run.gameServer.push(json("{\"cmd\":\"msg\",\"id\":3,\"title\":\"Weekend\",\"prize\":100000,\"endSec\":7200,"
                    + "\"achList\":[{\"cid\":1,\"gname\":\"bingo\",\"amount\":3},{\"cid\":2,\"gname\":\"bingo\",\"amount\":1}]}"));
            answer(run, GenericBaseDialog.class, "Weekend", "OK");
            run.gameServer.push(json("{\"cmd\":\"schs\",\"cdata\":{\"isComplete\":false,\"isNew\":1,"
                    + "\"ach\":{\"a\":{\"achId\":1,\"achLevel\":1,\"amount\":2}}}}"));
            run.until("challenge status", 120, () -> run.seen().contains("challenge_status"));
            EventsProxy events = (EventsProxy) run.facade().retrieveProxy("events_proxy");
            // The status for achievement 1 has reached EventsProxy once challenge_status was seen.
            assertEquals(1, events.getEarnedValue());

            // The challenge trophy comes, the challenge is won, and OK opens the trophy room on it.
            run.gameServer.push(json("{\"cmd\":\"snbt\",\"trophies\":[{\"minBet\":\"5000\",\"type\":5,\"winAmount\":100000}]}"));
            // Message id 4 wins the challenge: the dialog shows tprize plus bPrize, 100000 + 5000
            // = 105,000, and avl 605000 as the new balance.
            run.gameServer.push(json("{\"cmd\":\"msg\",\"id\":4,\"tprize\":100000,\"avl\":605000,\"bPrize\":5000,\"crowns\":2,"
                    + "\"cdata\":{\"ach\":{\"a\":{\"achId\":1}}}}"));
            answer(run, GenericBaseDialog.class, "You won 105,000 coins. Your new balance: 605,000 coins.", "OK");
            run.until("trophy room on the challenge trophy", 60, () -> run.find(TrophyDialog.class) != null);
            // 115000 is the earlier 15000 plus the snbt trophy's winAmount 100000.
            assertEquals(115000, ((TrophyProxy) run.facade().retrieveProxy("trophy_proxy")).getTrophiesData().getNetWorth());
            run.tap(ProgramRun.find(trophies, StyledButton.class));
            // Message id 5 ends the challenge unfinished; afterwards EventsProxy holds no event.
            run.gameServer.push(json("{\"cmd\":\"msg\",\"id\":5,\"ach\":{\"a\":{\"achId\":1,\"achLevel\":1,\"amount\":3}}}"));
            answer(run, GenericBaseDialog.class, "You did not complete it this time.", "OK");
            assertFalse(events.hasEvent());

            // A new achievement, shared with Post.
            run.gameServer.push(str("[\"ua\",\"-1\",\"2\",\"1\"]"));
            answer(run, NewAchievementDialog.class, "Lucky Five", "Post");

            // Most coins ever 500,000 keep VIP Crown (1,000,000) locked; 1,000,000 unlocks it in the gallery.
            assertTrue(room(lobby, "VIP Crown").isLocked());
            assertFalse(room(lobby, "VIP Ruby").isLocked());
            run.gameServer.push(json("{\"cmd\":\"sbt\",\"trophies\":{\"mostCoins\":1000000}}"));
            run.until("VIP Crown unlocked", 120, () -> !room(lobby, "VIP Crown").isLocked());
            // assertEquals pins both order and count: two trophy-room closes, one challenge
            // status, one event dialog dismiss and one post, so any extra or moved one fails.
            assertEquals(Arrays.asList("close_trophy_dialog", "challenge_status", "close_trophy_dialog", "event_dialog_dismiss",
                    "post_achievement"), run.seen());
        } finally {
            run.stop();
        }
    }

    /**
     * In a round: events are held while it plays and shown after the result, the level up and the
     * trophy room, then a room unlock leaves for the new room.
     */
    @Test
    public void inARoundEventsWaitForItsEndAndAnUnlockedRoomIsEntered() throws Exception {
        ProgramRun run = ProgramRun.start(SCENARIO, null);
        try {
            run.toLobby("facebook");
            // The gallery item in the center is the room entered; GameRoundTest.all lists the
            // actors under the stage root.
            run.tap(GameRoundTest.all(run.game.getStage().getRoot()).stream()
                    .filter(a -> a instanceof GalleryItem && ((GalleryItem) a).isInCenter()).findFirst().get());
            run.until("game room", 600, () -> run.find(GameLobby.class) != null);
            GameLobby game = run.find(GameLobby.class);
            // The round's buttons appear with the countdown; the one named "1" is tapped as soon
            // as it exists.
            run.until("countdown", 300, () -> GameRoundTest.all(game).stream().anyMatch(a -> a instanceof Button && "1".equals(a.getName())));
            run.tap(GameRoundTest.button(run, "1"));
            run.until("card posted", 600, () -> run.find(BingoCard.class) != null);

            // During the round a happy hour starts, grows (the events button tells
            // its state) and ends, an achievement comes, a challenge starts and counts one of its
            // two achievements (the button counts them), a 1st place trophy comes: no dialog yet.
            run.record("open_trophy_dialog", "close_trophy_dialog", "resume_saved_event");
            // The happy hour start, the achievement and the bonus growth come in a row; after 30
            // frames no Android dialog may show, only the events button.
            run.gameServer.push(json("{\"cmd\":\"msg\",\"id\":2,\"per\":100,\"durSec\":3600}"));
            run.gameServer.push(str("[\"ua\",\"-1\",\"2\",\"1\"]"));
            run.gameServer.push(str("[\"shhb\",\"-1\",\"2500\"]"));
            run.frames(30);
            assertNull(ProgramRun.dialog());
            assertTrue(game.getEventButton().isVisible());
            run.tap(game.getEventButton());
            // The status dialog reports the 2500 bonus that shhb grew.
            answer(run, HappyHourStatusDialog.class, "Bonus so far: 2,500 coins.", "OK");
            run.gameServer.push(str("[\"shhe\",\"-1\",\"2500\",\"2500\",\"1\"]"));
            run.until("events button hidden", 60, () -> !game.getEventButton().isVisible());
            // 30 s to spare, so that a slow machine still shows "2h 0m".
            run.gameServer.push(json("{\"cmd\":\"msg\",\"id\":3,\"title\":\"Weekend\",\"prize\":100000,\"endSec\":7230,"
                    + "\"achList\":[{\"cid\":1,\"gname\":\"bingo\",\"amount\":3},{\"cid\":2,\"gname\":\"bingo\",\"amount\":1}]}"));
            run.gameServer.push(json("{\"cmd\":\"schs\",\"cdata\":{\"isComplete\":false,\"isNew\":1,"
                    + "\"ach\":{\"a\":{\"achId\":1,\"achLevel\":1,\"amount\":2}}}}"));
            run.gameServer.push(json("{\"cmd\":\"snbt\",\"trophies\":[{\"minBet\":\"500000\",\"type\":1,\"winAmount\":900000}]}"));
            // The button's BitmapActor shows the achievements done out of those in achList, "1/2"
            // for two listed.
            run.until("challenge counted", 60, () -> game.getEventButton().isVisible()
                    && "1/2".equals(ProgramRun.find(game.getEventButton(), BitmapActor.class).getText().toString()));
            assertNull(ProgramRun.dialog());
            run.tap(game.getEventButton());
            Dialog status = answer(run, GenericBaseDialog.class, "Achievements done: 1 of 2.", null);
            // Each achievement of achList is listed: 2 of 3 for cid 1 from the schs amount, 0 of 1
            // for cid 2; endSec 7230 shows as 2h 0m.
            assertEquals(Arrays.asList("Weekend", "Achievements done: 1 of 2.\nPrize: 100,000 coins\nEnds in: 2h 0m"
                    + "\nFirst Bingo: 2 of 3 (bingo)\nLucky Five: 0 of 1 (bingo)", "OK"), ProgramRun.texts(status.getWindow().getDecorView()));
            byText(status.getWindow().getDecorView(), "OK").performClick();

            // The round is won (GameRoundTest); its 120 experience points reach level 2, the
            // trophy room shows the new trophy, then what waited is shown.
            run.until("4 balls", 600, () -> GameRoundTest.balls(run).size() >= 4);
            for (int number : new int[] {13, 30, 58, 74}) {
                // The four numbers are marked, then the card's first StyledButton is tapped to win
                // the round.
                run.tap(GameRoundTest.number(run, number));
            }
            run.tap(ProgramRun.find(run.find(BingoCard.class), StyledButton.class));
            run.until("result", 900, () -> run.find(BingoWonGameResultDialog.class) != null);
            assertNull(ProgramRun.dialog());
            run.tap(GameRoundTest.all(run.find(BingoWonGameResultDialog.class)).stream().filter(a -> a instanceof StyledButton).findFirst().get());
            run.until("level up in the room", 300, () -> run.find(BingoLevelUpAnimation.class) != null);
            run.until("trophy room", 300, () -> run.find(TrophyDialog.class) != null);
            assertNull(ProgramRun.dialog());
            // The trophy room is closed only after the level-up animation has left the stage.
            run.until("level up over", 900, () -> run.find(BingoLevelUpAnimation.class) == null);
            run.tap(ProgramRun.find(run.find(TrophyDialog.class), StyledButton.class));
            // Each answer waits for its type on top, so the held dialogs must come in this order:
            // rate us, the challenge reminder, the happy hour end and the achievement.
            answer(run, RateusDialog.class, "Rate us", null).dismiss();
            answer(run, GenericBaseDialog.class, "Complete the challenge before it ends to win its prize.", "OK");
            answer(run, HappyHourEndDialog.class, "The happy hour is over: your bonus is 2,500 coins.", "Continue");
            answer(run, NewAchievementDialog.class, "Lucky Five", "Continue");
            assertTrue(run.seen().containsAll(Arrays.asList("open_trophy_dialog", "close_trophy_dialog", "resume_saved_event")));

            // The player's coins, and so most coins ever, pass VIP Crown's 1,000,000; "Play
            // now" leaves the room for it.
            run.gameServer.push(str("[\"smu\",\"-1\",\"1200000\"]"));
            run.gameServer.push(json("{\"cmd\":\"sbt\",\"trophies\":{\"mostCoins\":1200000}}"));
            answer(run, RoomUnlockedDialog.class, "The VIP Crown room is now open for you. Play there now?", "Play now");
            run.until("joins VIP Crown", 900, () -> GameRoundTest.requests(run).contains("jr [\"1000000\"]"));
            assertTrue(GameRoundTest.requests(run).contains("lr [\"8\"]"));
        } finally {
            run.stop();
        }
    }

    /**
     * Scans the gallery's pages and their items for the first room with that name; every page is
     * cast to Group and every item to GalleryItem, and null comes back when no room matches.
     */
    private static BingoRoomConfigVO room(BingoLobbyMain lobby, String name) {
        for (Actor page : ((Group) lobby.getGallery().getScrollPane().getWidget()).getChildren()) {
            for (Actor item : ((Group) page).getChildren()) {
                BingoRoomConfigVO room = (BingoRoomConfigVO) ((GalleryItem) item).getItemObject();
                if (room != null && name.equals(room.getRoomName())) {
                    return room;
                }
            }
        }
        return null;
    }
}
