/*
 * Runs the common base application setup first, then starts Fabric with Crashlytics crash
 * reporting.
 */
package com.melvizo.bingo;

import com.crashlytics.android.Crashlytics;
import com.melvizo.common.CommonBaseApplication;

import io.fabric.sdk.android.Fabric;

public class BingoApplication extends CommonBaseApplication {
  @Override
  public void onCreate() {
    super.onCreate();
    Fabric.with(this, new Crashlytics());
  }
}
