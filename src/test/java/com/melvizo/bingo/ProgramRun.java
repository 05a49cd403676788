package com.melvizo.bingo;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.melvizo.common.CommonApplicationFacade;
import com.melvizo.common.CommonBaseApplication;
import com.melvizo.common.model.GameProxy;
import com.melvizo.common.view.components.libgdx.GdxGame;
import com.melvizo.common.view.components.libgdx.lobby.Connecting;
import com.melvizo.common.view.components.libgdx.lobby.LobbyMain;
import com.melvizo.robolectric.GdxFrameDriver;

import backend.GameServerBackend;
import backend.HttpBackend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.puremvc.java.multicore.interfaces.INotification;
import org.puremvc.java.multicore.patterns.mediator.Mediator;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The program as it runs (tests only): the stand-in servers, BingoMainActivity launched under
 * Robolectric and its frames driven about in real time, so that the servers' answers come in between
 * them. Used by the Launcher and by the job tests.
 */
public final class ProgramRun {

    public final HttpBackend http;
    public final GameServerBackend gameServer;
    public final BingoMainActivity activity;
    public final ActivityController<BingoMainActivity> controller;
    public final GdxFrameDriver driver;
    public final GdxGame game;
    private final List<String> notifications = Collections.synchronizedList(new ArrayList<String>());

    private ProgramRun(HttpBackend http, GameServerBackend gameServer, Intent intent) {
        this.http = http;
        this.gameServer = gameServer;
        // A fresh install: the application keeps its preferences in a static field, which would
        // otherwise carry the last test's saved account into this run.
        CommonBaseApplication.commonPrefs = RuntimeEnvironment.getApplication().getSharedPreferences("commmon_prefs", Context.MODE_PRIVATE);
        controller = Robolectric.buildActivity(BingoMainActivity.class, intent).setup();
        activity = controller.get();
        driver = GdxFrameDriver.start(activity, 800, 480);
        game = ((GameProxy) facade().retrieveProxy("game_proxy")).getGdxGame();
    }

    /**
     * Starts the servers with the given data files (null for the defaults) and the program.
     */
    public static ProgramRun start(String scenario, String httpData) throws Exception {
        return start(scenario, httpData, null);
    }

    /**
     * The same, the activity launched with the given intent (null for the launcher's).
     */
    public static ProgramRun start(String scenario, String httpData, Intent intent) throws Exception {
        HttpBackend http = HttpBackend.start(httpData == null ? HttpBackend.DEFAULT_DATA : httpData);
        GameServerBackend gameServer = null;
        try {
            gameServer = GameServerBackend.start(scenario == null ? GameServerBackend.DEFAULT_SCENARIO : scenario);
            return new ProgramRun(http, gameServer, intent);
        } catch (Exception | Error e) {
            if (gameServer != null) {
                gameServer.stop();
            }
            http.stop();
            throw e;
        }
    }

    /**
     * Closes the program (the activity finishes: libGDX disposes its game and timers, and the
     * activity frees its core for the next run) and the servers.
     */
    public void stop() {
        try {
            activity.finish();
            controller.pause().stop().destroy();
        } finally {
            gameServer.stop();
            http.stop();
        }
    }

    public CommonApplicationFacade facade() {
        return activity.getFacade();
    }

    /**
     * One frame, then a real 1/60 s for the servers and the worker threads.
     */
    public void frame() {
        driver.frame();
        try {
            Thread.sleep(Math.round(GdxFrameDriver.FRAME_SECONDS * 1000));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public void frames(int count) {
        for (int i = 0; i < count; i++) {
            frame();
        }
    }

    /**
     * Runs frames until the condition holds; fails after maxFrames.
     */
    public void until(String what, int maxFrames, Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < maxFrames; i++) {
            if (condition.call()) {
                return;
            }
            frame();
        }
        throw new AssertionError("not reached in " + maxFrames + " frames: " + what);
    }

    /**
     * From the start to the main lobby, logging in with the given button ("facebook" or "google")
     * when the connecting screen offers them.
     */
    public void toLobby(String login) throws Exception {
        until("login buttons", 600, () -> find(Connecting.LoginButtons.class) != null);
        Connecting.LoginButtons buttons = find(Connecting.LoginButtons.class);
        tap("google".equals(login) ? buttons.getGoogle() : buttons.getFacebook());
        until("main lobby", 900, () -> find(LobbyMain.class) != null);
    }

    public void tap(Actor actor) {
        driver.tap(actor);
    }

    /**
     * Records the names of the given notifications from now on (see seen()).
     */
    public void record(final String... names) {
        facade().registerMediator(new Mediator("program_run_recorder_" + names[0], null) {
            @Override
            public String[] listNotificationInterests() {
                return names;
            }

            @Override
            public void handleNotification(INotification notification) {
                notifications.add(notification.getName());
            }
        });
    }

    public List<String> seen() {
        return new ArrayList<String>(notifications);
    }

    /**
     * The first visible actor of the given type on the stage, or null.
     */
    public <T extends Actor> T find(Class<T> type) {
        return find(game.getStage().getRoot(), type);
    }

    public static <T extends Actor> T find(Actor actor, Class<T> type) {
        if (!actor.isVisible()) {
            return null;
        }
        if (type.isInstance(actor)) {
            return type.cast(actor);
        }
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) {
                T found = find(child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The dialog on screen, or null.
     */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /**
     * The texts a view shows, in order.
     */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<String>();
        collectTexts(view, texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
