/*
 * Parses a server JSON message describing trophy progress and pushes it into two proxies. Under
 * "trophies", the "mostCoins" entry sets the user's highest coin total. Every other entry is a
 * shelf, and each type nested in it updates the trophy proxy with a total prize ("w") and a win
 * count ("c").
 */
package com.melvizo.bingo.controller.sfs;

import com.melvizo.bingo.model.BingoUserProxy;
import com.melvizo.bingo.model.TrophyProxy;
import com.melvizo.common.controller.gameserver.messages.extension.base.SfsJsonExtensionBaseCmd;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class SfsTrophyStatusCmd extends SfsJsonExtensionBaseCmd {

    private static final String CMD = "sfs_trophy_status";
    private static final String TAG = SfsTrophyStatusCmd.class.getSimpleName();

    private static final String TROPHY_NAME = "trophies";
    private static final String TROPHY_TOTAL_PRICE = "w";
    private static final String TROPHY_WIN_COUNTER = "c";
    private static final String MOST_COINS = "mostCoins";


    @Override
    public void handleData(JSONObject requestData) {
        try
        {
            // A JSONException stops parsing and is only printed, so entries applied before the
            // failing one stay in the proxies.
            parseTrophyData(requestData);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    private void parseTrophyData(JSONObject requestData) throws JSONException {
        TrophyProxy bingoTrophyProxy = (TrophyProxy) getFacade().retrieveProxy("trophy_proxy");
        BingoUserProxy gameUserProxy =  (BingoUserProxy) getFacade().retrieveProxy("game_user_proxy");
        JSONObject trophies = requestData.optJSONObject(TROPHY_NAME);
        Iterator<?> trophyShelf = trophies.keys();
        String trophyShelfName;
        while(trophyShelf.hasNext())
        {
            trophyShelfName = (String)trophyShelf.next();

            // "mostCoins" sits beside the shelves but holds a plain number, so it is read with
            // getLong rather than as an object.
            if (trophyShelfName.equals(MOST_COINS)) {
                long scoreToGet = trophies.getLong(trophyShelfName);
                gameUserProxy.setMaxCoinsEver(scoreToGet);
            }
            else
            {
                JSONObject currentTrophys = trophies.getJSONObject(trophyShelfName);
                Iterator<?> currentTypes = currentTrophys.keys();
                String type;
                while (currentTypes.hasNext()) {
                    type = (String) currentTypes.next();
                    JSONObject trophyData = currentTrophys.getJSONObject(type);
                    // Missing "w" or "c" fields default to 0 through optLong and optInt; for
                    // example shelf "1000", type "2" with {"w":5000,"c":3} becomes
                    // updateWithStatus("1000", "2", 5000, 3).
                    long totalPrice = trophyData.optLong(TROPHY_TOTAL_PRICE);
                    int wonCount = trophyData.optInt(TROPHY_WIN_COUNTER);
                    bingoTrophyProxy.updateWithStatus(trophyShelfName, type, totalPrice, wonCount);
                }
            }
        }

    }
}
