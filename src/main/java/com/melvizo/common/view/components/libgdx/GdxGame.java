/*
 * A libGDX Game that sets up shared tweening and a single BaseStage in create. That stage uses an
 * ExtendViewport and becomes the input processor. Each frame, render clears the screen, advances
 * all tweens, acts and draws the stage, then lets the base Game render the current screen on top.
 * resize re-centres the camera on the stage's virtual size and calls the ready listener while no
 * screen has been set. The TweenManager and size multiplier are static, so they are null until
 * create has run.
 */
package com.melvizo.common.view.components.libgdx;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidMusic;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.melvizo.common.utils.ResolutionUtil;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.components.libgdx.accessors.ActorAccessor;
import com.melvizo.common.view.components.libgdx.accessors.CashValueAccessor;
import com.melvizo.common.view.components.libgdx.accessors.FloatAccessor;
import com.melvizo.common.view.components.libgdx.accessors.FloatValue;
import com.melvizo.common.view.components.libgdx.accessors.LongAccessor;
import com.melvizo.common.view.components.libgdx.accessors.LongValue;
import com.melvizo.common.view.components.libgdx.accessors.MusicAccessor;
import com.melvizo.common.view.components.libgdx.accessors.NinePatchAccessor;
import com.melvizo.common.view.components.libgdx.screens.interfaces.GdxGameReadyListener;
import com.melvizo.common.view.components.libgdx.topbar.CashValue;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.BaseStage;

public class GdxGame extends Game {
    private static final String TAG = GdxGame.class.getSimpleName();
    /**
     * Static, so any class can reach it through getTweenManager. It is assigned only in create.
     */
    private static TweenManager tweenManager;
    private BaseStage stage;
    private static GdxUtils.eMultiplier sizeMultiplier;
    private GdxGameReadyListener gameReadyListener;


    public GdxGame(GdxGameReadyListener gameReadyListener) {
        this.gameReadyListener = gameReadyListener;
    }

    public static GdxUtils.eMultiplier getSizeMultiplier() {
        return sizeMultiplier;
    }

    public static TweenManager getTweenManager() {
        return tweenManager;
    }

    @Override
    public void create() {
        Logging.d(TAG, "Creating Game");
        // Tween finds accessors by the class of the target object, so these must be registered
        // before any tween on these types is started.
        Tween.registerAccessor(CashValue.class, new CashValueAccessor());
        Tween.registerAccessor(LongValue.class, new LongAccessor());
        Tween.registerAccessor(FloatValue.class, new FloatAccessor());
        Tween.registerAccessor(NinePatch.class, new NinePatchAccessor());
        Tween.registerAccessor(Actor.class, new ActorAccessor());
        Tween.registerAccessor(AndroidMusic.class, new MusicAccessor());
        tweenManager = new TweenManager();
        sizeMultiplier = ResolutionUtil.createSizeMultiplier();

        stage = new BaseStage();
        // ExtendViewport keeps at least the stage's virtual size visible and extends the world in
        // one direction instead of letting the image get letterboxed.
        ExtendViewport stageViewport = new ExtendViewport(stage.getVirtualWidth(), stage.getVirtualHeight(), stage.getCamera());
        stage.setViewport(stageViewport);
        Gdx.input.setInputProcessor(stage);
    }


    @Override
    public void render() {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        // The stencil buffer is cleared too, so stencil masks from the last frame do not carry
        // over.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_STENCIL_BUFFER_BIT);
        if (Logging.isEnabled()) {
            stage.initMetrics();
        }
        // Tweens advance before the stage acts, so actors are drawn with this frame's tweened
        // values.
        GdxGame.getTweenManager().update(Gdx.graphics.getDeltaTime());

        if (stage != null) {
            stage.act(Gdx.graphics.getDeltaTime());
            stage.draw();
            if (Logging.isEnabled()) {
                stage.drawMetrics();
            }
        }

        // The base Game renders the current screen here, after the stage, so the screen is drawn
        // over the stage.
        super.render();
    }


    @Override
    public void pause() {
        Logging.d(TAG, "Pausing game");
        super.pause();

    }

    @Override
    public void resume() {
        super.resume();
        Logging.d(TAG, "Resuming game");
    }

    @Override
    public void setScreen(Screen screen) {
        Logging.d(TAG, "Setting screen: " + screen.getClass().getSimpleName());
        super.setScreen(screen);


    }

    @Override
    public void dispose() {
        Logging.d(TAG, "Disposing game");
        // Kills the running tweens before the stage is disposed, so no tween goes on updating
        // disposed actors.
        tweenManager.killAll();
        stage.dispose();
        super.dispose();

    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
        Logging.d(TAG, "Resizing game to: " + width + " x " + height);

        // Centres the camera on the virtual area. For example, a virtual size of 800 x 480 puts it
        // at (400, 240).
        stage.getCamera().position.x = stage.getVirtualWidth() / 2f;
        stage.getCamera().position.y = stage.getVirtualHeight() / 2f;
        stage.getCamera().update();
        // centerCamera is false because the camera was positioned by hand just above.
        stage.getViewport().update(width, height, false);
        // This fires on every resize until a screen is set, which normally means the first resize
        // after create. The listener is expected to set a screen, which stops further calls.
        if (getScreen() == null) {
            gameReadyListener.onGameReady();
        }
    }

    public BaseStage getStage() {
        return stage;
    }
}
