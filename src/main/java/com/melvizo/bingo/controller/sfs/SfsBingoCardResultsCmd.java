/*
 * Turns a card-results JSON message into a BingoResultVO for declare_bingo_result and picks a win
 * or lose sound. It then counts the card off in BingoCardsStateProxy and drops the playing room
 * once no cards remain.
 */
package com.melvizo.bingo.controller.sfs;

import com.melvizo.bingo.model.BingoCardsStateProxy;
import com.melvizo.bingo.model.BingoRoomConfigProxy;
import com.melvizo.bingo.sounds.BingoDynamicSounds;
import com.melvizo.bingo.vo.BingoResultVO;
import com.melvizo.common.controller.gameserver.messages.extension.base.SfsJsonExtensionBaseCmd;
import com.melvizo.common.utils.JsonConverter;

import org.json.JSONArray;
import org.json.JSONObject;

public class SfsBingoCardResultsCmd extends SfsJsonExtensionBaseCmd {

    private static final String CMD = "sfs_bingo_cards_results";

    @Override
    public void handleData(JSONObject data) {

        JSONArray jNumberOfPlayersAverageWon = data.optJSONArray("pwon");
        JSONArray jNumberOfPlayersAverageMissed = data.optJSONArray("mis");
        JSONArray jNumberOfPlayersAverageWrong = data.optJSONArray("wrong");
        int cardID = data.optInt("cid");

        // A missing array comes back from optJSONArray as null and is passed to jsonToIntArray as
        // null.
        int[] numberOfPlayersAverageWon = JsonConverter.jsonToIntArray(jNumberOfPlayersAverageWon);
        int[] numberOfPlayersAverageMissed = JsonConverter.jsonToIntArray(jNumberOfPlayersAverageMissed);
        int[] numberOfPlayersAverageWrong = JsonConverter.jsonToIntArray(jNumberOfPlayersAverageWrong);

        BingoResultVO result = new BingoResultVO(numberOfPlayersAverageWon, numberOfPlayersAverageMissed, numberOfPlayersAverageWrong, cardID);
        sendNotification("declare_bingo_result", result);

        // The win sound needs more than one entry in the won array. For example, [4] plays the
        // lose sound and [4, 9] plays the win sound; null also plays the lose sound.
        String sound = numberOfPlayersAverageWon != null && numberOfPlayersAverageWon.length > 1 ? BingoDynamicSounds.getWinSound() : BingoDynamicSounds.getLooseSound();
        sendNotification("play_sound", sound);

        // Both proxies are used without a null check, so they must be registered before this
        // message arrives.
        BingoCardsStateProxy bingoCardsStateProxy = (BingoCardsStateProxy) getFacade().retrieveProxy("bingo_cards_state_proxy");
        BingoRoomConfigProxy bingoRoomConfigProxy = (BingoRoomConfigProxy) getFacade().retrieveProxy("game_room_config_proxy");

        bingoCardsStateProxy.reduceTotalGameCards();

        // The count is reduced first, so the last card's result is the one that empties it and
        // removes the room.
        if (!bingoCardsStateProxy.isCardsLeft()) bingoRoomConfigProxy.removePlayingRoom();
    }
}
