/*
 * Handles the server's clear message. If the message carries ball data and a real number, the ball
 * simulation restarts. Whenever the room state proxy is registered, the room is also flagged for
 * clearing, and SfsBingoParametersUpdateCmd later acts on that flag.
 */
package com.melvizo.bingo.controller.sfs;

import com.melvizo.bingo.model.RoomStateProxy;
import com.melvizo.bingo.vo.BallSimulationVO;
import com.melvizo.common.controller.gameserver.messages.extension.base.SfsStringExtensionBaseCmd;

public class SfsBingoClearCmd extends SfsStringExtensionBaseCmd {

    private static final String CMD = "sfs_bingo_clear";
    private static final String TAG = "SfsBingoClearCmd";

    @Override
    public void handleData(String[] dataArray) {

        RoomStateProxy roomStateProxy = (RoomStateProxy) getFacade().retrieveProxy("room_state_proxy");

        // Fields are read from indexes 2 to 5, so shorter arrays skip the simulation and only set
        // the flag.
        if (dataArray.length >= 6) {

            int newNumber = Integer.parseInt(dataArray[2]);
            int simulateTime = Integer.parseInt(dataArray[3]);
            int timeInterval = Integer.parseInt(dataArray[4]);
            int newNumberTimer = Integer.parseInt(dataArray[5]);

            if (newNumber != -1) {
                // The argument order differs from the array order: the interval from index 4 comes
                // before the simulate time from index 3.
                sendNotification("start_ball_simulation", new BallSimulationVO(newNumber, timeInterval, simulateTime, newNumberTimer));
            }
        }

        if (roomStateProxy != null) roomStateProxy.setClearGameData(true);
    }
}
