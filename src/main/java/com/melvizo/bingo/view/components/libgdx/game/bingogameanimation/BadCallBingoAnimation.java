/*
 * A group holding one image of the "game_screen_bad_call" region, with its origin centred so that
 * scaling grows from the middle. showAnimation snaps the image to a fixed position at double scale
 * and nearly transparent. It then shrinks the image to normal size and fades it in over nine
 * frames while it stays in place. Last, it waits six seconds and leaves the image shown where it
 * ended.
 */
package com.melvizo.bingo.view.components.libgdx.game.bingogameanimation;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;
import static com.melvizo.common.view.components.libgdx.utils.GdxUtils.getReal;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;

public class BadCallBingoAnimation extends BaseGroup {
    /**
     * Nine frames at this rate last 9 / 24 = 0.375 seconds.
     */
    private final float frameRate = 1.0f / 24.0f; 				// #24 frames per second
    /**
     * Scales the position offsets before getReal; for example 26 becomes about 34.67 and 65
     * becomes about 86.67.
     */
    private float differentSizes = 1.3333334f;
    private Image badCallImg;

    public BadCallBingoAnimation(BaseScreen screen) {
        TextureRegion region = screen.findRegion("game_screen_bad_call");
        badCallImg = new Image(region);
        badCallImg.setOrigin(badCallImg.getWidth() / 2, badCallImg.getHeight() / 2);
        addActor(badCallImg);
    }

    public void showAnimation() {
        // Calling this again adds another action that runs alongside any still in progress on the
        // image.
        badCallImg.addAction(badCallAction());
    }

    private Action badCallAction() {
        return sequence(parallel(moveTo(getReal(26 * differentSizes), getReal(65 * differentSizes)),
                scaleTo(2.0f, 2.0f),
                alpha(0.102f)),
                parallel(scaleTo(1f, 1f, 9 * frameRate),
                        moveTo(getReal(26 * differentSizes), getReal(65 * differentSizes), 9 * frameRate),
                        alpha(1.0f, 9 * frameRate)),
                delay(6f)

        );
    }


    @Override
    public void destroy() {
        badCallImg.remove();
        badCallImg = null;
    }
}
