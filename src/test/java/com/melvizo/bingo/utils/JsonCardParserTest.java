/*
 * Checks that the card parser turns a posted "cards" array into card objects, padding every column
 * to five cells with -1 and tolerating entries with parts left out.
 */
package com.melvizo.bingo.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melvizo.bingo.vo.CardVO;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

/** The cards the server posts (sbpc "cards", qbrs "myCards"): five columns B-I-N-G-O, bonus cells, id. */
public class JsonCardParserTest {

    @Test
    public void parsesCardsAndMarksWhatTheServerLeavesOut() throws Exception {
        // Three entries: a full card, the bare number 7, and an object with an empty column list.
        // Only the two objects become cards.
        List<CardVO> cards = JsonCardParser.parseObject(new JSONObject("{\"cards\":[{\"id\":3,\"s\":[17],"
                + "\"n\":[[1,2,3,4,5],[16,17],null,[46,47,48,49,50],[61,62,63,64,65]]}, 7, {\"n\":[]}]}"));
        assertEquals("a card that is not an object is skipped", 2, cards.size());
        CardVO card = cards.get(0);
        assertEquals(3, card.getCid());
        // Column two holds only 16 and 17, so its last three cells read -1. The null third column
        // reads all -1.
        assertArrayEquals(new int[] {16, 17, -1, -1, -1}, card.getBingoNumbers()[1]);
        assertArrayEquals(new int[] {-1, -1, -1, -1, -1}, card.getBingoNumbers()[2]);
        assertEquals(65, card.getBingoNumbers()[4][4]);
        assertArrayEquals(new int[] {17}, card.getBonuses());
        // The card with no "id" and no "s" gets id 0 and an empty bonus array.
        assertEquals(0, cards.get(1).getCid());
        assertEquals(0, cards.get(1).getBonuses().length);
        assertTrue(JsonCardParser.parseObject(new JSONObject("{}")).isEmpty());
        assertTrue(JsonCardParser.parseObject(null).isEmpty());
    }
}
