package com.melvizo.bingo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.google.gson.JsonParser;
import com.melvizo.bingo.controller.BingoRoomConfigVO;
import com.melvizo.bingo.view.components.libgdx.main.BingoLobbyMain;
import com.melvizo.common.view.components.libgdx.gallery.Gallery;
import com.melvizo.common.view.components.libgdx.gallery.GalleryItem;
import com.melvizo.common.view.components.libgdx.lobby.HourlyBonus;
import com.melvizo.common.view.components.libgdx.topbar.CashValue;
import com.melvizo.common.view.components.libgdx.topbar.ExperienceBar;
import com.melvizo.common.view.components.libgdx.widgets.BitmapActor;
import com.melvizo.common.view.dialogs.TooltipPopupActor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * The main lobby as the player finds it after login, its room gallery, the hourly
 * bonus spin and the bottom bar.
 */
@RunWith(RobolectricTestRunner.class)
public class LobbyJobsTest {

    @Test
    public void lobbyShowsRoomsSpinsTheHourlyBonusAndItsButtonsStartTheirJobs() throws Exception {
        ProgramRun run = ProgramRun.start("stubs/backend/scenario-lobbyjobs.json", EconomyJobsTest.http(json -> json
                .getAsJsonObject("auth.example/mobile/droid/billing.php").add("sale", new JsonParser().parse("{\"is_sale\": true}"))));
        try {
            run.toLobby("facebook");
            BingoLobbyMain lobby = run.find(BingoLobbyMain.class);

            // Top bar: the login's 150 experience fills a quarter of level 2 (100 to 300).
            ExperienceBar xp = lobby.getTopBar().getExperienceBar();
            assertEquals(150, xp.getCurrentExp());
            assertEquals(300, xp.getNextLevelExperience());

            // Gallery: the rooms of lobby_gallery_list.json; most coins ever 600,000 leaves only
            // VIP Crown locked, so the three amateur rooms sit behind one item and the richest
            // room the player can pay for (VIP Ruby, 500,000) is centred.
            Gallery gallery = lobby.getGallery();
            List<String> rooms = rooms(gallery);
            assertEquals(Arrays.asList("amateur", "Gold", "Platinum", "Diamond", "VIP Ruby", "VIP Crown locked"), rooms);
            assertEquals("VIP Ruby", name(centred(gallery)));
            for (int i = 0; i < 4; i++) {
                drag(run, 300, 700);
            }
            assertEquals("amateur", name(centred(gallery)));
            run.tap(centred(gallery));
            run.frames(60);
            assertEquals(Arrays.asList("Beginners", "Bronze", "Silver", "Gold", "Platinum", "Diamond", "VIP Ruby", "VIP Crown locked"), rooms(gallery));
            assertEquals("Beginners", name(centred(gallery)));

            // Hourly bonus: ready at login; the spin asks the server, which answers 1,000,000 won
            // and 8 s to the next bonus. The coin lands, the cash grows and the countdown runs.
            HourlyBonus bonus = lobby.getHourlyBonus();
            run.tap(bonus.getSpinButton());
            assertFalse(bonus.getSpinButton().hasParent());
            run.until("qswr sent", 60, () -> run.gameServer.requests().stream().anyMatch(r -> r.contains("\"cmd\":\"qswr\",\"params\":[\"4\",\"0\"]")));
            CashValue cash = lobby.getTopBar().getCashValue();
            run.until("bonus credited", 900, () -> cash.getMoney() == 1500000);
            assertEquals("1,500,000", ProgramRun.find(cash, BitmapActor.class).getText().toString());
            assertTrue(ProgramRun.find(bonus, BitmapActor.class).getText().toString().matches("00:00:0[1-8]"));
            // A tap on the running countdown shows the tooltip; at 0 the spin button is back.
            for (Actor child : bonus.getChildren()) {
                if (child.getClass() == Actor.class) {
                    run.tap(child);
                }
            }
            assertTrue(ProgramRun.find(bonus, TooltipPopupActor.class) != null);
            run.until("spin button back", 900, () -> bonus.getSpinButton().hasParent());

            // Bottom bar (a Facebook player sees Friends; More Coins with the store's sale badge on
            // it, tapped at its centre), the options and the cash buttons.
            run.until("sale badge", 300, () -> ((Actor) ReflectionHelpers.getField(lobby.getLobbyButtons(), "sale")).hasParent());
            run.record("launch_leaderboard", "launch_billing_dialog", "launch_events_dialog", "launch_options_dialog");
            assertTrue(lobby.getLobbyButtons().getFriends().isVisible());
            run.tap(lobby.getLobbyButtons().getFriends());
            run.tap(lobby.getLobbyButtons().getMoreCoins());
            run.tap(lobby.getLobbyButtons().getEvents());
            run.tap(lobby.getTopBar().getOptionsButton());
            run.tap(cash.getCashButton());
            assertEquals(Arrays.asList("launch_leaderboard", "launch_billing_dialog", "launch_events_dialog", "launch_options_dialog",
                    "launch_billing_dialog"), run.seen());

            // A room's variables change on the server without a progression ("p"): the lobby goes on.
            run.record("game_server_room_var_update_message");
            run.gameServer.push("{\"event\":\"onRoomVariablesUpdate\",\"params\":{\"room\":{\"id\":2,\"vars\":{\"lock\":\"0\"}}}}");
            run.until("variables update handled", 60, () -> run.seen().contains("game_server_room_var_update_message"));
            run.frames(5);
            assertSame(lobby, run.find(BingoLobbyMain.class));
        } finally {
            run.stop();
        }
    }

    private static List<String> rooms(Gallery gallery) {
        List<String> names = new ArrayList<>();
        for (Actor page : ((Group) gallery.getScrollPane().getWidget()).getChildren()) {
            for (Actor item : ((Group) page).getChildren()) {
                names.add(name((GalleryItem) item));
            }
        }
        return names;
    }

    private static String name(GalleryItem item) {
        BingoRoomConfigVO room = (BingoRoomConfigVO) item.getItemObject();
        return room == null ? "amateur" : room.getRoomName() + (room.isLocked() ? " locked" : "");
    }

    private static GalleryItem centred(Gallery gallery) {
        for (Actor page : ((Group) gallery.getScrollPane().getWidget()).getChildren()) {
            for (Actor item : ((Group) page).getChildren()) {
                if (((GalleryItem) item).isInCenter()) {
                    return (GalleryItem) item;
                }
            }
        }
        return null;
    }

    private static void drag(ProgramRun run, float fromX, float toX) {
        float y = 300;
        run.driver.touch(MotionEvent.ACTION_DOWN, fromX, y);
        run.frame();
        for (int i = 1; i <= 4; i++) {
            run.driver.touch(MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 4, y);
            run.frame();
        }
        run.driver.touch(MotionEvent.ACTION_UP, toX, y);
        run.frames(60);
    }
}
