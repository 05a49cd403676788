/*
 * Sets the allowed pause time to 5 * 60 * 1000 = 300000.
 */
package com.melvizo.bingo;

import com.melvizo.common.RestartResolver;

public class BingoRestartResolver extends RestartResolver {
  @Override
  public int getAllowedPauseTime() {
    return 5 * 60 * 1000;
  }
}
