/*
 * Builds the bingo lobby's room gallery from the room-config proxy's list and picks the page to
 * focus. It uses the user's last played room or, if there is none, the last room the user can
 * afford. When the gallery VO allows it, the first three rooms are folded into a single "show
 * amateur rooms" item at the front. Clicking that item restores them and rebuilds the scroller
 * from the same list. Room clicks are reported through the Mixpanel proxies and then forwarded as
 * a notification.
 */
package com.melvizo.bingo.view.mediators;

import com.melvizo.bingo.model.BingoRoomConfigProxy;
import com.melvizo.bingo.model.BingoUserProxy;
import com.melvizo.bingo.view.components.libgdx.main.BingoGallery;
import com.melvizo.bingo.vo.BingoLobbyGalleryVO;
import com.melvizo.common.mixpanel.BaseMixpanelProxy;
import com.melvizo.common.mixpanel.MixpanelBillingProxy;
import com.melvizo.common.mixpanel.MixpanelGlobalDataVO;
import com.melvizo.common.mixpanel.MixpanelPropertyVO;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.interfaces.IDestroyableView;
import com.melvizo.common.view.interfaces.ILobbyGallery;
import com.melvizo.common.view.mediators.lobby.main.LobbyGalleryGdxMediator;
import com.melvizo.common.vo.LobbyGalleryItemVO;
import com.melvizo.common.vo.LobbyGalleryVO;
import com.melvizo.common.vo.base.GameRoomConfigVO;

import java.util.ArrayList;

public class BingoLobbyGalleryMediator extends LobbyGalleryGdxMediator {

    public static final String MED_NAME = "lobby_main_navigation_mediator";
    private static final String TAG = BingoLobbyGalleryMediator.class.getSimpleName();

    @Override
    protected BingoGallery getGallery() {
        return (BingoGallery) getViewComponent();
    }

    public BingoLobbyGalleryMediator(String name, IDestroyableView gallery) {
        super(name, gallery);
    }

    @Override
    public void onRegister() {

        super.onRegister();
        Logging.d(TAG , "onRegister");

        BingoRoomConfigProxy configProxy = (BingoRoomConfigProxy) getFacade().retrieveProxy("game_room_config_proxy");

        configProxy.doShowAmatureRoomsButton();
        LobbyGalleryVO galleryArrayList = configProxy.getGalleryVo();

        initialize(galleryArrayList);
    }

    /**
     * First time initializing lobby
     * @param galleryVos gallery vo holding the room items
     */
    @Override
    public void initialize(LobbyGalleryVO galleryVos) {
        BingoUserProxy userProxy = (BingoUserProxy) getFacade().retrieveProxy("game_user_proxy");

        // The cast assumes the config proxy supplies a BingoLobbyGalleryVO; any other
        // LobbyGalleryVO subtype throws ClassCastException here.
        BingoLobbyGalleryVO galleryArrayList = (BingoLobbyGalleryVO) galleryVos;

        // Works on a copy, so inserting and removing items leaves the VO's own list untouched; the
        // click listener below keeps changing this same copy.
        ArrayList<LobbyGalleryItemVO> listItems = new ArrayList<>(galleryVos.getArrayList());

        int roomIndexToFocus = userProxy.getLastPlayedRoom();
        int extraIndex = 0;

        boolean hasNotEnoughMoneyForbessRoom = false;

        // -1 means no room has been played yet, so focus falls to the last affordable room, and
        // extraIndex pulls that result back by one.
        if(roomIndexToFocus == -1){
            roomIndexToFocus = getFocusRoomByMaxMoney(userProxy, listItems);
            extraIndex = -1;
            hasNotEnoughMoneyForbessRoom = true;
        }

        // A focus index of 3 or below turns the amateur button off, so the first rooms stay listed
        // individually.
        if(roomIndexToFocus <= 3) {
            galleryArrayList.setDoShowAmateurButton(false);
        }
        // Folding three rooms into one button shortens the front of the list by two, so focus
        // drops by 3 and then gains 1 for a last played room or 0 for a computed one; for example,
        // last played room 6 becomes page 4, while computed room 6 becomes page 3.
        if(galleryArrayList.doShowAmateurButton()){
            if(hasNotEnoughMoneyForbessRoom) extraIndex = 0; else extraIndex = 1;
            hideAmatureRooms(listItems);
            roomIndexToFocus -= 3;
            roomIndexToFocus += extraIndex;
        }else{
            roomIndexToFocus += extraIndex;
        }

        getGallery().initGalleryScroller(listItems);

        getGallery().setGalleryRoomClickListener(new ILobbyGallery() {

            @Override
            public void onClick(GameRoomConfigVO vo) {

                if (vo != null) {

                    MixpanelBillingProxy mixpanelBillingProxy = (MixpanelBillingProxy) getFacade().retrieveProxy("mixpanel_billing_proxy");
                    mixpanelBillingProxy.setTriggerAction("Room Logo");

                    BaseMixpanelProxy mixpanelProxy = (BaseMixpanelProxy) getFacade().retrieveProxy("mixpanel_proxy");
                    MixpanelGlobalDataVO mixpanelGlobalVO = mixpanelProxy.getMixpanelGlobalDataVO();
                    mixpanelGlobalVO.setTriggerAction("Room Logo");
                    mixpanelGlobalVO.setThemeSelected("Bingo");
                    sendNotification("mixpanel_track_event", new MixpanelPropertyVO(BaseMixpanelProxy.EventName.Theme_Selected));

                    sendNotification(itemClickNotificationName(), vo);
                } else {
                    // the "show amateur rooms" item was clicked
                    galleryArrayList.setDoShowAmateurButton(false);

                    // The old pages are cleared before rebuilding from the restored list, and the
                    // view then jumps to page 0, where the amateur rooms sit again.
                    getGallery().clearScrollPane();
                    showAmateurRooms(listItems);
                    getGallery().initGalleryScroller(listItems);
                    getGallery().setCurrentPage(0);
                }
            }
        });

        getGallery().setCurrentPage(roomIndexToFocus);
    }


    /**
     * Walks the rooms in list order, skipping items without a VO such as the amateur button, and
     * stops at the first room whose isShouldBeSelected rejects the user's money. It returns the
     * index of the last room accepted before that point. If no room is accepted it returns 1, and
     * a negative room index is also replaced by 1.
     */
    private int getFocusRoomByMaxMoney(BingoUserProxy userProxy, ArrayList<LobbyGalleryItemVO> roomVOs) {
        long userMoney = userProxy.getCurrentAvailableMoney();

        int indexToFocus = 1;
        int firstIndex   = 1;
        for(int i=0; i< roomVOs.size(); i++){
            LobbyGalleryItemVO g = roomVOs.get(i);
            if( g.getVO() != null ) {
                if(g.getVO().isShouldBeSelected(userMoney)){
                    indexToFocus = g.getVO().getIndex();
                }else{
                    return indexToFocus;
                }
            }
        }

        if(indexToFocus<0) indexToFocus = firstIndex;

        return indexToFocus;
    }

    /**
     * Requires that hideAmatureRooms has already run on this list, so index 0 holds the button
     * item and amatureRooms holds the three saved rooms, which go back in their original order.
     */
    public void showAmateurRooms(ArrayList<LobbyGalleryItemVO> arrayList) {
        arrayList.remove(0);
        arrayList.addAll(0, amatureRooms);
    }

    /**
     * Filled by hideAmatureRooms and read by showAmateurRooms; stays null until rooms have been
     * hidden once.
     */
    private ArrayList<LobbyGalleryItemVO> amatureRooms;
    private static final int AMATURE_ROOMS_AMOUNT = 3;

    /**
     * Inserting the button at the front shifts the original first three rooms to positions 1 to 3.
     * They are saved, then removed from the highest position down so each removal leaves the lower
     * positions valid. The list needs at least three rooms, or get throws
     * IndexOutOfBoundsException.
     */
    private void hideAmatureRooms(ArrayList<LobbyGalleryItemVO> arrayList) {
        arrayList.add(0, new LobbyGalleryItemVO("lobby_show_amateur_rooms_button", -1));
        amatureRooms = new ArrayList<LobbyGalleryItemVO>();
        amatureRooms.add(arrayList.get(AMATURE_ROOMS_AMOUNT - 2));
        amatureRooms.add(arrayList.get(AMATURE_ROOMS_AMOUNT - 1));
        amatureRooms.add(arrayList.get(AMATURE_ROOMS_AMOUNT));
        arrayList.remove(AMATURE_ROOMS_AMOUNT);
        arrayList.remove(AMATURE_ROOMS_AMOUNT - 1);
        arrayList.remove(AMATURE_ROOMS_AMOUNT - 2);
    }

    public void clearGalleryItems() {
        getGallery().clearScrollPane();
    }

    @Override
    protected String itemClickNotificationName() {
        return "room_clicked";
    }
}
