package com.melvizo.common.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Screen;
import com.melvizo.bingo.BingoMainActivity;
import com.melvizo.common.CommonApplicationFacade;
import com.melvizo.common.model.GameProxy;
import com.melvizo.common.model.account.AccountProxyFactory;
import com.melvizo.common.model.game.GameStateProxy;
import com.melvizo.common.view.components.libgdx.screens.LobbyLoaderScreen;
import com.melvizo.common.view.components.libgdx.screens.LobbyScreen;
import com.melvizo.common.vo.state.GameStateVO;
import com.melvizo.robolectric.GdxFrameDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The screens follow each other through "set_screen": the splash hands over to the lobby, and
 * leaving a game shows the lobby loader. Each switch drops the old screen's mediator and records
 * the new game state.
 */
@RunWith(RobolectricTestRunner.class)
public class SetScreenCmdTest {

  @Test
  public void screensFollowTheLoaders() throws InterruptedException {
    AccountProxyFactory.clearAccountType(); // the lobby waits on its login buttons
    ActivityController<BingoMainActivity> controller = Robolectric.buildActivity(BingoMainActivity.class).setup();
    CommonApplicationFacade facade = controller.get().getFacade();
    GdxFrameDriver driver = GdxFrameDriver.start(controller.get(), 800, 480);
    GameStateProxy state = (GameStateProxy) facade.retrieveProxy("game_state_proxy");

    // The splash lasts 2 s of frames; its assets load on a thread of their own, in real time.
    for (int i = 0; i < 600 && !(screen(facade) instanceof LobbyScreen); i++) {
      driver.frame();
      Thread.sleep(10);
    }
    assertTrue(screen(facade) instanceof LobbyScreen);
    assertEquals(GameStateVO.State.LOBBY, state.getState());
    assertFalse(facade.hasMediator("gdx_loader_splash_mediator"));

    facade.sendNotification("display_loading_lobby");
    assertTrue(screen(facade) instanceof LobbyLoaderScreen);
    assertEquals(GameStateVO.State.LOBBY_LOADER, state.getState());
    assertFalse(facade.hasMediator("lobby_screen_mediator"));
    controller.pause().stop().destroy();
  }

  private static Screen screen(CommonApplicationFacade facade) {
    return ((GameProxy) facade.retrieveProxy("game_proxy")).getGdxGame().getScreen();
  }
}
