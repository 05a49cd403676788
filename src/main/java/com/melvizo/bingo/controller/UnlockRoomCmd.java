/*
 * Recomputes which lobby rooms are locked and which room comes next to unlock, driven by the user
 * proxy's shouldUnlockTheRoom. On an unlock it records the next room's bet and name, relocks the
 * gallery from the user's highest coin total and achievement count, and picks the new next room.
 * It then sends a room dialog notification when no lobby gallery mediator is registered, or
 * rebuilds the gallery.
 */
package com.melvizo.bingo.controller;

import com.melvizo.bingo.model.BingoRoomConfigProxy;
import com.melvizo.bingo.model.BingoUserProxy;
import com.melvizo.bingo.view.mediators.BingoLobbyGalleryMediator;
import com.melvizo.bingo.vo.BingoUserVO;
import com.melvizo.common.controller.base.BaseSimpleCommand;
import com.melvizo.common.vo.LobbyGalleryItemVO;
import com.melvizo.common.vo.RoomDialogDataVO;

import java.util.ArrayList;
import java.util.ListIterator;

import org.puremvc.java.multicore.interfaces.INotification;
import org.puremvc.java.multicore.patterns.facade.Facade;

public class UnlockRoomCmd extends BaseSimpleCommand {

    private static final String CMD = "launch_room_unlocked";

    @SuppressWarnings("unused")
    private static final String TAG = UnlockRoomCmd.class.getSimpleName();

    @Override
    public void execute(INotification notification) {
        super.execute(notification);

        final Facade cmdFacade = getFacade();

        BingoUserProxy userProxy = (BingoUserProxy)cmdFacade.retrieveProxy("game_user_proxy");
        boolean shouldUnlockNextRoom = userProxy.shouldUnlockTheRoom();

        // A body of true forces a recompute when no room is unlocked (an unlock recomputes below,
        // after reading the room it unlocks). A null or false body skips it.
        if(!shouldUnlockNextRoom && notification.getBody() != null && (Boolean) notification.getBody())
            setRoomsStateStatus(cmdFacade);

        if (shouldUnlockNextRoom) {
            BingoRoomConfigProxy roomConfigProxy = (BingoRoomConfigProxy) cmdFacade.retrieveProxy("game_room_config_proxy");
            BingoUserProxy nativeUserProxy = (BingoUserProxy) cmdFacade.retrieveProxy("game_user_proxy");
            BingoUserVO vo = (BingoUserVO)nativeUserProxy.getGameUserVo();
            BingoLobbyGalleryMediator mediator = (BingoLobbyGalleryMediator) cmdFacade.retrieveMediator("lobby_main_navigation_mediator");
            // Read before the updates below, which replace the user's next room; the next room
            // must be non-null here.
            long amount = vo.getNextRoomToUnlock().getBetAmount();
            String roomName = vo.getNextRoomToUnlock().getRoomName();

            updateLockedRooms(roomConfigProxy, nativeUserProxy);
            findNextRoomToUnlock(roomConfigProxy, nativeUserProxy);

            if(mediator == null) {

                sendNotification("room_unlocked_cmd", new RoomDialogDataVO(amount, roomName));
            } else {
                roomConfigProxy.doShowAmatureRoomsButton();
                mediator.clearGalleryItems();
                BingoRoomConfigVO nextRoom = nativeUserProxy.getNextRoomToUnlock();
                // Sets the last played room to the tile just before the new next room, e.g. index
                // 4 for next room 5.
                if(nextRoom != null)
                    nativeUserProxy.setLastPlayedRoom(nextRoom.getIndex() - 1 );

                mediator.initialize(roomConfigProxy.getGalleryVo());
            }
        }
    }

    /**
     * Walks the gallery from its first item and sets the first locked room as the user's next
     * room. Each unlocked or empty item passed before it clears the next room when the highest
     * minimum bet is within the user's coins ever. If no room is locked and that condition fails,
     * the next room keeps its previous value.
     */
    public void findNextRoomToUnlock(BingoRoomConfigProxy roomConfigProxy, BingoUserProxy nativeUserProxy) {
        ListIterator<LobbyGalleryItemVO> iGalleryItems = roomConfigProxy.getGalleryVo().getArrayList().listIterator();

        while(iGalleryItems.hasNext()){
            BingoRoomConfigVO roomVo = (BingoRoomConfigVO)iGalleryItems.next().getVO();
           if(roomVo != null && roomVo.isLocked()){
                nativeUserProxy.setNextRoomToUnlock((roomVo));
                break;
            }else if(roomConfigProxy.getMaxMinBet() <= nativeUserProxy.getMaxCoinsEver()){
               nativeUserProxy.setNextRoomToUnlock(null);
           }
        }
    }

    /**
     * Updates lock state and frame graphic for every gallery item except index 0, which is never
     * changed here. A room is locked when its bet exceeds the coins ever held or the user has no
     * achievements at all. Example: with 10000 coins ever and one achievement, a 5000 room unlocks
     * and a 20000 room stays locked; with no achievements both lock.
     */
    private void updateLockedRooms(BingoRoomConfigProxy roomConfigProxy, BingoUserProxy nativeUserProxy){
        long coinsEver = nativeUserProxy.getMaxCoinsEver();
        int achievementsCounter = nativeUserProxy.getGameUserVo().getAchievements().size();
        ArrayList<LobbyGalleryItemVO> listItems = roomConfigProxy.getGalleryVo().getArrayList();
        boolean isLocked;

        for (int i = 1; i < listItems.size(); i++) {
            LobbyGalleryItemVO listItem = listItems.get(i);
            BingoRoomConfigVO roomVo = (BingoRoomConfigVO)listItem.getVO();

            if(checkIfRoomLocked(roomVo.getBetAmount(), coinsEver) || achievementsCounter == 0){
                isLocked = true;
                listItem.setRegionPath("lobby_room_frame_button_locked");
            }else {
                isLocked = false;
                listItem.setRegionPath("lobby_room_frame_button");
            }

            roomVo.setLocked(isLocked);
        }
    }

    /**
     * Same recompute as an unlock, without the dialog or gallery refresh.
     */
    private void setRoomsStateStatus(Facade facade) {
        BingoRoomConfigProxy roomConfigProxy = (BingoRoomConfigProxy) facade.retrieveProxy("game_room_config_proxy");
        BingoUserProxy userProxy = (BingoUserProxy) facade.retrieveProxy("game_user_proxy");
        updateLockedRooms(roomConfigProxy, userProxy);
        findNextRoomToUnlock(roomConfigProxy, userProxy);
    }

    private boolean checkIfRoomLocked(int roomBetAmount, long coinsEver){
        // A room stays locked while its bet amount is higher than the most coins the user ever had.
        return roomBetAmount > coinsEver;
    }
}
