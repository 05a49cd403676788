/*
 * Loader for the lobby-to-game change. It unloads lobby images and fonts, then loads the game
 * images and fonts, the game sounds and the room's external game textures, and finally sends
 * "asset_load_ready_lobby2game". GAME_DISPLAY_ALLOWED sets the ready flag, and "download_progress"
 * notifications drive the loader screen's progress bar.
 */
package com.melvizo.common.view.mediators.loader;

import com.melvizo.common.controller.screens.base.PrepareGameViewBaseCmd;
import com.melvizo.common.model.RoomConfigProxy;
import com.melvizo.common.utils.StringArrayUtil;
import com.melvizo.common.view.components.libgdx.screens.GameLoaderScreen;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;

import org.apache.commons.lang3.ArrayUtils;
import org.puremvc.java.multicore.interfaces.INotification;

public class GameScreenLoaderMediator extends AssetsLoaderMediatorBase {

    public static final String GAME_DISPLAY_ALLOWED = "game_display_allowed";
    private final static String TAG = GameScreenLoaderMediator.class.getSimpleName();
    private final static String MED = "gdx_loader_game_mediator";

    public GameScreenLoaderMediator(String mediator_name, BaseScreen view_component, PrepareGameViewBaseCmd.eScreenType type) {
        super(mediator_name, view_component, type);
    }

    @Override
    public String[] listNotificationInterests() {
        return ArrayUtils.addAll(super.listNotificationInterests(),
                new String[]{
                        GAME_DISPLAY_ALLOWED,
                        "download_progress"
                });
    }

    public GameLoaderScreen getGameLoaderScreen() {
        return (GameLoaderScreen) getViewComponent();
    }

    @Override
    public void handleNotification(INotification notification) {
        switch (notification.getName()) {
            case GAME_DISPLAY_ALLOWED:
                setReadyFlag();
                break;
            case "download_progress":
                // The body must be a Float; any other body fails the cast.
                float value = (Float) notification.getBody();
                getGameLoaderScreen().updateProgressBar(value);
                break;
        }
        super.handleNotification(notification);
    }

    @Override
    public String[] soundsToLoad() {
        return getGameSounds();
    }

    @Override
    public String[] soundsToRemove() {
        // Lobby-to-game unloads no sounds.
        return new String[]{};
    }

    /**
     * For an archived room the external textures are left to archivedAssetsToLoad, which the base
     * loads only in that case; for any other room they are appended to the game descriptor paths.
     * Without a config proxy the externals are empty, so only the game paths are returned.
     */
    @Override
    public String[] assetsToLoad() {
        RoomConfigProxy configProxy = (RoomConfigProxy) getFacade().retrieveProxy("game_room_config_proxy");
        String[] externals = (configProxy == null) ? new String[]{} : configProxy.getGameTexturesPath();
        if (configProxy != null && configProxy.getRoomConfig().isArchived()) {
            return assetsPathByDiscriber(new String[]{GAME});
        } else {
            return StringArrayUtil.concatIgnoreEmpty(assetsPathByDiscriber(new String[]{GAME}), externals);
        }
    }

    @Override
    public String[] archivedAssetsToLoad() {
        // Returns the room's external game textures, or an empty array when there is no config
        // proxy.
        RoomConfigProxy configProxy = (RoomConfigProxy) getFacade().retrieveProxy("game_room_config_proxy");
        String[] externals = (configProxy == null) ? new String[]{} : configProxy.getGameTexturesPath();
        return externals;
    }

    @Override
    public String[] assetsToRemove() {
        // Lobby images and fonts are released before the game set is loaded.
        return assetsPathByDiscriber(new String[]{LOBBY});
    }

    @Override
    public String notificationOnFinish() {
        return "asset_load_ready_lobby2game";
    }

}
