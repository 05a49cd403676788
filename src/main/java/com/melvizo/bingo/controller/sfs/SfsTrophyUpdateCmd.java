/*
 * Applies a JSON array of newly won trophies to the trophy proxy, making one updateNewTrophies
 * call per element, keyed by shelf ("minBet") and type.
 */
package com.melvizo.bingo.controller.sfs;

import com.melvizo.bingo.model.TrophyProxy;
import com.melvizo.common.controller.gameserver.messages.extension.base.SfsJsonExtensionBaseCmd;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SfsTrophyUpdateCmd extends SfsJsonExtensionBaseCmd {

    private static final String CMD = "sfs_trophy_update";
    private static final String TAG = SfsTrophyUpdateCmd.class.getSimpleName();

    private static final String TROPHY_NAME = "trophies";
    private static final String TROPHY_TYPE = "type";
    private static final String UPDATED_WIN_PRICE = "winAmount";
    private static final String TROPHYS_SHELF_NAME = "minBet";


    @Override
    public void handleData(JSONObject requestData) {
        try
        {
            // A JSONException ends the loop and is only printed; elements before the failing one
            // have already been applied.
            parseUpdatedTrophyData(requestData);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    private void parseUpdatedTrophyData(JSONObject requestData) throws JSONException {
        TrophyProxy bingoTrophyProxy = (TrophyProxy) getFacade().retrieveProxy("trophy_proxy");
        JSONObject trophys;
        JSONArray trophies = requestData.getJSONArray(TROPHY_NAME);
        String trophiesShelfName;
        String type;
        long winAmount;

        for(int i = 0; i < trophies.length(); i++)
        {
            trophys = trophies.getJSONObject(i);
            trophiesShelfName = trophys.optString(TROPHYS_SHELF_NAME);
            // The numeric type is turned into a string, the same form as the type keys the status
            // command reads; e.g. {"minBet":"1000","type":2,"winAmount":500} gives
            // updateNewTrophies("1000", "2", 500), and a missing "minBet" yields an empty shelf
            // name.
            type = "" + trophys.getInt(TROPHY_TYPE);
            winAmount = trophys.getLong(UPDATED_WIN_PRICE);

            bingoTrophyProxy.updateNewTrophies(trophiesShelfName, type, winAmount);
        }
    }
}
