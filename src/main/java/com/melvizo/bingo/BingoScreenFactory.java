/*
 * Creates Bingo's game and lobby screen mediators on top of the common screen factory.
 * createScreenMediator first stores the given screen state as a lobby state, then delegates to the
 * base method. The game and lobby case methods read that stored field and hand it to each new
 * mediator. If a case method runs before any createScreenMediator call, it passes a null state.
 */
package com.melvizo.bingo;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.melvizo.bingo.view.components.libgdx.main.BingoLobbyGdxMediator;
import com.melvizo.bingo.view.components.libgdx.screens.GameScreen;
import com.melvizo.bingo.view.mediators.GameGdxMediator;
import com.melvizo.common.ScreenFactory;
import com.melvizo.common.controller.screens.base.PrepareGameViewBaseCmd;
import com.melvizo.common.view.components.libgdx.screens.LobbyScreen;
import com.melvizo.common.view.components.libgdx.widgets.BaseStage;
import com.melvizo.common.view.mediators.base.BaseGdxScreenMediator;
import com.melvizo.common.vo.state.screen.LobbyScreenStateVO;
import com.melvizo.common.vo.state.screen.ScreenStateBaseVO;

import org.puremvc.java.multicore.patterns.facade.Facade;

public class BingoScreenFactory extends ScreenFactory {
  private static final String BACKGROUND_NAME = "lobby_background";

  private LobbyScreenStateVO lobbyScreenStateVO;

  @Override
  public BaseGdxScreenMediator createScreenMediator(PrepareGameViewBaseCmd.eScreenType type, Facade facade,
      String[] gdxMediatorNames, ScreenStateBaseVO screenState) {

    // The cast throws ClassCastException for any state that is not a LobbyScreenStateVO, even when
    // the requested type is the game screen.
    lobbyScreenStateVO = (LobbyScreenStateVO) screenState;

    return super.createScreenMediator(type, facade, gdxMediatorNames, screenState);
  }

  @Override
  protected BaseGdxScreenMediator caseGame(BaseStage stage, TextureAtlas[] atlas) {
    GameScreen gameScreen = new GameScreen(stage, atlas);
    return new GameGdxMediator("game_gdx_mediator", gameScreen, lobbyScreenStateVO);
  }

  @Override
  protected BaseGdxScreenMediator caseLobby(BaseStage stage, TextureAtlas[] atlas) {
    LobbyScreen lobbyScreen = new LobbyScreen(stage, atlas);
    return new BingoLobbyGdxMediator("lobby_screen_mediator", lobbyScreen, lobbyScreenStateVO);
  }

  @Override
  protected String getBackgroundName() {
    return BACKGROUND_NAME;
  }
}
