/*
 * Queues a launch of a newly unlocked room. The body must be a non-null Long, the bet that
 * unlocked it. That bet and a launch flag go onto the gallery data, the analytics trigger is set,
 * and the player leaves the game room. BingoGameServerJoinRoomOkCmd.atLobbyEnd picks up the queued
 * launch, clears both values and clicks the unlocked room.
 */
package com.melvizo.bingo.controller;

import com.melvizo.bingo.model.BingoRoomConfigProxy;
import com.melvizo.common.controller.base.BaseSimpleCommand;
import com.melvizo.common.mixpanel.BaseMixpanelProxy;

import org.puremvc.java.multicore.interfaces.INotification;

public class OpenRoomCmd extends BaseSimpleCommand {

    private static final String CMD = "open_room";

    @SuppressWarnings("unused")
    private static final String TAG = OpenRoomCmd.class.getSimpleName();

    @Override
    public void execute(INotification notification) {
        super.execute(notification);

        long amountToUnlock = (Long) notification.getBody();
        BingoRoomConfigProxy roomConfigProxy = (BingoRoomConfigProxy) getFacade().retrieveProxy("game_room_config_proxy");
        roomConfigProxy.getGalleryVo().setLaunchUnlockedRoom(true);
        roomConfigProxy.getGalleryVo().setUnlockedRoomMinBet(amountToUnlock);
        BaseMixpanelProxy mixpanelProxy = (BaseMixpanelProxy) getFacade().retrieveProxy("mixpanel_proxy");
        mixpanelProxy.getMixpanelGlobalDataVO().setTriggerAction("Room Unlocked Dialog");
        sendNotification("leave_game_room");
    }
}
