/*
 * Builds the mediator for a screen type. Each new screen view wraps the game's shared stage and
 * the texture atlases fetched by name from the asset proxy. Splash and the two loader screens are
 * built here; subclasses supply the lobby and game screens through caseLobby and caseGame, and the
 * loader background through getBackgroundName. game_proxy and asset_proxy must already be
 * registered on the facade, and an unhandled type yields null.
 */
package com.melvizo.common;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.melvizo.common.controller.screens.base.PrepareGameViewBaseCmd;
import com.melvizo.common.model.AssetsProxy;
import com.melvizo.common.model.GameProxy;
import com.melvizo.common.view.components.libgdx.GdxGame;
import com.melvizo.common.view.components.libgdx.screens.GameLoaderScreen;
import com.melvizo.common.view.components.libgdx.screens.LobbyLoaderScreen;
import com.melvizo.common.view.components.libgdx.screens.SplashScreen;
import com.melvizo.common.view.components.libgdx.widgets.BaseStage;
import com.melvizo.common.view.mediators.base.BaseGdxScreenMediator;
import com.melvizo.common.view.mediators.loader.GameScreenLoaderMediator;
import com.melvizo.common.view.mediators.loader.LobbyScreenLoaderMediator;
import com.melvizo.common.view.mediators.loader.SplashScreenLoaderMediator;
import com.melvizo.common.vo.state.screen.ScreenStateBaseVO;

import org.puremvc.java.multicore.patterns.facade.Facade;

public abstract class ScreenFactory {

    /**
     * Atlases are fetched before the switch, so they are loaded even for a type that ends up
     * returning null.
     */
    public BaseGdxScreenMediator createScreenMediator(PrepareGameViewBaseCmd.eScreenType type, Facade facade, String[] assetNames, ScreenStateBaseVO vo) {

        GameProxy gameProxy = (GameProxy) facade.retrieveProxy("game_proxy");
        GdxGame gdxGame = gameProxy.getGdxGame();

        BaseGdxScreenMediator mediator;
        BaseStage stage;

        AssetsProxy assetsProxy = (AssetsProxy) facade.retrieveProxy("asset_proxy");

        TextureAtlas[] assets = assetsProxy.getAssets(assetNames);
        stage = gdxGame.getStage();

        switch (type) {
            case SPLASH:
                SplashScreen splashScreen = new SplashScreen(stage, assets);
                // Mediator names are fixed for each type, so building the same type twice gives
                // two mediators with one name.
                mediator = new SplashScreenLoaderMediator("gdx_loader_splash_mediator", splashScreen, type);
                break;

            case LOBBY_LOADER:
                LobbyLoaderScreen lobbyLoaderScreen = new LobbyLoaderScreen(stage, getBackgroundName(), assets);
                mediator = new LobbyScreenLoaderMediator("gdx_loader_lobby_mediator", lobbyLoaderScreen, type);
                break;
            case LOBBY:
                mediator = caseLobby(stage, assets);
                break;

            case GAME_LOADER:
                GameLoaderScreen gameLoaderScreen = new GameLoaderScreen(stage, getBackgroundName(), assets);
                mediator = new GameScreenLoaderMediator("gdx_loader_game_mediator", gameLoaderScreen, type);
                break;

            case GAME:
                mediator = caseGame(stage, assets);
                break;

            default:
                mediator = null;
                break;
        }

        return mediator;
    }

    /**
     * Subclasses get the same stage and atlases as the built-in screens, and whatever they return,
     * including null, is passed back unchanged.
     */
    protected abstract BaseGdxScreenMediator caseLobby(BaseStage stage, TextureAtlas[] assets) ;
    protected abstract BaseGdxScreenMediator caseGame(BaseStage stage, TextureAtlas[] assets) ;
    /**
     * Used by both loader screens, so the lobby and game loaders share one background name.
     */
    protected abstract String getBackgroundName();

}
