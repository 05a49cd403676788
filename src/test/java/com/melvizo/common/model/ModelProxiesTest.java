package com.melvizo.common.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melvizo.bingo.model.BingoUserProxy;
import com.melvizo.bingo.vo.BingoUserVO;
import com.melvizo.common.vo.GameUserVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModelProxiesTest {

  /** The selected cards' cost is locked: it still counts as the player's money but cannot be spun. */
  @Test
  public void lockedMoneyIsHeldBackUntilCleared() {
    GameUserProxy user = new BingoUserProxy("game_user_proxy");
    assertFalse(user.hasData());
    user.setData(new GameUserVO(1000, 0, 1, null, 0));
    assertTrue(user.getGameUserVo() instanceof BingoUserVO);

    user.setLockedMoney(300);
    user.setLockedMoney(400); // four cards selected instead of three
    assertEquals(1000, user.getCurrentAvailableMoney());
    assertEquals(600, user.getUnLockedMoney());

    user.setCurrentAvailableMoney(600); // the cards are bought
    user.clearLockedMoney();
    assertEquals(600, user.getUnLockedMoney());
  }

  /** Sound and music are on until turned off, and the choice outlives the proxy. */
  @Test
  public void soundSettingsAreSaved() {
    GameSettingsProxy settings = new GameSettingsProxy("game_settings_proxy");
    assertTrue(settings.isSoundEnabled());
    assertTrue(settings.isMusicEnabled());

    settings.updateSoundState(false);
    settings.updateMusicState(false);
    GameSettingsProxy next = new GameSettingsProxy("game_settings_proxy");
    assertFalse(next.isSoundEnabled());
    assertFalse(next.isMusicEnabled());
    next.updateSoundState(true); // the preferences outlive the test
    next.updateMusicState(true);
  }
}
