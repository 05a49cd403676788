/*
 * Extends the lobby gallery settings with three mutable options: whether to show the amateur
 * button, whether to launch an unlocked room, and that room's minimum bet.
 */
package com.melvizo.bingo.vo;

import com.melvizo.common.vo.LobbyGalleryVO;

public class BingoLobbyGalleryVO extends LobbyGalleryVO {

    private boolean doShowAmateurButton  = false;
    private boolean launchUnlockedRoom = false;
    /**
     * -1 until the setter supplies a value; the setter accepts any value.
     */
    private long unlockedRoomMinBet = -1;

    public boolean doShowAmateurButton() {
        return doShowAmateurButton;
    }

    public void setDoShowAmateurButton(boolean doShowAmateurButton) {
        this.doShowAmateurButton = doShowAmateurButton;
    }

    public boolean doLaunchUnlockedRoom() {
        return launchUnlockedRoom;
    }
    
    public void setLaunchUnlockedRoom(boolean launchUnlockedRoom) {
        this.launchUnlockedRoom = launchUnlockedRoom;
    }

    public long getUnlockedRoomMinBet() {
        return unlockedRoomMinBet;
    }

    public void setUnlockedRoomMinBet(long unlockedRoomMinBet) {
        this.unlockedRoomMinBet = unlockedRoomMinBet;
    }
}
