/*
 * Reacts to a successful room join by preparing bingo state for where the player landed. In the
 * lobby it drops the room state proxy. In a game room it copies the room's minimum bet and
 * achievement level into the game server proxy, then asks for the room state. When the lobby join
 * ends and the gallery flags a pending unlocked room, it reissues a room click for that room.
 */
package com.melvizo.bingo.controller;

import com.melvizo.bingo.model.BingoGameServerProxy;
import com.melvizo.bingo.model.BingoRoomConfigProxy;
import com.melvizo.common.controller.gameserver.messages.GameServerJoinRoomOkCmd;
import com.melvizo.common.mixpanel.BaseMixpanelProxy;

import it.gotoandplay.smartfoxclient.data.Room;

import org.puremvc.java.multicore.patterns.facade.Facade;

public class BingoGameServerJoinRoomOkCmd extends GameServerJoinRoomOkCmd {

    @SuppressWarnings("unused")
    private static final String TAG = BingoGameServerJoinRoomOkCmd.class.getSimpleName();

    @Override
    protected void atLobby() {
        final Facade cmdFacade = getFacade();
        cmdFacade.removeProxy("room_state_proxy");
    }

    @Override
    protected void atGame(Room peopleIneRoom) {
        final Facade cmdFacade = getFacade();
        final BingoGameServerProxy bingoGameServerProxy = (BingoGameServerProxy) cmdFacade.retrieveProxy("game_server_proxy");
        String minBetString = validateNumber(peopleIneRoom.getVariable("MinBet"));
        // Without a usable MinBet variable the minimum bet falls back to 50000; likewise a missing
        // Alvl gives achievement level 0.
        bingoGameServerProxy.setMinBet(minBetString != null ? Long.parseLong(minBetString) : 50000);
        String achievementLevelString = validateNumber(peopleIneRoom.getVariable("Alvl"));
        bingoGameServerProxy.setAchievementLevel(achievementLevelString != null ? Integer.parseInt(achievementLevelString) : 0);
        bingoGameServerProxy.requestRoomState();
    }

    @Override
    protected void atLobbyEnd() {
        super.atLobbyEnd();

        BingoRoomConfigProxy configProxy = (BingoRoomConfigProxy) getFacade().retrieveProxy("game_room_config_proxy");
        if (configProxy.getGalleryVo().doLaunchUnlockedRoom()){
            BingoRoomConfigVO roomVo = configProxy.getUnlockedRoom();
            // The flag is reset and the min bet set to -1 before sending, so a later lobby end
            // does not launch the room again.
            configProxy.getGalleryVo().setLaunchUnlockedRoom(false);
            configProxy.getGalleryVo().setUnlockedRoomMinBet(-1);
            BaseMixpanelProxy mixpanelProxy = (BaseMixpanelProxy) getFacade().retrieveProxy("mixpanel_proxy");
            mixpanelProxy.getMixpanelGlobalDataVO().setTriggerAction("Room Unlocked Dialog");
            sendNotification("room_clicked", roomVo);
        }

    }
}
