/*
 * When a game ends, logs the event and clears the playing room held by the room config proxy.
 */
package com.melvizo.bingo.controller;

import com.melvizo.bingo.controller.base.BingoBaseSimpleCommand;
import com.melvizo.bingo.model.BingoRoomConfigProxy;
import com.melvizo.common.utils.development.Logging;

import org.puremvc.java.multicore.interfaces.INotification;

public class GameEndedCmd extends BingoBaseSimpleCommand {

    private static final String CMD = "game_ended";

    @SuppressWarnings("unused")
    private static final String TAG = GameEndedCmd.class.getSimpleName();

    @Override
    public void execute(INotification notification) {
        super.execute(notification);

        Logging.e(TAG, "game ended");

        // The room config proxy must be registered under "game_room_config_proxy", since the
        // result is used without a null check.
        final BingoRoomConfigProxy roomConfigProxy = (BingoRoomConfigProxy) getFacade().retrieveProxy("game_room_config_proxy");
        roomConfigProxy.removePlayingRoom();
    }
}
