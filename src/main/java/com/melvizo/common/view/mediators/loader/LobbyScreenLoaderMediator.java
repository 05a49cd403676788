/*
 * Loader for the game-to-lobby change. It unloads game images and fonts, the room's external game
 * textures and the game sounds, then loads the lobby images and fonts with no sounds or archived
 * assets. It sends "asset_load_ready_game2lobby" once LOBBY_DISPLAY_ALLOWED has set the ready flag
 * and loading is done.
 */
package com.melvizo.common.view.mediators.loader;

import com.melvizo.common.controller.screens.base.PrepareGameViewBaseCmd;
import com.melvizo.common.model.RoomConfigProxy;
import com.melvizo.common.utils.StringArrayUtil;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;

import org.apache.commons.lang3.ArrayUtils;
import org.puremvc.java.multicore.interfaces.INotification;

public class LobbyScreenLoaderMediator extends AssetsLoaderMediatorBase {

    public static final String LOBBY_DISPLAY_ALLOWED = "lobby_display_allowed";
    private final static String MED = "gdx_loader_lobby_mediator";

    public LobbyScreenLoaderMediator(String mediator_name, BaseScreen view_component, PrepareGameViewBaseCmd.eScreenType type) {
        super(mediator_name, view_component, type);
    }

    @Override
    public String[] listNotificationInterests() {
        return ArrayUtils.addAll(super.listNotificationInterests(),
                new String[]{
                        LOBBY_DISPLAY_ALLOWED
                });
    }

    @Override
    public void handleNotification(INotification notification) {
        if (LOBBY_DISPLAY_ALLOWED.equals(notification.getName())) {
            // The finish notification then follows at once if loading is done, otherwise when the
            // render tick sees it complete.
            setReadyFlag();
        }
        super.handleNotification(notification);
    }

    @Override
    public String[] soundsToLoad() {
        return new String[]{};
    }

    @Override
    public String[] soundsToRemove() {
        return getGameSounds();
    }

    @Override
    public String[] assetsToLoad() {
        return assetsPathByDiscriber(new String[]{LOBBY});
    }

    @Override
    public String[] archivedAssetsToLoad() {
        return new String[]{};
    }

    @Override
    public String[] assetsToRemove() {
        // External textures are removed whether or not the room is archived; without a config
        // proxy only the game descriptor paths are removed.
        RoomConfigProxy configProxy = (RoomConfigProxy) getFacade().retrieveProxy("game_room_config_proxy");
        String[] externals = (configProxy == null) ? new String[]{} : configProxy.getGameTexturesPath();
        return StringArrayUtil.concatIgnoreEmpty(assetsPathByDiscriber(new String[]{GAME}), externals);
    }

    @Override
    public String notificationOnFinish() {
        return "asset_load_ready_game2lobby";
    }

}
