/*
 * Plays a trophy win effect. The trophy pulses up and back, four sparkles fade and scale in at
 * staggered times then fade out, and a sunburst spins and fades. When the sunburst finishes,
 * everything is reset to its hidden start state and the listener is given the trophy id. The
 * sunburst and sparkles are centred on their own origins and placed from the trophy's current
 * position when this is built, so the trophy must already be positioned. This class never adds
 * them as children and only exposes them through getters.
 */
package com.melvizo.bingo.view.components.libgdx.trophy;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;

public class TrophyWinAnimation extends BaseGroup {

    private static final String TAG = TrophyWinAnimation.class.getSimpleName();

    /**
     * Timings are in seconds. FRAME_RATE is one 24 fps frame, so the sparkle delays of 6, 12, 18
     * and 26 frames are 0.25 s, 0.5 s, 0.75 s and about 1.08 s.
     */
    private static final float SPARKLE_DURATION_OUT = 5f / 12;
    private static final float SPARKLE_DURATION_IN = 8f / 12;
    private static final float FRAME_RATE = 1f / 24;

    private Shelf.IAnimationFinishedListener iAnimationFinishedListener;

    private Image trophy;
    private String trophyNameId;

    private Image spin;
    private Image sparkle1;
    private Image sparkle2;
    private Image sparkle3;
    private Image sparkle4;


    /**
     * Sets up everything but starts nothing. The actions begin only when playAnimation is called.
     */
    public TrophyWinAnimation(BaseScreen baseScreen, String trophyNameId, Image trophy, Shelf.IAnimationFinishedListener iAnimationFinishedListener) {
        this.trophy = trophy;
        this.trophyNameId = trophyNameId;
        this.iAnimationFinishedListener = iAnimationFinishedListener;
        setActorsOrigin(this.trophy);
        initSparkles(baseScreen);
    }

    /**
     * A centred origin makes scaleTo and rotateTo act around the middle of each image rather than
     * its bottom-left corner.
     */
    private void setActorsOrigin(Image actor) {
        actor.setOrigin(actor.getWidth() / 2 , actor.getHeight()  /2);
    }

    private Action getSparkleAction1() {
        return sequence(
                delay(FRAME_RATE * 6),
                parallel(alpha(1, SPARKLE_DURATION_IN), scaleTo(1.2f ,1.2f,SPARKLE_DURATION_IN)),
                parallel(alpha(0, SPARKLE_DURATION_OUT), scaleTo(0.6f ,0.6f,SPARKLE_DURATION_OUT))
        );
    }

    /**
     * The instant rotateTo(45) matches the angle resetActions gives this sparkle, so it keeps its
     * tilt before fading in.
     */
    private Action getSparkleAction2() {
        return sequence(
                delay(FRAME_RATE * 18),
                rotateTo(45),
                parallel(alpha(1, SPARKLE_DURATION_IN), scaleTo(1.2f ,1.2f,SPARKLE_DURATION_IN)),
                parallel(alpha(0, SPARKLE_DURATION_OUT), scaleTo(0.6f ,0.6f,SPARKLE_DURATION_OUT))
        );
    }

    private Action getSparkleAction3() {
        return sequence(
                delay(FRAME_RATE * 12),
                parallel(alpha(1, SPARKLE_DURATION_IN), scaleTo(0.7f ,0.7f,SPARKLE_DURATION_IN), rotateTo(-35, SPARKLE_DURATION_IN)),
                parallel(alpha(0, SPARKLE_DURATION_OUT), scaleTo(0.4f ,0.4f,SPARKLE_DURATION_OUT))
        );
    }

    private Action getSparkleAction4() {
        return sequence(
                delay(26 * FRAME_RATE),
                parallel(alpha(1, SPARKLE_DURATION_IN), scaleTo(1.2f ,1.2f,SPARKLE_DURATION_IN), rotateTo(-35, SPARKLE_DURATION_IN)),
                parallel(alpha(0, SPARKLE_DURATION_OUT), scaleTo(0.6f ,0.6f,SPARKLE_DURATION_OUT))
        );
    }

    private Action getTrophyAction() {
        return sequence(
                scaleTo(1.3f, 1.3f, 0.5f),
                scaleTo(1.0f, 1.0f, 0.5f)
        );
    }

    /**
     * An Action that returns true completes on its first act. Placed at the end of the spin
     * sequence, it runs once, right after the final fade.
     */
    private Action actionCompletedListener() {
        return new Action() {
            @Override
            public boolean act(float delta) {
                // Everything is reset before the listener is told, so the images are hidden again
                // by the time the callback runs.
                resetActions();
                iAnimationFinishedListener.animationFinished(trophyNameId);
                return true;
            }
        };
    }

    /**
     * The spin is the longest sequence at 0.25 + 3/24 + 28/24 + 32/24 ≈ 2.875 s. The last sparkle
     * ends by about 1.08 + 0.67 + 0.42 ≈ 2.17 s and the trophy pulse after 1 s, so the completion
     * hook placed here fires after every other effect. In a parallel step the step ends when its
     * longest action ends, so the sunburst fades in within 0.25 s but keeps turning for the full
     * 28/24 s.
     */
    private Action getSpinAction() {
        return sequence(
                delay(0.25f),
                parallel(rotateTo(-20, 3f / 24), alpha(0, 3f / 24)),
                parallel(rotateTo(-240, 28f / 24), alpha(1, 6f / 24)),
                parallel(rotateTo(-480, 32f / 24), alpha(0, 32f / 24)),
                actionCompletedListener()
        );
    }

    private void initSparkles(BaseScreen baseScreen) {
        TextureRegion imgSparkle = new TextureRegion(baseScreen.findRegion("sparkle"));

        spin = new Image(baseScreen.findRegion("sunburst_full"));
        sparkle1 = new Image(imgSparkle);
        sparkle2 = new Image(imgSparkle);
        sparkle3 = new Image(imgSparkle);
        sparkle4 = new Image(imgSparkle);

        setActorsOrigin(spin);
        setActorsOrigin(sparkle1);
        setActorsOrigin(sparkle2);
        setActorsOrigin(sparkle3);
        setActorsOrigin(sparkle4);

        // The sunburst is centred on the trophy's centre and dropped 3 scaled pixels. The sparkle
        // offsets below are measured from the trophy's bottom-left corner.
        float posXSpin = (this.trophy.getX() + this.trophy.getWidth() / 2) - spin.getWidth()/2;
        float posYSpin = (this.trophy.getY() + this.trophy.getHeight() / 2) - spin.getHeight()/2 - GdxUtils.getReal(3);
        spin.setPosition(posXSpin, posYSpin);

        sparkle1.setPosition(this.trophy.getX() - GdxUtils.getReal(17), this.trophy.getY() + GdxUtils.getReal(38));
        sparkle2.setPosition(this.trophy.getX() - GdxUtils.getReal(4), this.trophy.getY() + GdxUtils.getReal(8));
        sparkle3.setPosition(this.trophy.getX() + GdxUtils.getReal(22), this.trophy.getY() + GdxUtils.getReal(35));
        sparkle4.setPosition(this.trophy.getX() + GdxUtils.getReal(22), this.trophy.getY() + GdxUtils.getReal(15));

        // Called here so every image starts invisible at its rest scale and angle before any
        // animation runs.
        resetActions();
    }

    /**
     * Each call adds fresh actions alongside any still queued on these images.
     */
    public void playAnimation() {
        trophy.addAction(getTrophyAction());
        sparkle1.addAction(getSparkleAction1());
        sparkle2.addAction(getSparkleAction2());
        sparkle3.addAction(getSparkleAction3());
        sparkle4.addAction(getSparkleAction4());
        spin.addAction(getSpinAction());
    }

    @Override
    public void destroy() {
        iAnimationFinishedListener = null;
        clear();
        trophy = null;
        spin = null;
        sparkle1 = null;
        sparkle2 = null;
        sparkle3 = null;
        sparkle4 = null;
    }

    public Image getSparkle1() {
        return sparkle1;
    }

    public Image getSparkle2() {
        return sparkle2;
    }

    public Image getSparkle3() {
        return sparkle3;
    }

    public Image getSparkle4() {
        return sparkle4;
    }

    public Image getSpin() {
        return spin;
    }

    /**
     * The actions here have no duration, so they take effect on the images' next act. The angles
     * and scales are the ones each sparkle's action sequence starts from.
     */
    private void resetActions(){
        spin.addAction(parallel(alpha(0), rotateTo(0)));
        sparkle1.addAction(parallel(alpha(0), scaleTo(0.6f ,0.6f), rotateTo(15)));
        sparkle2.addAction(parallel(alpha(0), scaleTo(0.6f ,0.6f), rotateTo(45)));
        sparkle3.addAction(parallel(alpha(0), scaleTo(0.4f ,0.4f), rotateTo(0)));
        sparkle4.addAction(parallel(alpha(0), scaleTo(0.6f ,0.6f), rotateTo(0)));
    }
}
