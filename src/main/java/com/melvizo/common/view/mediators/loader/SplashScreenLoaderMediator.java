/*
 * Loader behind the splash screen. It unloads game assets, external game textures and game sounds,
 * then loads the general and lobby images and fonts plus the general sounds. The ready flag is set
 * by the splash screen's over callback rather than by a notification, and the finish notification
 * is "asset_load_ready_splash_lobby".
 */
package com.melvizo.common.view.mediators.loader;

import com.melvizo.common.controller.screens.base.PrepareGameViewBaseCmd;
import com.melvizo.common.model.RoomConfigProxy;
import com.melvizo.common.utils.SoundsUtil;
import com.melvizo.common.utils.StringArrayUtil;
import com.melvizo.common.view.components.libgdx.screens.SplashScreen;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;

public class SplashScreenLoaderMediator extends AssetsLoaderMediatorBase {

    public interface ISplashOver {
        void onOver();
    }

    private final static String MED = "gdx_loader_splash_mediator";

    public SplashScreenLoaderMediator(String mediator_name, BaseScreen viewComponent, PrepareGameViewBaseCmd.eScreenType type) {
        super(mediator_name, viewComponent, type);
    }

    private SplashScreen getScreen() {
        return (SplashScreen) getViewComponent();
    }

    @Override
    public void onRegister() {
        super.onRegister();

        getScreen().registerCallback(new ISplashOver() {
            @Override
            public void onOver() {
                // The callback unregisters itself before raising the ready flag, so the splash end
                // is acted on once.
                getScreen().registerCallback(null);
                setReadyFlag();
            }
        });
    }

    @Override
    public void onRemove() {
        // Unregisters the splash callback before the base teardown nulls the proxies.
        getScreen().registerCallback(null);
        super.onRemove();
    }

    @Override
    public String[] soundsToLoad() {
        // General sounds come from the class named by the generalSoundsClassFullName metadata
        // entry.
        return SoundsUtil.getPaths(retrieveGeneralSoundsClassPath());
    }

    @Override
    public String[] soundsToRemove() {
        return getGameSounds();
    }

    @Override
    public String[] assetsToLoad() {
        return assetsPathByDiscriber(new String[]{GENERAL, LOBBY});
    }

    @Override
    public String[] archivedAssetsToLoad() {
        return new String[]{};
    }

    @Override
    public String[] assetsToRemove() {
        RoomConfigProxy configProxy = (RoomConfigProxy) getFacade().retrieveProxy("game_room_config_proxy");
        String[] externals = (configProxy == null) ? new String[]{} : configProxy.getGameTexturesPath();
        return StringArrayUtil.concatIgnoreEmpty(assetsPathByDiscriber(new String[]{GAME}), externals);
    }

    @Override
    public String notificationOnFinish() {
        return "asset_load_ready_splash_lobby";
    }

}
