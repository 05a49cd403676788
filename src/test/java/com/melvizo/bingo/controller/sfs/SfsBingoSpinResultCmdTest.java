/*
 * Checks that SfsBingoSpinResultCmd turns an "sr" answer array into a SpinResultVO. The command
 * and a mediator that collects every "slot_spin_result" body are registered on a facade, three
 * answers are sent, and the results are read in the order they were sent.
 */
package com.melvizo.bingo.controller.sfs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.melvizo.bingo.vo.SlotWinLineVO;
import com.melvizo.bingo.vo.SpinResultVO;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.puremvc.java.multicore.interfaces.INotification;
import org.puremvc.java.multicore.patterns.facade.Facade;
import org.puremvc.java.multicore.patterns.mediator.Mediator;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SfsBingoSpinResultCmdTest {

    /**
     * These nine symbols fill answer fields 11 to 19, so the win line count falls at field 20.
     */
    private static final String[] SYMBOLS = {"MG7", "MG7", "MGBAR", "MG7", "MGBELL", "MGBAR", "MGORN", "MGSB", "MGBAR"};

    /**
     * The "sr" fields: total [4], XP [6], win [8], symbol count [10], symbols from [11], win line
     * count [20], then five entries a line (line, streak, …); a count above the lines sent is cut
     * to them; a short answer gives an empty result.
     */
    @Test
    public void readsTheSymbolsAndEveryWinLine() {
        List<SpinResultVO> results = new ArrayList<SpinResultVO>();
        // The facade is keyed by this test's name, so it does not share commands or mediators with
        // other multicore facades.
        Facade facade = Facade.getInstance("SfsBingoSpinResultCmdTest");
        facade.registerCommand("sfs_spin_result", new SfsBingoSpinResultCmd());
        facade.registerMediator(new Mediator("spin_results", null) {
            @Override
            public String[] listNotificationInterests() {
                return new String[] {"slot_spin_result"};
            }

            @Override
            public void handleNotification(INotification notification) {
                results.add((SpinResultVO) notification.getBody());
            }
        });

        facade.sendNotification("sfs_spin_result", answer("2", "2", "3", "0", "0", "0", "4", "2", "0", "0", "0"));
        // Count 3 but only one line sent, so the count is cut to that one line, "3:2".
        facade.sendNotification("sfs_spin_result", answer("3", "3", "2", "0", "0", "0"));
        // Only five fields, so the answer is too short and gives a result with win 0 and no
        // symbols.
        facade.sendNotification("sfs_spin_result", new String[] {"sr", "9", "1000", "5", "12500"});

        SpinResultVO two = results.get(0);
        assertEquals(12500, two.getTotalMoney());
        assertEquals(77, two.getExperienceGained());
        assertEquals(9000, two.getWinResult());
        assertArrayEquals(SYMBOLS, two.getSymbols());
        assertEquals("2:3 4:2", lines(two.getWinLines()));
        assertEquals("3:2", lines(results.get(1).getWinLines()));
        assertEquals(0, results.get(2).getWinResult());
        assertNull(results.get(2).getSymbols());
    }

    private static String[] answer(String... winLines) {
        List<String> answer = new ArrayList<String>();
        // These fields are 0 to 10: total 12500 at [4], XP 77 at [6], win 9000 at [8] and symbol
        // count 9 at [10].
        for (String field : new String[] {"sr", "9", "1000", "5", "12500", "0", "77", "0", "9000", "0", "9"}) {
            answer.add(field);
        }
        for (String symbol : SYMBOLS) {
            answer.add(symbol);
        }
        for (String field : winLines) {
            answer.add(field);
        }
        return answer.toArray(new String[0]);
    }

    private static String lines(SlotWinLineVO[] winLines) {
        StringBuilder lines = new StringBuilder();
        for (SlotWinLineVO line : winLines) {
            // Writes line:streak pairs separated by single spaces, with no leading space.
            lines.append(lines.length() == 0 ? "" : " ").append(line.getLine()).append(":").append(line.getStreak());
        }
        return lines.toString();
    }
}
