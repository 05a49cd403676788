/*
 * Passes a fixed GCM sender ID string to the common base service.
 */
package com.melvizo.bingo;

import com.melvizo.common.GCMIntentService;

public class BingoGcmIntentService extends GCMIntentService {

  public BingoGcmIntentService() {
    super("YOUR_GCM_SENDER_ID");
  }
}
