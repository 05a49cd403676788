/*
 * Plays bingo rounds through the program's UI under Robolectric against a scripted game server,
 * and checks four things: the visible actors, the notifications recorded by the facade, the
 * extension requests the server received, and the proxies' state. Each test starts a ProgramRun
 * from a scenario JSON file and logs in to the lobby. It then taps the gallery's centred room and
 * advances frames with until() until the expected actor or notification appears. The second and
 * third tests first rewrite a copy of the shared scenario into a temp file. stop() runs in finally
 * blocks. Static helpers walk the visible actor tree, format server requests as "cmd [params]" and
 * read private view fields by reflection.
 */
package com.melvizo.bingo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.melvizo.bingo.controller.BingoRoomConfigVO;
import com.melvizo.bingo.model.BingoCardsStateProxy;
import com.melvizo.bingo.model.RoomStateProxy;
import com.melvizo.bingo.model.vo.BingoChekedCardStateVO;
import com.melvizo.bingo.view.components.libgdx.BingoLevelUpAnimation;
import com.melvizo.bingo.view.components.libgdx.game.BingoBall;
import com.melvizo.bingo.view.components.libgdx.game.BingoBallsFrame;
import com.melvizo.bingo.view.components.libgdx.game.BingosFrame;
import com.melvizo.bingo.view.components.libgdx.game.GameLobby;
import com.melvizo.bingo.view.components.libgdx.game.WinnerIcon;
import com.melvizo.bingo.view.components.libgdx.game.bingogame.BingoCard;
import com.melvizo.bingo.view.components.libgdx.game.bingogame.BingoNumbersButton;
import com.melvizo.bingo.view.components.libgdx.game.bingogameanimation.BadCallBingoAnimation;
import com.melvizo.bingo.view.components.libgdx.game.bingogameanimation.BingoAnimation;
import com.melvizo.bingo.view.components.libgdx.game.bingogameanimation.RoundOverAnimation;
import com.melvizo.bingo.view.components.libgdx.game.dialogs.BingoWonGameResultDialog;
import com.melvizo.bingo.view.components.libgdx.game.dialogs.RoundOverGameResultDialog;
import com.melvizo.bingo.view.components.libgdx.game.selectcard.CardsSelectionFrame;
import com.melvizo.bingo.view.components.libgdx.game.selectcard.CardsTitle;
import com.melvizo.bingo.view.components.libgdx.screens.GameScreen;
import com.melvizo.common.model.GameUserProxy;
import com.melvizo.common.model.RoomConfigProxy;
import com.melvizo.common.view.components.libgdx.gallery.GalleryItem;
import com.melvizo.common.view.components.libgdx.lobby.LobbyMain;
import com.melvizo.common.view.components.libgdx.topbar.CashValue;
import com.melvizo.common.view.components.libgdx.widgets.BitmapActor;
import com.melvizo.common.view.components.libgdx.widgets.StyledButton;
import com.melvizo.common.view.dialogs.managed.RateusDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * One round of bingo through the UI with stubs/backend/scenario-game.json (the server's side):
 * enter a room from the gallery, load the game screen on the room state, the room
 * screen and its countdown, buy a card, cards posted, balls drawn from the
 * seed, daubs, BINGO, winners, round end, result and payout,
 * Back to the lobby.
 */
@RunWith(RobolectricTestRunner.class)
public class GameRoundTest {

    @Test
    public void playsOneRoundFromTheGalleryBackToTheLobby() throws Exception {
        // A null second argument makes ProgramRun start the HTTP backend with
        // HttpBackend.DEFAULT_DATA.
        ProgramRun run = ProgramRun.start("stubs/backend/scenario-game.json", null);
        try {
            run.toLobby("facebook");
            // Recording must start before the taps it watches, since the recorder mediator only
            // hears notifications sent after it is registered. seen() keeps them in arrival order,
            // which the indexOf and lastIndexOf comparisons further down rely on.
            run.record("asset_load_ready_lobby2game", "game_display_allowed", "launch_billing_dialog", "bingo_post_number",
                    "start_new_game", "game_ended", "cards_result_update", "show_game_result_dialog", "clear_game_data", "lobby_display_allowed");

            // The room the gallery centres for 500,000 coins; the game screen comes on the room state
            GalleryItem room = centredRoom(run);
            assertEquals("VIP Ruby", ((BingoRoomConfigVO) room.getItemObject()).getRoomName());
            run.tap(room);
            // until() fails with an AssertionError naming "game room" if no visible GameLobby
            // appears within 600 frames.
            run.until("game room", 600, () -> run.find(GameLobby.class) != null);
            assertTrue(run.game.getScreen() instanceof GameScreen);
            assertTrue(run.seen().containsAll(Arrays.asList("asset_load_ready_lobby2game", "game_display_allowed")));
            // requests() formats each request as its cmd plus the params array's JSON text, so the
            // join with the room's buy-in reads jr ["500000"].
            assertTrue(requests(run).containsAll(Arrays.asList("jr [\"500000\"]", "qbrs []")));
            RoomStateProxy roomState = (RoomStateProxy) run.facade().retrieveProxy("room_state_proxy");
            // Room id 8 also keys the daub store read below and appears in the leave request lr
            // ["8"] at the end.
            assertEquals(8, roomState.getRoomState().getRoomId());

            // Card selection for 1-4 cards; the parameters update: bingos, players, prizes, countdown
            GameLobby lobby = run.find(GameLobby.class);
            BingosFrame bingos = run.find(BingosFrame.class);
            // The room parameters arrive asynchronously, so the players count is polled. It is
            // read as the toString() of a private builder field, because the view keeps its text
            // there.
            run.until("room parameters", 120, () -> "6".equals(field(bingos, "playersBuilder").toString()));
            assertEquals("2", field(bingos, "bingosBuilder").toString());
            // With no winners yet, the three icons show the prizes, each half of the one before.
            assertEquals(Arrays.asList("900K", "450K", "225K"), winnerTexts(run));
            // field() returns Object, so the private isCounting flag is cast to Boolean for the
            // condition.
            run.until("countdown", 120, () -> (Boolean) field(run.find(CardsTitle.class), "isCounting"));
            for (String cards : new String[] {"1", "2", "3", "4"}) {
                // button() matches Buttons by actor name, and throws if a name has no visible
                // button.
                assertTrue(button(run, cards).isVisible());
            }

            // Two cards cost more than the player has (billing); one card is bought and its price locked
            run.tap(button(run, "2"));
            assertTrue(run.seen().contains("launch_billing_dialog"));
            // dialog() returns null when no Android dialog is showing, so this line also requires
            // the billing dialog to be open; cancelling it lets later taps reach the stage.
            ProgramRun.dialog().cancel();
            run.tap(button(run, "1"));
            // Two frames let the one-card purchase run before the locked money is read.
            run.frames(2);
            GameUserProxy user = (GameUserProxy) run.facade().retrieveProxy("game_user_proxy");
            assertEquals(0, user.getUnLockedMoney());
            // The newest extension request is the last entry in requests(); here it must be the
            // buy of one card.
            assertEquals("qbbc [\"1\"]", requests(run).get(requests(run).size() - 1));

            // The card is posted, the round starts and the card is paid
            run.until("card posted", 600, () -> run.find(BingoCard.class) != null);
            assertTrue(run.seen().contains("start_new_game"));
            // Only the visible BingoNumbersButtons under the card are counted: 24 is a 5 by 5 card
            // minus the free centre.
            assertEquals(24, all(run.find(BingoCard.class)).stream().filter(a -> a instanceof BingoNumbersButton).count());
            // Locked money leaves the available balance when the card is paid, so the wait ends
            // when it reaches 0.
            run.until("card paid", 300, () -> user.getCurrentAvailableMoney() == 0);

            // The balls come from the seed, as the server calls them
            run.until("4 balls", 600, () -> balls(run).size() >= 4);
            // The balls frame lists balls in child order; the frame and the room state's numbers
            // must agree on the first four.
            assertEquals(Arrays.asList(58, 30, 13, 74), balls(run).subList(0, 4));
            assertEquals(Arrays.asList(58, 30, 13, 74), roomState.getRoomState().getNumbers().subList(0, 4));

            // Daubing the called line (the centre is free); the daubs are kept per room and card
            for (int number : new int[] {13, 30, 58, 74}) {
                // number() finds the visible button showing each number; the tap order does not
                // matter because the daubs are stored as a set.
                run.tap(number(run, number));
            }
            run.frames(2);
            BingoCardsStateProxy daubs = (BingoCardsStateProxy) run.facade().retrieveProxy("bingo_cards_state_proxy");
            // The room holds one card here, so the first card of room 8 is the bought one.
            BingoChekedCardStateVO card = daubs.getAllCardsForRoom(8).iterator().next();
            assertEquals(0, card.getCid());
            assertEquals(new HashSet<Integer>(Arrays.asList(13, 30, 58, 74)), card.getCheckedNumbers());
            // The joined text follows the HashSet's iteration order and is reused for both request
            // checks below, so neither check hard-codes an order.
            String daubed = join(card.getCheckedNumbers());

            // BINGO sends the daubs; the server's card result shows the bingo animation
            run.tap(ProgramRun.find(run.find(BingoCard.class), StyledButton.class));
            run.until("bingo shown", 300, () -> run.find(BingoAnimation.class) != null);
            List<String> declared = requests(run);
            // Each colon becomes a quote-comma-quote separator: daubed "13:30" gives qbdb
            // ["0","13","30"], card id first.
            assertEquals("qbdb [\"0\",\"" + daubed.replace(":", "\",\"") + "\"]", declared.get(declared.size() - 1));

            // The winners fill places 1 and 2, no bingos are left, the card is checked
            run.until("winners", 300, () -> winnerTexts(run).subList(0, 2).equals(Arrays.asList("Lisa", "Bella")));
            assertEquals("0", field(bingos, "bingosBuilder").toString());
            run.until("cards checked", 600, () -> run.seen().contains("cards_result_update"));
            assertTrue(run.seen().contains("game_ended"));
            // qbcc sends one parameter, the card id and the daubs joined by colons, for example
            // "0:13:30:58:74".
            assertTrue(requests(run).contains("qbcc [\"0:" + daubed + "\"]"));
            List<String> seen = run.seen();
            assertTrue("no balls once no bingos are left", seen.lastIndexOf("bingo_post_number") < seen.indexOf("game_ended"));
            assertNotNull(run.find(RoundOverAnimation.class));
            // number() throws NoSuchElementException when no visible button shows the number, so
            // both 74 and 2 must be on the visible card.
            assertEquals(true, field(number(run, 74), "isDaubMiss"));
            assertEquals(false, field(number(run, 2), "isDaubMiss"));

            // The result dialog; skipping it credits the coins won
            run.until("result", 600, () -> run.find(BingoWonGameResultDialog.class) != null);
            BingoWonGameResultDialog result = run.find(BingoWonGameResultDialog.class);
            // The first visible StyledButton in the dialog's tree is the one tapped.
            run.tap(all(result).stream().filter(a -> a instanceof StyledButton).findFirst().get());
            // The cash is compared as its drawn text, with thousands separators, and polled
            // because the credit arrives after the dialog closes.
            run.until("coins credited", 300, () -> "902,500".equals(cash(run)));
            assertNull(run.find(BingoWonGameResultDialog.class));

            // The next round's reset clears balls and winners
            run.until("next round", 600, () -> run.seen().contains("clear_game_data"));
            // Once clear_game_data has been seen, the balls frame holds no visible BingoBall.
            assertTrue(balls(run).isEmpty());
            assertEquals(Arrays.asList("1st", "2nd", "3rd"), winnerTexts(run));
            // The static find() searches only the GameLobby subtree; null means no visible card is
            // left in it.
            assertNull(ProgramRun.find(run.find(GameLobby.class), BingoCard.class));
            assertFalse(run.find(CardsSelectionFrame.class).isCardSelected());

            // The rate-us prompt closed and the level-up shown, Back leaves the room for the lobby
            assertTrue(ProgramRun.dialog() instanceof RateusDialog);
            // The rate-us dialog is an Android view dialog, so it is closed through its close
            // button view, not through a stage tap.
            ProgramRun.dialog().findViewById(R.id.closeButton).performClick();
            run.frames(2);
            // Back is tapped only once the level-up animation actor is gone from the stage.
            run.until("level-up over", 900, () -> run.find(BingoLevelUpAnimation.class) == null);
            run.tap(lobby.getBackButton());
            run.until("lobby", 900, () -> run.find(LobbyMain.class) != null);
            // Leaving sends lr with the room id 8 checked above.
            assertTrue(requests(run).contains("lr [\"8\"]"));
            assertTrue(run.seen().contains("lobby_display_allowed"));
        } finally {
            // stop() in finally shuts the activity and both servers even when an assertion fails,
            // so the next test starts fresh.
            run.stop();
        }
    }

    /**
     * A resumed round: the room state says a round runs with the player's four cards (3 balls rolled);
     * the balls rolled so far are replayed from the seed; the daubs (one in card 0's last column,
     * next to card 1) stay when the player leaves and comes back; card 0's BINGO (above card 2)
     * with an uncalled number is a bad call; an ignored result.
     */
    @Test
    public void resumesARunningRoundWithItsDaubsAfterLeaving() throws Exception {
        // The shared scenario file is only read; the edited copy goes to a temp file.
        String game = new String(Files.readAllBytes(Paths.get("stubs/backend/scenario-game.json")), "UTF-8");
        JSONObject on = new JSONObject(game).getJSONObject("on");
        // The second scripted answer to qbbc holds the bought cards. Card 0 is copied three times,
        // with ids 1 to 3, by a text round-trip, so each copy is a separate JSONObject.
        JSONArray cards = data(on, "xt:qbbc", 1).getJSONArray("cards");
        for (int id = 1; id < 4; id++) {
            cards.put(new JSONObject(cards.getJSONObject(0).toString()).put("id", id));
        }
        // The first qbrs answer now says a round is running with the four cards and the numbers
        // 58, 30 and 13 already called; the other keys are set as the scenario's server reads
        // them.
        data(on, "xt:qbrs", 0).put("myCards", cards).put("num", new JSONArray("[58,30,13]")).put("time", -1)
                .put("seed", 2).put("interval", 1).put("genSize", 3).put("genNext", 1);
        // Only the first scripted qbrs answer is kept, so every room-state request meets this
        // edited one.
        on.put("xt:qbrs", new JSONArray().put(on.getJSONArray("xt:qbrs").get(0)));
        data(on, "xt:qbdb", 0).put("pwon", new JSONArray()).put("wrong", new JSONArray("[62]"));
        on.put("xt:qbdb", new JSONArray().put(on.getJSONArray("xt:qbdb").get(0)));
        File scenario = File.createTempFile("scenario-game-resume", ".json");
        Files.write(scenario.toPath(), new JSONObject().put("on", on).toString().getBytes("UTF-8"));

        ProgramRun run = ProgramRun.start(scenario.getPath(), null);
        try {
            run.toLobby("facebook");
            // The first visit daubs and leaves; the second re-enters the same running round and
            // only checks what was kept.
            for (int visit = 0; visit < 2; visit++) {
                run.tap(centredRoom(run));
                run.until("running round", 600, () -> run.find(BingoCard.class) != null);
                // The bingo cards must have no running actions before they are tapped, which means
                // their placement actions have finished.
                run.until("cards in place", 120, () -> run.find(CardsSelectionFrame.class) == null
                        && run.find(GameLobby.class).getBingoCards().getActions().size == 0);
                if (visit == 0) {
                    // Balls are replayed over several frames, so their presence is polled first
                    // and their order checked after.
                    run.until("balls replayed", 300, () -> balls(run).containsAll(Arrays.asList(58, 30, 13)));
                    assertEquals(Arrays.asList(58, 30, 13), balls(run).subList(0, 3));
                    // 13 has been called; 62 is not among the three called numbers, so it is the
                    // uncalled daub.
                    run.tap(number(run, 13));
                    run.tap(number(run, 62));
                    run.frames(2);
                    run.tap(run.find(GameLobby.class).getBackButton());
                    run.until("lobby", 900, () -> run.find(LobbyMain.class) != null);
                }
            }
            // These checks run after the second entry, so the two daubs survived leaving the room;
            // 30 was called but never tapped and stays unchecked.
            assertTrue(((BingoNumbersButton) number(run, 13)).isNumberBtnChecked());
            assertTrue(((BingoNumbersButton) number(run, 62)).isNumberBtnChecked());
            assertFalse(((BingoNumbersButton) number(run, 30)).isNumberBtnChecked());
            // The first visible BingoCard in tree order receives the BINGO tap.
            run.tap(ProgramRun.find(run.find(BingoCard.class), StyledButton.class));
            run.until("bad call", 300, () -> run.find(BadCallBingoAnimation.class) != null);
            List<String> declared = requests(run);
            // The two daubs come from a set in either order, so the pattern accepts both.
            assertTrue(declared.get(declared.size() - 1).matches("qbdb \\[\"0\",\"(13\",\"62|62\",\"13)\"\\]"));

            // A result the server marks ignored ends the round with no dialog, only the XP
            run.record("experience_gained");
            // An sbgr result with ignored set to true is pushed straight from the server, with no
            // request to prompt it.
            run.gameServer.push("{\"event\":\"onExtensionResponse\",\"params\":{\"type\":\"json\",\"dataObj\":"
                    + "{\"cmd\":\"sbgr\",\"ignored\":true,\"cor\":1,\"wro\":1,\"tote\":40,\"totc\":0,\"bin\":[]}}}");
            // Both the experience notification and the return of card selection mark the round's
            // end.
            run.until("round ended", 300, () -> run.seen().contains("experience_gained") && run.find(CardsSelectionFrame.class) != null);
            assertNull(run.find(BingoWonGameResultDialog.class));
            assertNull(run.find(RoundOverGameResultDialog.class));
        } finally {
            run.stop();
            // The temp scenario is deleted after the servers have stopped reading it.
            scenario.delete();
        }
    }

    /** A join the server refuses returns to the main lobby and forgets the room; the next join enters. */
    @Test
    public void refusedJoinReturnsToTheLobby() throws Exception {
        // Removing xt:jr leaves the join unanswered by the script, so the test can push the
        // refusal and, later, the saved acceptance.
        JSONObject on = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/backend/scenario-game.json")), "UTF-8")).getJSONObject("on");
        String accepted = ((JSONArray) on.remove("xt:jr")).getJSONObject(0).toString();
        File scenario = File.createTempFile("scenario-game-full", ".json");
        Files.write(scenario.toPath(), new JSONObject().put("on", on).toString().getBytes("UTF-8"));

        ProgramRun run = ProgramRun.start(scenario.getPath(), null);
        try {
            run.toLobby("facebook");
            run.tap(centredRoom(run));
            run.until("join asked", 60, () -> requests(run).contains("jr [\"500000\"]"));
            // The refusal is pushed only after the jr request is seen, so it answers that join.
            run.gameServer.push("{\"event\": \"onJoinRoomError\", \"params\": {\"error\": \"Room is full\"}}");
            run.until("back in the lobby", 600, () -> run.find(LobbyMain.class) != null);
            assertFalse(((RoomConfigProxy) run.facade().retrieveProxy("game_room_config_proxy")).hasConfig());
            assertEquals("500,000", cash(run));

            run.tap(centredRoom(run));
            // lastIndexOf is greater than indexOf only once a second identical jr request has
            // arrived.
            run.until("join asked again", 60, () -> requests(run).lastIndexOf("jr [\"500000\"]") > requests(run).indexOf("jr [\"500000\"]"));
            // The acceptance removed from the scenario is now pushed as the answer to the second
            // join.
            run.gameServer.push(accepted);
            run.until("game room", 600, () -> run.find(GameLobby.class) != null);
        } finally {
            run.stop();
            scenario.delete();
        }
    }

    /**
     * Walks on[request][event].params.dataObj; a missing key or index throws JSONException. The
     * returned object is live, so puts change the scenario tree.
     */
    static JSONObject data(JSONObject on, String request, int event) throws Exception {
        return on.getJSONArray(request).getJSONObject(event).getJSONObject("params").getJSONObject("dataObj");
    }

    /** The extension requests received so far, as "cmd [params]". */
    static List<String> requests(ProgramRun run) throws Exception {
        // Only entries whose req is "xt" are kept; a missing params array prints as null after the
        // cmd.
        List<String> xt = new ArrayList<String>();
        for (String line : run.gameServer.requests()) {
            JSONObject request = new JSONObject(line);
            if ("xt".equals(request.optString("req"))) {
                xt.add(request.optString("cmd") + " " + request.optJSONArray("params"));
            }
        }
        return xt;
    }

    /**
     * Pre-order walk: an invisible actor is skipped with its whole subtree, matching
     * ProgramRun.find().
     */
    static List<Actor> all(Actor actor) {
        List<Actor> actors = new ArrayList<Actor>();
        if (actor.isVisible()) {
            actors.add(actor);
            if (actor instanceof Group) {
                for (Actor child : ((Group) actor).getChildren()) {
                    actors.addAll(all(child));
                }
            }
        }
        return actors;
    }

    /** The room the gallery centres, once it is on screen. */
    static GalleryItem centredRoom(ProgramRun run) throws Exception {
        // A one-element array lets the lambda hand out the item it last found.
        GalleryItem[] room = new GalleryItem[1];
        run.until("centred room on screen", 300, () -> {
            room[0] = (GalleryItem) all(run.game.getStage().getRoot()).stream()
                    .filter(a -> a instanceof GalleryItem && ((GalleryItem) a).isInCenter()).findFirst().orElse(null);
            Vector2 centre = room[0] == null ? null : room[0].localToStageCoordinates(new Vector2(room[0].getWidth() / 2, room[0].getHeight() / 2));
            // Centred is not enough: a hit test at the item's stage centre must return the item
            // itself, so it is on screen and not covered by another touchable actor.
            return centre != null && run.game.getStage().hit(centre.x, centre.y, true) == room[0];
        });
        // until() throws before this line if the condition never held, so the result is not null
        // here.
        return room[0];
    }

    static Actor button(ProgramRun run, String name) {
        // get() throws NoSuchElementException when no visible Button has the name.
        return all(run.game.getStage().getRoot()).stream().filter(a -> a instanceof Button && name.equals(a.getName())).findFirst().get();
    }

    /**
     * The first visible number button in tree order wins, so with several cards a number resolves
     * to the first card holding it.
     */
    static Actor number(ProgramRun run, int number) {
        return all(run.game.getStage().getRoot()).stream()
                .filter(a -> a instanceof BingoNumbersButton && ((BingoNumbersButton) a).getNumberBtn() == number).findFirst().get();
    }

    /** The balls on the balls frame, in the order drawn. */
    static List<Integer> balls(ProgramRun run) {
        List<Integer> balls = new ArrayList<Integer>();
        for (Actor ball : all(run.find(BingoBallsFrame.class))) {
            if (ball instanceof BingoBall) {
                // Each ball's first BitmapActor text is parsed; non-numeric text throws
                // NumberFormatException.
                balls.add(Integer.valueOf(ProgramRun.find(ball, BitmapActor.class).getText().toString()));
            }
        }
        return balls;
    }

    static String cash(ProgramRun run) {
        // The first visible BitmapActor under CashValue holds the formatted amount, for example
        // "500,000".
        return ProgramRun.find(run.find(CashValue.class), BitmapActor.class).getText().toString();
    }

    /** What the three winner icons write (a winner's name, else the place's prize or name). */
    static List<String> winnerTexts(ProgramRun run) throws Exception {
        List<String> texts = new ArrayList<String>();
        for (Actor icon : all(run.find(GameLobby.class))) {
            if (icon instanceof WinnerIcon) {
                // winnerNameAndPrize is a private field read through field() and cast to String.
                texts.add((String) field(icon, "winnerNameAndPrize"));
            }
        }
        return texts;
    }

    static String join(HashSet<Integer> numbers) {
        StringBuilder joined = new StringBuilder();
        for (Integer number : numbers) {
            // A colon goes before every number but the first: {13, 30} gives "13:30"; an empty set
            // gives "".
            joined.append(joined.length() == 0 ? "" : ":").append(number);
        }
        return joined.toString();
    }

    /** A view's drawn state that it keeps in a private field (the GL stand-in draws no pixels). */
    static Object field(Object owner, String name) throws Exception {
        // Walks up from the runtime class, so a private field declared in a superclass is found
        // too.
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        // Reached only when no class up to Object declares the name.
        throw new NoSuchFieldException(name);
    }
}
