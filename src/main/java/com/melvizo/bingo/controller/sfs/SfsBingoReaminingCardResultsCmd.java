/*
 * Collects each card's wrong and missed numbers from the remaining-cards JSON into CardResultVOs
 * and sends them together as cards_result_update. It then logs a lobby-displayed funnel event with
 * the current room name.
 */
package com.melvizo.bingo.controller.sfs;

import com.melvizo.bingo.vo.CardResultVO;
import com.melvizo.bingo.vo.CardsResultVO;
import com.melvizo.common.controller.gameserver.messages.extension.base.SfsJsonExtensionBaseCmd;
import com.melvizo.common.model.GameServerProxy;
import com.melvizo.common.utils.JsonConverter;
import com.melvizo.common.vo.AnalyticsVO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SfsBingoReaminingCardResultsCmd extends SfsJsonExtensionBaseCmd {

    private static final String CMD = "sfs_bingo_reamining_cards_results";
    private static final String TAG = "SfsBingoReaminingCardResultsCmd";

    @Override
    public void handleData(JSONObject data) {

        // The list starts empty and is sent even when data or its cards array is absent, so
        // listeners always receive a CardsResultVO.
        List<CardResultVO> cardResults = new ArrayList<CardResultVO>();

        JSONArray cards = null;

        if (data != null) {

            cards = data.optJSONArray("cards");
        }

        if (cards != null) {

            for (int i = 0; i < cards.length(); i++) {

                JSONObject card = cards.optJSONObject(i);

                // Entries that are not JSON objects are skipped, so the result list can be shorter
                // than the array.
                if (card != null) {

                    JSONArray errors = card.optJSONArray("wrong");
                    JSONArray misses = card.optJSONArray("mis");

                    JSONArray jErrors = errors;
                    JSONArray jMisses = misses;

                    // An absent array reaches jsonToIntArray as null.
                    int[] cardErrors = JsonConverter.jsonToIntArray(jErrors);
                    int[] cardMisses = JsonConverter.jsonToIntArray(jMisses);

                    // A missing cid reads as 0.
                    int cardID = card.optInt("cid");

                    CardResultVO result = new CardResultVO(cardErrors, cardMisses, cardID);
                    cardResults.add(result);
                }
            }
        }

        CardsResultVO cResults = new CardsResultVO(cardResults);
        sendNotification("cards_result_update", cResults);

        //FUNNEL ANALYTICS
        GameServerProxy gameServerProxy = (GameServerProxy) getFacade().retrieveProxy("game_server_proxy");
        AnalyticsVO.Builder analyticsBuilder = new AnalyticsVO.Builder();
        // If no game server proxy is registered, the room name is sent as an empty string.
        analyticsBuilder.set("room_name", gameServerProxy == null ? "" : gameServerProxy.getRoomName());
        sendNotification("funnel_analytics", analyticsBuilder.build(), "ga_game_lobby_displayed");
    }

}
