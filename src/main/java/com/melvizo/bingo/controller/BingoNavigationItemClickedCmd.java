/*
 * Handles a click on a lobby room tile, whose body is the room's BingoRoomConfigVO. It saves that
 * config as current, then either starts joining the room or explains why it cannot, with a
 * locked-room dialog or the billing dialog. A room the config proxy already reports as existing is
 * always joined, whatever the user's money or lock state.
 */
package com.melvizo.bingo.controller;

import com.melvizo.bingo.controller.base.BingoBaseSimpleCommand;
import com.melvizo.bingo.model.BingoGameServerProxy;
import com.melvizo.bingo.model.BingoUserProxy;
import com.melvizo.common.mixpanel.BaseMixpanelProxy;
import com.melvizo.common.mixpanel.MixpanelBillingProxy;
import com.melvizo.common.model.RoomConfigProxy;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.vo.AnalyticsVO;
import com.melvizo.common.vo.DialogVO;
import com.melvizo.common.vo.RoomDialogDataVO;

import org.puremvc.java.multicore.interfaces.INotification;
import org.puremvc.java.multicore.patterns.facade.Facade;

public class BingoNavigationItemClickedCmd extends BingoBaseSimpleCommand {

    private static final String CMD = "room_clicked";

    @SuppressWarnings("unused")
    private static final String TAG = BingoNavigationItemClickedCmd.class.getSimpleName();

    @Override
    public void execute(INotification notification) {
        super.execute(notification);

        // logging
        Logging.d(TAG, "gallery item clicked");

        // retrieving proxies and vo
        BingoRoomConfigVO vo = (BingoRoomConfigVO) notification.getBody();
        final Facade facade = getFacade();
        RoomConfigProxy roomConfigProxy = (RoomConfigProxy) facade.retrieveProxy("game_room_config_proxy");
        roomConfigProxy.saveCurrentConfig(vo);

        BingoGameServerProxy gameServerProxy = (BingoGameServerProxy) facade.retrieveProxy("game_server_proxy");
        BingoUserProxy userProxy = (BingoUserProxy) getFacade().retrieveProxy("game_user_proxy");

        Logging.i(TAG, "room exist " + roomConfigProxy.exists(vo));

        // Example: with 3000 coins available and an unlocked 5000-bet room that does not yet
        // exist, the money check fails and the final branch opens billing.
        if (!roomConfigProxy.exists(vo) && (userProxy.getCurrentAvailableMoney() < vo.getBetAmount() || vo.isLocked())) {
            // The room is locked or the user does not have enough money to join it
            if(userProxy.getGameUserVo().getAchievements().size() < 1 && vo.isLocked()){
                final DialogVO dialogVO = new DialogVO(new RoomDialogDataVO(vo.getBetAmount(), vo.getRoomName(), false));
                sendNotification("managed_dialog_room_locked", dialogVO);
            }else if (vo.isLocked()){
                final DialogVO dialogVO = new DialogVO(new RoomDialogDataVO(vo.getBetAmount(), vo.getRoomName()));
                sendNotification("managed_dialog_room_locked", dialogVO);
            }else{ //not locked but not enough money
                MixpanelBillingProxy billingProxy = (MixpanelBillingProxy) getFacade().retrieveProxy("mixpanel_billing_proxy");
                billingProxy.setTriggerAction("Enter Room");
                sendNotification("launch_billing_dialog", new AnalyticsVO.Builder().setSource("bingo_lobby_room_not_enough_money").build());
                final BaseMixpanelProxy mixpanelProxy = (BaseMixpanelProxy) getFacade().retrieveProxy("mixpanel_proxy");
                // Counts this shortfall in the end-of-session analytics data.
                mixpanelProxy.getMixpanelGlobalDataVO().getEndSessionVO().updateNotEnoughMoneyCounter();
            }
        } else {
            Logging.d(TAG, "Displaying loading game screen");
            // The loading screen is shown before the join request is sent, and the room index is
            // stored as last played after it.
            sendNotification("display_loading_game");
            sendNotification("resume_game_loader_unload_finished");
            // The join request identifies the room by its bet amount as a string, e.g. 5000
            // becomes "5000".
            gameServerProxy.requestJoinRoom(String.valueOf(vo.getBetAmount()));
            userProxy.setLastPlayedRoom(vo.getIndex());
        }

    }

}
