package com.melvizo.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.melvizo.common.model.GameProxy;
import com.melvizo.common.view.components.libgdx.GdxGame;
import com.melvizo.common.view.components.libgdx.screens.interfaces.GdxGameReadyListener;

import org.puremvc.java.multicore.patterns.facade.Facade;

/**
 * The game's only Activity: hosts the libGDX game and hands every Activity callback to the
 * CommonApplicationFacade. A pause longer than the RestartResolver allows restarts the Activity.
 */
public abstract class BaseMainActivity extends AndroidApplication implements GdxGameReadyListener {

    private static final String FACADE_KEY = "melvizo_facade";
    private static final String RESTARTED_KEY = "restarted";

    private CommonApplicationFacade facade;
    private RestartResolver restartResolver;
    private boolean gameReady = false;

    /**
     * Registers the game's own startup, before the common startup runs.
     */
    public abstract void initialization();

    public abstract RestartResolver createRestartResolver();

    public CommonApplicationFacade getFacade() {
        return facade;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        facade = CommonApplicationFacade.getInstance(FACADE_KEY);
        initialization();
        restartResolver = createRestartResolver();

        // Gdx.app is set here; game notifications sent before it are dropped.
        GdxGame gdxGame = new GdxGame(this);
        initialize(gdxGame, new AndroidApplicationConfiguration());
        facade.registerProxy(new GameProxy("game_proxy", gdxGame));

        CommonApplicationFacade.eLaunchSource source = getIntent().getBooleanExtra(RESTARTED_KEY, false)
                ? CommonApplicationFacade.eLaunchSource.RESTARTED : CommonApplicationFacade.eLaunchSource.CREATED;
        facade.onCreateAndPrepareToDisplay(this, savedInstanceState, source);
    }

    @Override
    public void onGameReady() {
        // GdxGame calls this on every resize until a screen is set.
        if (!gameReady) {
            gameReady = true;
            facade.sendNotification("display_splash_view");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        facade.onBecomeVisible(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (restartResolver.onResume()) {
            restart();
            return;
        }
        facade.onBeginInteraction(this);
    }

    @Override
    protected void onPause() {
        facade.onPauseInteraction(this);
        restartResolver.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        facade.onBecomeInvisible(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        boolean shouldRestart = facade.onDestroy(this);
        // A later Activity in the same process starts from a fresh core, not from this one's
        // mediators.
        Facade.removeCore(FACADE_KEY);
        super.onDestroy();
        if (shouldRestart) {
            startActivity(new Intent(this, getClass()).putExtra(RESTARTED_KEY, true));
        }
    }

    private void restart() {
        facade.setRestartEnabled(true);
        facade.callForRestart();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        facade.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        facade.onSaveInstanceState(outState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        facade.onNewIntent(intent);
    }

    @Override
    public void onBackPressed() {
        // The game decides what Back does, so the Activity is not finished here.
        facade.onBackPressed();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            facade.onMenuPressed();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}
