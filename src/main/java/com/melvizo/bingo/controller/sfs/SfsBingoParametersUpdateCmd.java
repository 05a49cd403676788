/*
 * Spreads a parameter-update JSON into three notifications: bingos left with registered players,
 * the three prizes, and the start time. It also completes the clear that SfsBingoClearCmd begins
 * by setting the room's clear flag.
 */
package com.melvizo.bingo.controller.sfs;

import com.melvizo.bingo.model.RoomStateProxy;
import com.melvizo.bingo.vo.BingosVO;
import com.melvizo.common.controller.gameserver.messages.extension.base.SfsJsonExtensionBaseCmd;
import com.melvizo.common.utils.development.Logging;

import org.json.JSONObject;
import org.puremvc.java.multicore.patterns.facade.Facade;

public class SfsBingoParametersUpdateCmd extends SfsJsonExtensionBaseCmd {

    private static final String CMD = "sfs_bingo_parameters_update";
    private static final String TAG = "SfsBingoParametersUpdateCmd";

    @Override
    public void handleData(JSONObject data) {

        Facade facade = getFacade();

        int numberOfBingos = data.optInt("bleft");
        int numberOfPlayers = data.optInt("regu");
        int prize1 = data.optInt("p1");
        int prize2 = data.optInt("p2");
        int prize3 = data.optInt("p3");

        int startGameTime = data.optInt("time");

        sendNotification("update_bingos_and_players", new BingosVO(numberOfBingos, numberOfPlayers));
        // Prizes go out as an int array in the order p1, p2, p3, and any that are absent are 0.
        sendNotification("update_winning_prize", new int[]{prize1, prize2, prize3});
        sendNotification("upadte_start_game_time", Integer.valueOf(startGameTime));

        //message arrives after clear command is sent from server
        RoomStateProxy rsProxy = (RoomStateProxy) facade.retrieveProxy("room_state_proxy");

        if(rsProxy != null) {

            // The flag is only consumed when the start time is positive. With 0 or less it stays
            // set, and the next update tries again.
            if (rsProxy.isClearGameData()) {

                //start game time > 0
                if (startGameTime > 0) {

                    Logging.i(TAG, "for clearing");
                    // The flag is reset before anything else, so a later update does not clear
                    // again until the next clear message sets it.
                    rsProxy.setClearGameData(false);
                    sendNotification("clear_game_data");

                    //clear number list - game has ended.
                    rsProxy.clearNumbers();
                }
            }
        }
    }
}
