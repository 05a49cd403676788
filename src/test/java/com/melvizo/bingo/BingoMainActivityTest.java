/*
 * Starts a run with the default scenario and answers (both null), logs in with the "facebook"
 * button and checks the player's cash in the main lobby's top bar.
 */
package com.melvizo.bingo;

import static org.junit.Assert.assertEquals;

import com.melvizo.common.view.components.libgdx.topbar.CashValue;
import com.melvizo.common.view.components.libgdx.widgets.BitmapActor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: from BingoMainActivity through the Facebook login to the main lobby. */
@RunWith(RobolectricTestRunner.class)
public class BingoMainActivityTest {

    @Test
    public void startsAndReachesTheMainLobbyWithThePlayersCash() throws Exception {
        ProgramRun run = ProgramRun.start(null, null);
        try {
            run.toLobby("facebook");
            // The counter counts up over frames, so its money is polled until it equals 500000
            // before the label is read.
            run.until("cash counted up", 300, () -> run.find(CashValue.class).getMoney() == 500000);
            assertEquals("500,000", ProgramRun.find(run.find(CashValue.class), BitmapActor.class).getText());
        } finally {
            run.stop();
        }
    }
}
