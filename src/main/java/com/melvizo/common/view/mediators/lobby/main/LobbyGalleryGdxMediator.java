/*
 * Base for mediators that fill a Gallery view with room items and forward a clicked room's config
 * as a notification named by the subclass. It opens on the furthest room the user's money
 * qualifies for in a leading run of rooms. Subclasses call initialize with a LobbyGalleryVO;
 * nothing here calls it. onRemove clears the click listener.
 */
package com.melvizo.common.view.mediators.lobby.main;

import com.melvizo.common.model.GameUserProxy;
import com.melvizo.common.utils.Formatter;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.components.libgdx.gallery.Gallery;
import com.melvizo.common.view.interfaces.IDestroyableView;
import com.melvizo.common.view.interfaces.ILobbyGallery;
import com.melvizo.common.view.mediators.base.CommonBaseGdxMediator;
import com.melvizo.common.vo.LobbyGalleryItemVO;
import com.melvizo.common.vo.LobbyGalleryVO;
import com.melvizo.common.vo.base.GameRoomConfigVO;

import java.util.ArrayList;

public abstract class  LobbyGalleryGdxMediator extends CommonBaseGdxMediator {

    private static final String TAG = LobbyGalleryGdxMediator.class.getSimpleName();

    private static final String MED = "lobby_main_navigation_mediator";


    public LobbyGalleryGdxMediator(String name, IDestroyableView viewComponent) {
        super(name, viewComponent);
    }

    protected Gallery getGallery() {
        return (Gallery) getViewComponent();
    }

    @Override
    public void onRegister() {
        super.onRegister();
    }

    /**
     * Fills the scroller, installs the click forwarder, then picks the starting page from the same
     * item list.
     */
    protected void initialize(LobbyGalleryVO vo) {
        ArrayList<LobbyGalleryItemVO> items = vo.getArrayList();
        getGallery().initGalleryScroller(items);
        getGallery().setGalleryRoomClickListener(new ILobbyGallery() {
            @Override
            public void onClick(GameRoomConfigVO vo) {
                // Clicks on items without a room config send nothing.
                if(vo != null) {
                    sendNotification(itemClickNotificationName(), vo);
                }
            }
        });
        initScrollPane(items);
    }

    /**
     * Walks the items in order: items without a VO are skipped, each item that accepts the money
     * sets current to its index, and the first one that rejects it ends the walk. For example,
     * with accept, accept, reject, accept, the page is the second item's index. If none accepts,
     * the page is 0.
     */
    protected void initScrollPane(ArrayList<LobbyGalleryItemVO> items) {
        GameUserProxy userProxy = (GameUserProxy) getFacade().retrieveProxy("game_user_proxy");
        // The balance is converted by Formatter.getPresentationMoney before isShouldBeSelected
        // compares it.
        long money = Formatter.getPresentationMoney(userProxy.getCurrentAvailableMoney());
        int current = 0;
        for(LobbyGalleryItemVO item : items) {
            if(item.getVO() == null) {
                continue;
            }
            if(item.getVO().isShouldBeSelected(money)) {
                current = item.getVO().getIndex();
            } else {
                break;
            }
        }
        getGallery().setCurrentPage(current);
    }

    @Override
    public void onRemove() {
        Logging.d(TAG, "onRemove");
        getGallery().setGalleryRoomClickListener(null);
        super.onRemove();
    }

    protected abstract String itemClickNotificationName();

}
