/*
 * Plays a one-shot experience effect in which three copies of one star image rise and fade on
 * staggered paths. The constructor adds the stars, setInterestingEvent stores the listener and the
 * group to report, and startAnimation gives each star its own sequence. The star3 sequence ends by
 * notifying the listener.
 */
package com.melvizo.bingo.view.components.libgdx.game.bingogameanimation;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.melvizo.bingo.view.components.libgdx.game.bingogame.BingoNumbers;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;

public class ExpireanceAnimation extends BaseGroup {

    private Image star1;
    private Image star2;
    private Image star3;

    /**
     * Finishes on its first act call by returning true and reports baseGroup to the listener.
     */
    private Action animationEnded;

    // Duration of one frame at 24 fps
    private final float frameRate = 1.0f / 24.0f;
    private BingoNumbers.AnimationEvent animationEvent;
    private BaseGroup baseGroup;
    private final float differentSizes = 1.0f;

    public ExpireanceAnimation(BaseScreen baseScreen) {
        // Notifies the listener once the last sequence has finished
        animationEnded = new Action() {
            @Override
            public boolean act(float delta) {
                animationEvent.animationEvent(baseGroup);
                return true;
            }
        };

        // No origin is set, so scaling pivots on each star's bottom-left corner, the libGDX
        // default, and the stars grow up and to the right of their positions.
        TextureRegion region = baseScreen.findRegion("star_xp_animation");

        star1 = new Image(region);
        star2 = new Image(region);
        star3 = new Image(region);

        addActor(star1);
        addActor(star2);
        addActor(star3);
    }

    /**
     * Must run before star3's sequence ends, because animationEnded uses animationEvent with no
     * null check.
     */
    public void setInterestingEvent(BingoNumbers.AnimationEvent animationEvent, BaseGroup baseGroup) {
        this.baseGroup = baseGroup;
        this.animationEvent = animationEvent;
    }


    public void startAnimation() {
        star1.addAction(getStar1Action());
        star2.addAction(getStar2Action());
        star3.addAction(getStar3Action());
    }

    /**
     * star1 snaps invisible to (30, -1) and fades to 0.461 over 5 frames without moving. It then
     * rises to y 35 at full alpha over 4 frames and to y 73 while fading out over 6. The trailing
     * 8-frame delay pads the sequence to 5+4+6+8 = 23 frames.
     */
    private Action getStar1Action() {
        return sequence(parallel(moveTo(GdxUtils.getReal(30), GdxUtils.getReal(-1)), scaleTo(0.382f, 0.703f), alpha(0.0f)),
                alpha(0.461f, frameRate * 5f),
                parallel(scaleTo(0.65f, 0.65f, frameRate * 4), moveTo(GdxUtils.getReal(30), GdxUtils.getReal(35), frameRate * 4), alpha(1.0f, frameRate * 4)),
                parallel(scaleTo(0.86f, 0.72f, frameRate * 6), moveTo(GdxUtils.getReal(30), GdxUtils.getReal(73), frameRate * 6), alpha(0.0f, frameRate * 6)),
                delay(frameRate * 8)
        );
    }

    /**
     * Takes 5+12+1+4+1 = 23 frames, the same as the other two stars; its last move slides the
     * already transparent star sideways.
     */
    private Action getStar2Action() {
        return sequence(
                parallel(moveTo(GdxUtils.getReal(16), GdxUtils.getReal(7)), scaleTo(0.216f, 0.397f), alpha(0.461f)),
                parallel(scaleTo(0.8f, 0.8f, frameRate * 5), moveTo(GdxUtils.getReal(16), GdxUtils.getReal(36), frameRate * 5), alpha(1.0f, frameRate * 5)),
                parallel(scaleTo(1.14f, 0.96f, frameRate * 12), moveTo(GdxUtils.getReal(15), GdxUtils.getReal(106), frameRate * 12), alpha(0.0f, frameRate * 12)),
                delay(frameRate),
                moveTo(GdxUtils.getReal(23), GdxUtils.getReal(106), frameRate * 4),
                delay(frameRate)
        );
    }

    /**
     * Takes 6+6+10+1 = 23 frames, about 0.96 s, before animationEnded runs. Because all three
     * sequences last 23 frames, the listener fires when the whole effect has played out.
     */
    private Action getStar3Action() {
        return sequence(
                parallel(moveTo(GdxUtils.getReal(17), GdxUtils.getReal(13)), scaleTo(0.116f, 0.144f), alpha(0.0f)),
                parallel(scaleTo(0.21f, 0.14f, frameRate * 6), moveTo(GdxUtils.getReal(10), GdxUtils.getReal(21), frameRate * 6), alpha(0.5f, frameRate * 6)),
                parallel(scaleTo(0.5f, 0.5f, frameRate * 6), moveTo(GdxUtils.getReal(9), GdxUtils.getReal(45), frameRate * 6), alpha(1.0f, frameRate * 6)),
                parallel(scaleTo(0.7f, 0.6f, frameRate * 10), moveTo(GdxUtils.getReal(9), GdxUtils.getReal(86), frameRate * 10), alpha(0.0f, frameRate * 10)),
                delay(frameRate),
                animationEnded
        );
    }


    @Override
    public void destroy() {
        star1.remove();
        star1 = null;
        star2.remove();
        star2 = null;
        star3.remove();
        star3 = null;
    }
}
