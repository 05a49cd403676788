/*
 * Plays a short one-shot bonus effect made of three coin images and three "blin" images that all
 * share two texture regions looked up from the screen. The constructor builds and lays out the
 * actors, setInterestingEvent stores the listener and the group to report, and startAnimation
 * attaches one timed sequence to each actor so all six run at once. The end of the blin3 sequence
 * calls the listener with the stored group. The expected call order is constructor, then
 * setInterestingEvent, then startAnimation, and destroy last.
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

public class BonusAnimation extends BaseGroup {

    private Image coin1;
    private Image coin2;
    private Image coin3;

    private Image blin1;
    private Image blin2;
    private Image blin3;

    /**
     * One shared Action instance: its act returns true on its first call, so it finishes at once
     * and does nothing beyond reporting baseGroup to the listener.
     */
    private Action animationEnded;

    private BingoNumbers.AnimationEvent animationEvent;
    // Duration of one frame at 24 fps
    private final float frameRate = 1 / 24.0f;
    /**
     * Group handed back to the listener when the effect ends; it is only stored here and never
     * added as a child.
     */
    private BaseGroup baseGroup;

    public BonusAnimation(BaseScreen baseScreen) {
        // Notifies the listener once the last sequence has finished
        animationEnded = new Action() {
            @Override
            public boolean act(float delta) {
                animationEvent.animationEvent(baseGroup);
                return true;
            }
        };

        TextureRegion coinRegion = baseScreen.findRegion("bonus_coin");
        TextureRegion blinRegion = baseScreen.findRegion("bonus_blin");

        coin1 = new Image(coinRegion);
        coin2 = new Image(coinRegion);
        coin3 = new Image(coinRegion);

        blin1 = new Image(blinRegion);
        blin2 = new Image(blinRegion);
        blin3 = new Image(blinRegion);

        // Centring the origins makes scaleTo and rotateTo pivot around each image's middle instead
        // of its bottom-left corner; an Image built from a region already has that region's size,
        // so the halves are valid here.
        blin1.setOrigin(blin1.getWidth() / 2, blin1.getHeight() / 2);
        blin2.setOrigin(blin2.getWidth() / 2, blin2.getHeight() / 2);
        blin3.setOrigin(blin3.getWidth() / 2, blin3.getHeight() / 2);

        coin1.setOrigin(coin1.getWidth() / 2, coin1.getHeight() / 2);
        coin2.setOrigin(coin2.getWidth() / 2, coin2.getHeight() / 2);
        coin3.setOrigin(coin3.getWidth() / 2, coin3.getHeight() / 2);

        // Only the coins get a starting layout, because each blin sequence snaps its image to its
        // start values in its first, zero-length step.
        coin1.setPosition(GdxUtils.getReal(19), GdxUtils.getReal(8));
        coin1.setScale(0.8f, 0.8f);
        coin2.setPosition(GdxUtils.getReal(-4), GdxUtils.getReal(11));
        coin2.setScale(0.8f, 0.8f);
        coin2.setRotation(15);
        coin3.setPosition(GdxUtils.getReal(-3), GdxUtils.getReal(-7));
        coin3.setScale(0.8f, 0.8f);
        coin3.setRotation(18);

        // Children draw in the order they are added, so the blin images appear over the coins.
        addActor(coin1);
        addActor(coin2);
        addActor(coin3);
        addActor(blin1);
        addActor(blin2);
        addActor(blin3);
    }

    /**
     * Must be called before the blin3 sequence reaches its end, since animationEnded calls
     * animationEvent with no null check.
     */
    public void setInterestingEvent(BingoNumbers.AnimationEvent animationEvent, BaseGroup baseGroup) {
        this.baseGroup = baseGroup;
        this.animationEvent = animationEvent;
    }

    public void startAnimation() {
        coin1.addAction(getCoin1Action());
        coin2.addAction(getCoin2Action());
        coin3.addAction(getCoin3Action());
        blin1.addAction(getBlin1Action());
        blin2.addAction(getBlin2Action());
        blin3.addAction(getBlin3Action());
    }

    /**
     * The first parallel has no durations, so it applies at once: blin1 starts invisible at 12%
     * scale, grows to full size and fades in over 4 frames, dips to 0.73 for one frame, regrows
     * over 2, then shrinks and fades out over 6, giving 4+1+2+6 = 13 frames.
     */
    private Action getBlin1Action() {
        return sequence(parallel(moveTo(GdxUtils.getReal(16), GdxUtils.getReal(7)), scaleTo(0.12f, 0.12f), alpha(0.0f)),
                parallel(scaleTo(1f, 1f, frameRate * 4), moveTo(GdxUtils.getReal(13), GdxUtils.getReal(19), frameRate * 4), rotateTo(98, frameRate * 4), alpha(1.0f, frameRate * 4)),
                parallel(scaleTo(0.73f, 0.73f, frameRate), rotateTo(110, frameRate), moveTo(GdxUtils.getReal(20), GdxUtils.getReal(22), frameRate)),
                parallel(scaleTo(1f, 1f, frameRate * 2), rotateTo(140, frameRate * 2), moveTo(GdxUtils.getReal(20), GdxUtils.getReal(28), frameRate * 2)),
                parallel(scaleTo(0.49f, 0.49f, frameRate * 6), rotateTo(160, frameRate * 6), moveTo(GdxUtils.getReal(17), GdxUtils.getReal(54), frameRate * 6), alpha(0.0f, frameRate * 6))
        );
    }

    private Action getBlin2Action() {
        return sequence(
                parallel(moveTo(0, GdxUtils.getReal(15)), scaleTo(0.489f, 0.489f), rotateTo(-6)),
                delay(frameRate),
                parallel(scaleTo(0.71f, 0.71f, frameRate * 4), rotateTo(-52, frameRate * 4), moveTo(GdxUtils.getReal(-1), GdxUtils.getReal(38), frameRate * 4)),
                parallel(scaleTo(0.33f, 0.33f, frameRate * 7), rotateTo(-68, frameRate * 7), moveTo(GdxUtils.getReal(4), GdxUtils.getReal(61), frameRate * 7), alpha(0.0f, frameRate * 7))
        );
    }

    /**
     * blin3 takes 3+3+2 = 8 frames, about 0.33 s, before animationEnded runs, so the listener
     * fires while the other sequences are still playing; coin1 runs longest at 16 frames.
     */
    private Action getBlin3Action() {
        return sequence(
                parallel(moveTo(GdxUtils.getReal(1), 0), scaleTo(0.72f, 0.72f), rotateTo(8)),
                parallel(scaleTo(1f, 1f, frameRate * 3), rotateTo(40, frameRate * 3), moveTo(GdxUtils.getReal(-2), GdxUtils.getReal(0), frameRate * 3)),
                parallel(scaleTo(1.02f, 1.02f, frameRate * 3), rotateTo(56, frameRate * 3), moveTo(GdxUtils.getReal(-2), GdxUtils.getReal(0), frameRate * 3)),
                parallel(scaleTo(0.53f, 0.53f, frameRate * 2), rotateTo(-5, frameRate * 2), moveTo(GdxUtils.getReal(-5), GdxUtils.getReal(18), frameRate * 2), alpha(0.0f, frameRate * 2)),
                animationEnded
        );
    }

    /**
     * coin1 waits 3 frames (0.125 s), rises to y 27 over 3 frames and y 33 over 1, then climbs to
     * y 79 while fading over 9, for 16 frames, about 0.67 s.
     */
    private Action getCoin1Action() {
        return sequence(
                delay(frameRate * 3),
                parallel(scaleTo(0.95f, 0.95f, frameRate * 3), moveTo(GdxUtils.getReal(17), GdxUtils.getReal(27), frameRate * 3)),
                parallel(scaleTo(1f, 1f, frameRate), moveTo(GdxUtils.getReal(17), GdxUtils.getReal(33), frameRate)),
                parallel(scaleTo(0.52f, 0.7f, frameRate * 9), moveTo(GdxUtils.getReal(23), GdxUtils.getReal(79), frameRate * 9), alpha(0.0f, frameRate * 9))
        );
    }

    /**
     * The unequal x and y targets in the last step make each coin narrower than it is tall while
     * it rises and fades.
     */
    private Action getCoin2Action() {
        return sequence(
                delay(frameRate),
                parallel(scaleTo(1f, 1f, frameRate * 4), moveTo(GdxUtils.getReal(-7), GdxUtils.getReal(41), frameRate * 4)),
                parallel(scaleTo(0.43f, 0.7f, frameRate * 8), moveTo(GdxUtils.getReal(2), GdxUtils.getReal(87), frameRate * 8), alpha(0.0f, frameRate * 8))
        );
    }

    private Action getCoin3Action() {
        return sequence(
                delay(frameRate * 6),
                parallel(scaleTo(0.56f, 0.7f, frameRate * 6), moveTo(GdxUtils.getReal(0), GdxUtils.getReal(59), frameRate * 6), alpha(0.0f, frameRate * 6))
        );
    }

    /**
     * Detaches each image from this group and nulls its field, so startAnimation must not be
     * called afterwards.
     */
    @Override
    public void destroy() {
        coin1.remove();
        coin1 = null;
        coin2.remove();
        coin2 = null;
        coin3.remove();
        coin3 = null;

        blin1.remove();
        blin1 = null;
        blin2.remove();
        blin2 = null;
        blin3.remove();
        blin3 = null;
    }
}
