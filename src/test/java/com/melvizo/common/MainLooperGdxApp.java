package com.melvizo.common;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

import java.lang.reflect.Proxy;
import java.util.function.BooleanSupplier;

/**
 * Test stand-in for the libGDX application as far as the controller needs it: game notifications
 * (Gdx.app.postRunnable) run on the main looper, which the test idles.
 */
public final class MainLooperGdxApp {

  private MainLooperGdxApp() {
  }

  public static void install() {
    Gdx.app = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(), new Class<?>[] {Application.class},
        (proxy, method, args) -> {
          if ("postRunnable".equals(method.getName())) {
            new Handler(Looper.getMainLooper()).post((Runnable) args[0]);
          }
          return null;
        });
  }

  /** Runs the posted game notifications until the condition holds, for at most 20 s. */
  public static void runUntil(String what, BooleanSupplier condition) throws InterruptedException {
    long end = System.currentTimeMillis() + 20000;
    while (!condition.getAsBoolean()) {
      assertTrue("not reached: " + what, System.currentTimeMillis() < end);
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
  }
}
