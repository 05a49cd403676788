/*
 * Describes one bingo room tile: its bet amount, number colour, summary type, name, VIP flag and a
 * mutable lock flag. A null colour or summary type defaults to BLUE or NONE. The shorter
 * constructor leaves the name null and VIP false.
 */
package com.melvizo.bingo.controller;

import com.melvizo.common.vo.base.GameRoomConfigVO;

public class BingoRoomConfigVO extends GameRoomConfigVO {

    private static final int BET_FACTOR = 5;

    @SuppressWarnings("unused")
    private static final String TAG = BingoRoomConfigVO.class.getSimpleName();

    public enum eSummaryType {

        NONE(), BLUE(), GREEN();

    }

    public enum eBingoNumberColor {

        BLUE(), GREEN();

    }

    // game attributes
    private final int betAmount;
    private final eBingoNumberColor roomType;
    private final eSummaryType summaryType;
    /**
     * Starts unlocked; UnlockRoomCmd sets it from the user's coins and achievements.
     */
    private boolean isLocked = false;
    private String roomName;
    private boolean isVIPRoom;

    public BingoRoomConfigVO(int index, int betAmount, eBingoNumberColor roomType, String thumbRegionPath, eSummaryType summaryType) {
        super(index, false, thumbRegionPath);

        this.betAmount = betAmount;
        this.roomType = roomType == null ? eBingoNumberColor.BLUE : roomType;
        this.summaryType = summaryType == null ? eSummaryType.NONE : summaryType;
    }

    public BingoRoomConfigVO(int index, int betAmount, eBingoNumberColor roomType, String thumbRegionPath, eSummaryType summaryType, String roomName, boolean isVIPRoom) {
        this(index, betAmount, roomType, thumbRegionPath, summaryType);
        this.roomName = roomName;
        this.isVIPRoom = isVIPRoom;
    }

    public int getBetAmount() {
        return betAmount;
    }

    public eBingoNumberColor getBingoNumberColor() {
        return roomType;
    }

    public eSummaryType getSummaryType() {
        return summaryType;
    }

    /**
     * A room qualifies once the coins ever held reach its bet: 5000 against 5000 gives true,
     * against 4999 false.
     */
    @Override
    public boolean isShouldBeSelected(long coinsEver) {
        return betAmount <= coinsEver;
    }

    public boolean isLocked() {
        return isLocked;
    }

    /**
     * The argument is stored as is, so passing true locks the room.
     */
    public void setLocked(boolean hasEnoughtMoney) {
        this.isLocked = hasEnoughtMoney;
    }

    public String getRoomName(){
        return roomName;
    }

    public boolean isVIPRoom() {
        return isVIPRoom;
    }
}
