/*
 * Records each drawn number from a string message in RoomStateProxy and prints the list.
 * SfsBingoParametersUpdateCmd clears that list when a game ends.
 */
package com.melvizo.bingo.controller.sfs;

import com.melvizo.bingo.model.RoomStateProxy;
import com.melvizo.common.controller.gameserver.messages.extension.base.SfsStringExtensionBaseCmd;
import com.melvizo.common.utils.development.Logging;

public class SfsBingoPostNumberCmd extends SfsStringExtensionBaseCmd {

    private static final String CMD = "sfs_bingo_post_number";
    private static final String TAG = "SfsBingoPostNumberCmd";

    @Override
    public void handleData(String[] dataArray) {

        // The number sits at index 2, so arrays with fewer than three entries are ignored. A
        // non-numeric value throws NumberFormatException.
        if (dataArray.length >= 3) {

            Logging.e(TAG, "bingo post number " + dataArray[1] + " / " + dataArray[2]);

            int newNumber = Integer.parseInt(dataArray[2]);

            RoomStateProxy roomStateProxy = (RoomStateProxy) getFacade().retrieveProxy("room_state_proxy");

            if (roomStateProxy != null) {

                roomStateProxy.addNumber(newNumber);
                roomStateProxy.printNumbers();
            }
        }
    }
}
