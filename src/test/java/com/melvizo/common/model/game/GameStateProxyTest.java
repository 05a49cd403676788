/*
 * Checks that the bingo back command reads the screen state from the state proxy and sends
 * leave_game_room only in the GAME state.
 */
package com.melvizo.common.model.game;

import static org.junit.Assert.assertEquals;

import com.melvizo.bingo.controller.BingoBackPressedCmd;
import com.melvizo.common.vo.state.GameStateVO;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.puremvc.java.multicore.interfaces.INotification;
import org.puremvc.java.multicore.patterns.command.SimpleCommand;
import org.puremvc.java.multicore.patterns.facade.Facade;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameStateProxyTest {

  /** Back reads the screen state: ignored before the first screen and on the splash, leaves the room in the game. */
  @Test
  public void backLeavesTheRoomOnlyInTheGame() {
    final List<String> sent = new ArrayList<String>();
    Facade facade = Facade.getInstance("GameStateProxyTest");
    GameStateProxy state = new GameStateProxy("game_state_proxy");
    facade.registerProxy(state);
    facade.registerCommand("back_pressed", new BingoBackPressedCmd());
    // A recording command stands in for the real room leave, so the test can count how often back
    // triggers it.
    facade.registerCommand("leave_game_room", new SimpleCommand() {
      @Override
      public void execute(INotification notification) {
        sent.add(notification.getName());
      }
    });

    // A new state proxy starts as UNDEFINED, before any screen has been set.
    assertEquals(GameStateVO.State.UNDEFINED, state.getState());
    facade.sendNotification("back_pressed");
    state.setState(GameStateVO.State.SPLASH);
    facade.sendNotification("back_pressed");
    // Back was pressed in both UNDEFINED and SPLASH, and neither led to a leave.
    assertEquals(0, sent.size());

    state.setState(GameStateVO.State.GAME);
    facade.sendNotification("back_pressed");
    assertEquals(1, sent.size());
  }
}
