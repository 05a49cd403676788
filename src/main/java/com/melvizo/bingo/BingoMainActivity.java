/*
 * Bingo's main activity: initialization touches the Open Graph util and registers the Bingo
 * startup command under the name "game_specific_startup". Restart handling is supplied by a
 * BingoRestartResolver.
 */
package com.melvizo.bingo;

import com.melvizo.bingo.controller.startup.BingoStartupCmd;
import com.melvizo.bingo.utils.BingoOpenGraphUtil;
import com.melvizo.common.BaseMainActivity;
import com.melvizo.common.RestartResolver;

public class BingoMainActivity extends BaseMainActivity {
  private static final String TAG = "BingoMainActivity";

  @Override
  public void initialization() {
    BingoOpenGraphUtil.touch();

    getFacade().registerCommand("game_specific_startup", new BingoStartupCmd());
  }

  @Override
  public RestartResolver createRestartResolver() {
    return new BingoRestartResolver();
  }

}
