/*
 * Shows a "round over" banner: one image starts at double size and faint, shrinks to normal while
 * fading in, holds on screen, then fades out. There is no completion callback; the owner ends it
 * with destroy.
 */
package com.melvizo.bingo.view.components.libgdx.game.bingogameanimation;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;

public class RoundOverAnimation extends BaseGroup {
    private Image raoundOverImg;

    // Duration of one frame at 24 fps
    private final float frameRate = 1.0f / 24.0f;
    private final float differentSizes = 4.0f / 3.0f;

    public RoundOverAnimation(BaseScreen baseScreen) {
        TextureRegion region = baseScreen.findRegion("game_screen_round_over");

        raoundOverImg = new Image(region);
        raoundOverImg.setOrigin(raoundOverImg.getWidth() / 2, raoundOverImg.getHeight() / 2);

        addActor(raoundOverImg);
        // The animation is queued as soon as the group is built and plays once the stage acts on
        // it; after fading out, the image stays attached at alpha 0 until destroy.
        showAnimation();
    }

    private void showAnimation() {
        raoundOverImg.addAction(raoundOverAction());
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }

    /**
     * Fades in over 9 frames, holds for 72 (3 s) and fades out over 3, for 84 frames, 3.5 s. The
     * second moveTo targets the same point as the first, so the image never moves.
     */
    private Action raoundOverAction() {
        return sequence(
                parallel(moveTo(GdxUtils.getReal(146.666667f), GdxUtils.getReal(133.33334f)), scaleTo(2.0f, 2.0f), alpha(0.102f)),
                parallel(scaleTo(1.0f, 1.0f, frameRate * 9), moveTo(GdxUtils.getReal(146.666667f), GdxUtils.getReal(133.33334f), frameRate * 9), alpha(1.0f, frameRate * 9)),
                delay(frameRate * 72),
                parallel(alpha(0.0f, frameRate * 3))
        );
    }

    @Override
    public void destroy() {
        raoundOverImg.remove();
        // Actor.clear also drops any actions and listeners still attached to the image.
        raoundOverImg.clear();
        raoundOverImg = null;
    }
}
