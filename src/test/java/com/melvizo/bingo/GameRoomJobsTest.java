/*
 * One Robolectric scenario drives the game room end to end: a ProgramRun started on the slot
 * scenario stub reaches the lobby, enters the centred room and then checks chat, the slot machine,
 * billing and a round's view helpers in one fixed sequence. Later steps depend on earlier ones,
 * for example on the cash left by the first spin or on the slot being reopened. A mediator
 * registered once collects notification bodies into a shared list that the helpers search and
 * count, while server traffic is read back from the stub game server. The run is stopped in a
 * finally block, so a failed assertion still shuts it down.
 */
package com.melvizo.bingo;

import static com.melvizo.bingo.GameRoundTest.all;
import static com.melvizo.bingo.GameRoundTest.button;
import static com.melvizo.bingo.GameRoundTest.cash;
import static com.melvizo.bingo.GameRoundTest.centredRoom;
import static com.melvizo.bingo.GameRoundTest.field;
import static com.melvizo.bingo.GameRoundTest.requests;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.melvizo.bingo.view.components.libgdx.game.GameLobby;
import com.melvizo.bingo.view.components.libgdx.game.Summary;
import com.melvizo.bingo.view.components.libgdx.game.bingogame.BingoCards;
import com.melvizo.bingo.view.components.libgdx.game.bingogame.BingoCardsDownButton;
import com.melvizo.bingo.view.components.libgdx.slot.BottomButtons;
import com.melvizo.bingo.view.components.libgdx.slot.PayTableFrame;
import com.melvizo.bingo.view.components.libgdx.slot.Reel;
import com.melvizo.bingo.view.components.libgdx.slot.SlotMachine;
import com.melvizo.bingo.view.components.libgdx.slot.SlotMachineFrame;
import com.melvizo.bingo.view.components.libgdx.slot.SlotTimer;
import com.melvizo.common.model.GameUserProxy;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.StyledButton;
import com.melvizo.common.view.mediators.chat.BaseChatMediator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.puremvc.java.multicore.interfaces.INotification;
import org.puremvc.java.multicore.patterns.mediator.Mediator;
import org.robolectric.RobolectricTestRunner;

/**
 * The game room's side jobs through the UI with stubs/backend/scenario-slot.json (VIP Crown, slot
 * minimum bet 1,000): chat, the slot machine opened and closed, spun by SPIN, a line
 * button, MAX, the handle and AUTO, with its pay table and the billing path, its results,
 * and the view helpers of a round.
 */
@RunWith(RobolectricTestRunner.class)
public class GameRoomJobsTest {

    @Test
    public void chatsSpinsTheSlotAndPlaysARoundsViewHelpers() throws Exception {
        ProgramRun run = ProgramRun.start("stubs/backend/scenario-slot.json", null);
        try {
            run.toLobby("facebook");
            // Registered before entering the room, so the music, XP and countdown notifications
            // from the tap onward are captured; nothing sent earlier is in the list.
            List<String> bodies = bodies(run, "play_sound", "play_music", "experience_gained", "game_start_time_update");
            // These names are later counted through run.seen(), for example two close_chat_view
            // and two slot_closed.
            run.record("slot_opened", "slot_closed", "launch_billing_dialog", "close_chat_view");
            run.tap(centredRoom(run));
            run.until("game room", 600, () -> run.find(GameLobby.class) != null);
            GameLobby lobby = run.find(GameLobby.class);

            // The chat opens over the room (Back button disabled); a shortcut and a typed message go to the room
            BaseChatMediator chat = (BaseChatMediator) run.facade().retrieveMediator("chat_base_mediator");
            run.tap(ProgramRun.find(lobby.getChatButton(), StyledButton.class));
            assertTrue(chat.isChatOpened());
            assertTrue(lobby.getBackButton().isDisabled());
            LinearLayout shortcuts = (LinearLayout) run.activity.findViewById(R.id.shortcutLayout);
            assertEquals(13, shortcuts.getChildCount());
            // The first shortcut sends straight away without filling the field; the request
            // assertion below shows its text is "Hi!".
            shortcuts.getChildAt(0).findViewById(R.id.shortcutButton).performClick();
            EditText text = (EditText) run.activity.findViewById(R.id.chatEditText);
            text.setText("Good luck all");
            run.activity.findViewById(R.id.sendButton).performClick();
            assertEquals("", text.getText().toString());
            // Both pub requests carry room 9, the room entered above.
            run.until("messages sent", 30, () -> pubRequests(run).size() == 2);
            // Four rows are two messages, each shown as a name row followed by a message row; the
            // own name in this stub is "1001".
            run.until("own messages back", 120, () -> conversation(run).size() == 4);
            assertEquals(Arrays.asList("{\"req\":\"pub\",\"msg\":\"Hi!\",\"room\":9}", "{\"req\":\"pub\",\"msg\":\"Good luck all\",\"room\":9}"),
                    pubRequests(run));
            assertEquals(Arrays.asList("1001", "Hi!"), conversation(run).subList(0, 2));
            // closing it enables Back again; a message from another player blinks the chat button
            run.activity.findViewById(R.id.closeButton).performClick();
            // Two frames let the close reach the stage before the Back button and chat state are
            // checked.
            run.frames(2);
            assertFalse(chat.isChatOpened());
            assertFalse(lobby.getBackButton().isDisabled());
            Actor notice = (Actor) field(lobby.getChatButton(), "image");
            // No actions on the notice image means the player's own echoed messages did not start
            // a blink.
            assertEquals("the player's own messages do not blink", 0, notice.getActions().size);
            run.gameServer.push("{\"event\":\"onPublicMessage\",\"params\":{\"roomId\":9,\"message\":\"Hello room\",\"sender\":{\"id\":11,\"name\":\"Anna\"}}}");
            // The blink is detected by the image's alpha rising above 0.5.
            run.until("chat button blinks", 120, () -> notice.getColor().a > 0.5f);
            // Reopening the chat is needed to read the newest rows from the list view.
            run.tap(ProgramRun.find(lobby.getChatButton(), StyledButton.class));
            List<String> rows = conversation(run);
            assertEquals(Arrays.asList("Anna", "Hello room"), rows.subList(rows.size() - 2, rows.size()));
            // Back closes the chat, not the room
            run.activity.onBackPressed();
            run.until("chat closed", 10, () -> !lobby.getBackButton().isDisabled());
            assertFalse(chat.isChatOpened());
            // One close_chat_view comes from the close button and one from Back.
            assertEquals(2, Collections.frequency(run.seen(), "close_chat_view"));

            // The slot button opens the slot (slot music); its round timer slides in, a tap hides it
            SlotMachineFrame frame = lobby.getSlotMachineFrame();
            SlotMachine slot = frame.getSlotMachine();
            BottomButtons buttons = slot.getBottomButtons();
            run.tap(ProgramRun.find(lobby.getSlotButton(), Button.class));
            assertTrue(frame.isVisible());
            assertTrue(run.seen().contains("slot_opened"));
            assertEquals("sounds/music/slot_background.ogg", last(bodies, "play_music"));
            SlotTimer timer = frame.getSlotTimer();
            // The -0.01 tolerance accepts float rounding at the end of the slide; an empty action
            // list means the slide has finished.
            run.until("slot timer in", 180, () -> timer.getX() > -0.01f && timer.getActions().size == 0);
            // Waiting for a fresh tick first gives the tap a fixed point in the countdown, so the
            // following second is the one expected to show the timer again.
            int ticks = count(bodies, "game_start_time_update");
            run.until("a tick of the countdown", 90, () -> count(bodies, "game_start_time_update") > ticks);
            run.tap(timer);
            assertEquals(false, field(timer, "isPopped"));
            run.frames(10);
            // After ten frames the timer has moved left of x = -1, off its resting place.
            assertTrue(timer.getX() < -1);
            // the next second of the countdown shows it again
            run.until("slot timer back", 120, () -> timer.getX() > -0.01f && timer.getActions().size == 0);

            // The pay table opens and closes; line 3 bets 3 x 1,000; SPIN sends the bet and takes it
            run.tap(buttons.getPayTableButton());
            PayTableFrame payTable = run.find(PayTableFrame.class);
            assertNotNull(payTable);
            run.tap(ProgramRun.find(payTable, Button.class));
            assertNull(run.find(PayTableFrame.class));
            run.tap(lineButton(slot, 3));
            assertEquals(3, slot.getLines());
            // The bet is lines times the minimum bet: 3 x 1,000 = 3,000.
            assertEquals("Bet: 3,000", field(field(slot, "winTitle"), "betText"));
            run.tap(buttons.getSpinButton());
            // The spin request holds the bet per line and the line count, both as strings.
            sent(run, "ss [\"1000\",\"3\"]");
            assertTrue(buttons.getSpinButton().isDisabled());
            // Taking 3,000 from 3,000,000 gives 2,997,000.
            run.until("bet taken", 120, () -> "2,997,000".equals(cash(run)));

            // The reels stop on the server's symbols, win line 1 (the middle row) lights, coins and XP credited
            run.until("win credited", 600, () -> "3,002,000".equals(cash(run)));
            // Three symbols per reel, top row first; MG7 sits second in every triple, which is the
            // middle row, matching win rows 1, 1, 1 where row 0 is the bottom.
            assertEquals(Arrays.asList("MGBAR", "MG7", "MGCHRY", "MGBELL", "MG7", "MGORN", "MGDMD", "MG7", "MGPAIR"), reelSymbols(run, slot));
            // Two frames let the win highlights be set before they are read.
            run.frames(2);
            assertEquals(true, field(((Object[]) field(slot.getLinesButtons(), "lineButtons"))[0], "isWin"));
            assertEquals(Arrays.asList(1, 1, 1), winRows(slot));
            assertEquals("30", last(bodies, "experience_gained"));
            assertEquals("You Won: 3,000", field(field(slot, "winTitle"), "winText"));
            assertFalse(buttons.getSpinButton().isDisabled());

            // MAX plays all 5 lines; pulling the handle spins again; AUTO spins until it is tapped off
            run.tap(buttons.getMaxButton());
            sent(run, "ss [\"1000\",\"5\"]");
            run.until("max spin over", 600, () -> !buttons.getSpinButton().isDisabled());
            // Snapshot of the request count after the MAX spin; each later spin should add exactly
            // one request.
            int spins = requests(run).size();
            pullHandle(run, (Actor) field(slot.getHandle(), "ballImage"));
            run.until("handle spin", 30, () -> requests(run).size() == spins + 1);
            run.until("handle spin over", 600, () -> !buttons.getSpinButton().isDisabled());
            run.tap(buttons.getAutoButton());
            // The handle added one request, so spins + 3 means at least two AUTO spins.
            run.until("two auto spins", 900, () -> requests(run).size() >= spins + 3);
            run.tap(buttons.getAutoButton());
            run.until("auto off", 900, () -> !buttons.getSpinButton().isDisabled());
            assertFalse(slot.isAutoSpin());
            // With AUTO off, 120 more frames must send no further spin request.
            int spun = requests(run).size();
            run.frames(120);
            assertEquals(spun, requests(run).size());

            // The quit button closes the slot (lobby music); Back closes it too, staying in the room
            run.tap(slot.getQuitButton());
            assertFalse(frame.isVisible());
            assertEquals("sounds/music/bingo_lobby.ogg", last(bodies, "play_music"));
            run.tap(ProgramRun.find(lobby.getSlotButton(), Button.class));
            assertTrue(frame.isVisible());
            run.activity.onBackPressed();
            run.until("slot closed by Back", 10, () -> !frame.isVisible());
            assertNotNull(run.find(GameLobby.class));
            // One slot_closed comes from the quit button and one from Back.
            assertEquals(2, Collections.frequency(run.seen(), "slot_closed"));

            // With 3 cards bought, their price is locked: MAX costs more than is left (billing)
            run.tap(button(run, "3"));
            GameUserProxy user = (GameUserProxy) run.facade().retrieveProxy("game_user_proxy");
            // Three cards lock part of the cash, leaving 2,000 unlocked; MAX needs 5 x 1,000 =
            // 5,000, which is more than that.
            assertEquals(2000, user.getUnLockedMoney());
            run.until("cards asked", 60, () -> requests(run).contains("qbbc [\"3\"]"));
            run.tap(ProgramRun.find(lobby.getSlotButton(), Button.class));
            int requested = requests(run).size();
            run.tap(buttons.getMaxButton());
            run.frames(5);
            assertTrue(run.seen().contains("launch_billing_dialog"));
            // The request count is unchanged, so no spin was sent while billing was offered.
            assertEquals(requested, requests(run).size());
            // Cancelling the dialog lets later taps reach the game stage again.
            ProgramRun.dialog().cancel();

            // The countdown below 3 s with cards closes the slot, and the slot button only shows its tooltip
            run.gameServer.push("{\"event\":\"onExtensionResponse\",\"params\":{\"type\":\"json\",\"dataObj\":"
                    + "{\"cmd\":\"sbpu\",\"bleft\":2,\"regu\":6,\"p1\":900000,\"p2\":450000,\"p3\":225000,\"time\":3}}}");
            run.until("slot closed", 300, () -> !frame.isVisible());
            run.tap(ProgramRun.find(lobby.getSlotButton(), Button.class));
            assertFalse(frame.isVisible());
            assertTrue(lobby.getTooltipActor().isVisible());

            // The round starts with READY/GO and its sound
            run.gameServer.push("{\"event\":\"onExtensionResponse\",\"params\":{\"type\":\"json\",\"dataObj\":{\"cmd\":\"sbpc\",\"cards\":["
                    + card(0, 0) + "," + card(1, 1) + "," + card(2, 2) + "],\"seed\":-1}}}");
            run.until("ready-go sound", 600, () -> bodies.contains("play_sound sounds/sound_fx/game/ready_go.ogg"));
            // the summary button pops the summary in (kept for the next rounds); a tap on it pops it out
            StyledButton summaryButton = (StyledButton) field(lobby, "summaryButton");
            run.until("summary button in", 120, () -> summaryButton.isVisible() && summaryButton.getActions().size == 0);
            run.tap(summaryButton);
            Summary summary = lobby.getSummary();
            run.until("summary in", 60, () -> summary.isSummaryShown());
            // The static flag stays set after the summary shows, which is how it is kept for later
            // rounds.
            assertTrue(Summary.getSummarylag());
            run.tap(summary);
            run.until("summary out", 60, () -> !summary.isSummaryShown());
            // Popping out removes the summary from its parent, not just hiding it.
            assertNull(summary.getParent());
            assertFalse(Summary.getSummarylag());
            // the arrow shows the next cards and back
            BingoCardsDownButton arrow = run.find(BingoCardsDownButton.class);
            BingoCards cards = run.find(BingoCards.class);
            // The cards' own entry animation must finish first, otherwise the recorded Y would be
            // a mid-slide value.
            run.until("cards in place", 120, () -> lobby.getBingoCards().getActions().size == 0);
            float cardsY = cards.getY();
            run.tap(ProgramRun.find(arrow, StyledButton.class));
            run.until("next cards", 60, () -> cards.getActions().size == 0);
            // One arrow tap moves the cards up by 300 units scaled by GdxUtils.getReal.
            assertEquals(cardsY + GdxUtils.getReal(300), cards.getY(), 0.01f);
            run.tap(ProgramRun.find(arrow, StyledButton.class));
            run.until("first cards", 60, () -> cards.getActions().size == 0);
            assertEquals(cardsY, cards.getY(), 0.01f);
        } finally {
            // Stopping in finally keeps a failed assertion from leaving the run open for the next
            // test.
            run.stop();
        }
    }

    /** The bodies of the given notifications from now on, as "name body". */
    private static List<String> bodies(ProgramRun run, final String... names) {
        // Synchronized because the mediator adds to it while the test reads it; last and count
        // copy it before iterating, so an add during the loop cannot break iteration.
        final List<String> bodies = Collections.synchronizedList(new ArrayList<String>());
        // The name is fixed, so this helper is meant to be called once per run; the mediator has
        // no view component.
        run.facade().registerMediator(new Mediator("game_room_jobs_bodies", null) {
            @Override
            public String[] listNotificationInterests() {
                return names;
            }

            @Override
            public void handleNotification(INotification notification) {
                // The body is joined by string conversion, so a notification without a body is
                // stored as "name null".
                bodies.add(notification.getName() + " " + notification.getBody());
            }
        });
        return bodies;
    }

    /**
     * Returns the body of the last matching entry, or null if none matched; matching on name plus
     * a space keeps one name from matching a longer one that starts with it.
     */
    private static String last(List<String> bodies, String name) {
        String last = null;
        for (String body : new ArrayList<String>(bodies)) {
            if (body.startsWith(name + " ")) {
                last = body.substring(name.length() + 1);
            }
        }
        return last;
    }

    /**
     * Counts entries by the same name-plus-space prefix test that last uses.
     */
    private static int count(List<String> bodies, String name) {
        int count = 0;
        for (String body : new ArrayList<String>(bodies)) {
            count += body.startsWith(name + " ") ? 1 : 0;
        }
        return count;
    }

    /** Waits for the game server to receive the given request last. */
    private static void sent(ProgramRun run, String request) throws Exception {
        // Only the newest request is compared, so an earlier match followed by any other request
        // does not satisfy the wait.
        run.until(request, 30, () -> {
            List<String> requests = requests(run);
            return request.equals(requests.get(requests.size() - 1));
        });
    }

    private static List<String> pubRequests(ProgramRun run) throws Exception {
        List<String> pub = new ArrayList<String>();
        for (String line : run.gameServer.requests()) {
            // Each recorded line is parsed as JSON, and a line that is not JSON throws; lines
            // without a "req" key give an empty string and are skipped.
            if ("pub".equals(new JSONObject(line).optString("req"))) {
                pub.add(line);
            }
        }
        return pub;
    }

    /** The chat rows on screen, as name, message, name, message… */
    private static List<String> conversation(ProgramRun run) {
        // Reads every text in the chat list view in screen order.
        return ProgramRun.texts(run.activity.findViewById(R.id.listview));
    }

    private static Actor lineButton(SlotMachine slot, int line) throws Exception {
        Actor lineButton = (Actor) ((Object[]) field(slot.getLinesButtons(), "lineButtons"))[line - 1];
        return ProgramRun.find(lineButton, StyledButton.class);
    }

    /** The symbols the reels show, per reel from top to bottom (the order the server lists them). */
    private static List<String> reelSymbols(ProgramRun run, SlotMachine slot) throws Exception {
        BaseScreen screen = (BaseScreen) run.game.getScreen();
        // Symbols are identified by comparing each shown region's atlas position with the region
        // found under each symbol name.
        String[] names = (String[]) field(slot, "symbolsNames");
        List<String> shown = new ArrayList<String>();
        for (Actor reel : all(slot)) {
            if (reel instanceof Reel) {
                Object[] symbols = (Object[]) field(reel, "symbols");
                // Rows run from 2 down to 0 because row 0 is the bottom, so each reel is listed
                // top first; the first reel gives MGBAR, MG7, MGCHRY.
                for (int row = 2; row >= 0; row--) {
                    TextureRegion region = (TextureRegion) field(symbols[row], "symbol");
                    for (String name : names) {
                        TextureRegion named = screen.findRegion(name);
                        // Two regions count as the same symbol only when both their X and Y
                        // offsets in the atlas are equal.
                        if (named.getRegionX() == region.getRegionX() && named.getRegionY() == region.getRegionY()) {
                            shown.add(name);
                        }
                    }
                }
            }
        }
        return shown;
    }

    /** The row (0 bottom) of the winning symbol of each reel. */
    private static List<Integer> winRows(SlotMachine slot) throws Exception {
        List<Integer> rows = new ArrayList<Integer>();
        // Each flagged symbol adds its row, so a reel with several winning symbols adds several
        // entries and a reel with none adds nothing.
        for (Actor reel : all(slot)) {
            if (reel instanceof Reel) {
                Object[] symbols = (Object[]) field(reel, "symbols");
                for (int row = 0; row < symbols.length; row++) {
                    if ((Boolean) field(symbols[row], "isWin")) {
                        rows.add(row);
                    }
                }
            }
        }
        return rows;
    }

    /** Drags the handle's ball down, as a finger pulls it. */
    private static void pullHandle(ProgramRun run, Actor ball) {
        // Starts at the ball's centre, converted first to stage and then to screen coordinates,
        // where Y grows downward.
        Vector2 point = ball.localToStageCoordinates(new Vector2(ball.getWidth() / 2f, ball.getHeight() / 2f));
        ball.getStage().stageToScreenCoordinates(point);
        run.driver.touch(MotionEvent.ACTION_DOWN, point.x, point.y);
        run.frame();
        // Fifteen moves of 10 pixels each, with a frame after every move, so the drag is seen as
        // gradual movement down to 150 pixels.
        for (int step = 1; step <= 15; step++) {
            run.driver.touch(MotionEvent.ACTION_MOVE, point.x, point.y + step * 10);
            run.frame();
        }
        run.driver.touch(MotionEvent.ACTION_UP, point.x, point.y + 150);
        run.frame();
    }

    /**
     * Builds a card JSON with five columns of five numbers; column c holds values from c * 15 + 1
     * to c * 15 + 15, and the centre cell is 0.
     */
    private static String card(int id, int shift) {
        StringBuilder rows = new StringBuilder();
        for (int column = 0; column < 5; column++) {
            rows.append(column == 0 ? "" : ",").append("[");
            for (int row = 0; row < 5; row++) {
                // Shift picks a block of five values in each column: with shift 1, column 0 row 0
                // gives 0 + 1 + (0 + 5) % 15 = 6, and with shift 2, column 1 row 4 gives 15 + 1 +
                // (4 + 10) % 15 = 30; shifts 0, 1 and 2 therefore never repeat a number.
                int number = column * 15 + 1 + (row + shift * 5) % 15;
                rows.append(row == 0 ? "" : ",").append(column == 2 && row == 2 ? 0 : number);
            }
            rows.append("]");
        }
        // The card has its id, the columns under "n" and an empty "s" list.
        return "{\"id\":" + id + ",\"n\":[" + rows + "],\"s\":[]}";
    }
}
