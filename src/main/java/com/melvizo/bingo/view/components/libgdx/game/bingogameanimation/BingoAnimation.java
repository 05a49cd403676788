/*
 * Builds a layered win celebration out of image actors and plays it once with scene2d actions. The
 * constructor loads each region from the screen, hides most actors, centres some origins and
 * stacks everything in draw order. showAnimation then gives each actor its own action timeline,
 * and all of them start on the same stage tick. Their relative timing therefore comes only from
 * delays and durations counted in 24 fps frames. The animationPlaying flag is the only state read
 * from outside: showAnimation sets it, and the burst timeline, the longest at 99 frames, clears it
 * when it ends. destroy detaches and drops every actor, so showAnimation must not be called after
 * it.
 */
package com.melvizo.bingo.view.components.libgdx.game.bingogameanimation;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.melvizo.common.view.components.libgdx.lobby.Spinner;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

/**
 * Group whose children are the animation's actors; every moveTo target is passed through
 * GdxUtils.getReal and places a child in this group's coordinates.
 */
public class BingoAnimation extends BaseGroup {

    /**
     * Every duration below is a whole count of these frames; for example, frameRate * 20f is
     * 20/24, about 0.83 s.
     */
    private final float frameRate = 0.041666668f; // one frame at 24 fps
    /**
     * Nearly every layout offset is written as n * 10f * differentSizes before GdxUtils.getReal,
     * so n = -6 gives -6 * 10 * 4/3 = -80; changing this factor rescales almost the whole layout
     * at once.
     */
    private final float differentSizes = 4f / 3f;

    /**
     * Starts false, so isAnimationPlaying reports false before the first showAnimation.
     */
    private boolean animationPlaying = false;
    /**
     * All five shades share one region; each becomes visible, at 0.301 alpha, only once its ball
     * has bounced.
     */
    private Image bShade, iShade, nShade, gShade, oShade;
    private Image bBall, iBall, nBall, gBall, oBall;
    private Image banner;
    private Spinner spinner;
    /**
     * star01 and star02 get a horizontal stretch, while star03 and star04 get a scale pop.
     */
    private Image star01, star02, star03, star04;

    // appended at the end of the burst sequence to mark the animation as finished
    private Action stopAnimation = new Action() {

        @Override
        public boolean act(float delta) {
            // Writes the outer field from inside the anonymous action; this is how the end of the
            // burst sequence reaches isAnimationPlaying.
            animationPlaying = false;
            // Returning true tells the enclosing sequence that this step is done on the tick it is
            // reached. The same instance is appended by every burstAction call.
            return true;
        }

    };

    /**
     * Each Image takes its size from its region, and the origin arithmetic below relies on that
     * size.
     */
    public BingoAnimation(BaseScreen screen) {

        TextureRegion shadow = screen.findRegion("shade");
        bShade = new Image(shadow);
        iShade = new Image(shadow);
        nShade = new Image(shadow);
        gShade = new Image(shadow);
        oShade = new Image(shadow);
        bBall = new Image(screen.findRegion("ballB"));
        iBall = new Image(screen.findRegion("ballI"));
        nBall = new Image(screen.findRegion("ballN"));
        gBall = new Image(screen.findRegion("ballG"));
        oBall = new Image(screen.findRegion("ballO"));
        // The banner is never hidden and never faded; its only action positions it.
        banner = new Image(screen.findRegion("baner"));
        spinner = new Spinner(screen.findRegion("Burst_single"));
        star01 = new Image(screen.findRegion("win_star01"));
        star02 = new Image(screen.findRegion("win_star02"));
        star03 = new Image(screen.findRegion("win_star03"));
        star04 = new Image(screen.findRegion("win_star04"));

        // These actors start at alpha 0 so nothing shows before its timeline fades it in. bBall is
        // left opaque here, and its action never changes alpha.
        bShade.getColor().a = 0;
        iShade.getColor().a = 0;
        nShade.getColor().a = 0;
        gShade.getColor().a = 0;
        oShade.getColor().a = 0;
        iBall.getColor().a = 0;
        nBall.getColor().a = 0;
        gBall.getColor().a = 0;
        oBall.getColor().a = 0;
        star01.getColor().a = 0;
        star02.getColor().a = 0;
        star03.getColor().a = 0;
        star04.getColor().a = 0;
        spinner.getColor().a = 0;

        // Centred origins make scaleTo and the rotations act around the image middle, so the
        // squash and stretch keeps each ball centred instead of anchored at its lower-left corner.
        bShade.setOrigin(bShade.getWidth() / 2f, bShade.getHeight() / 2f);
        iShade.setOrigin(iShade.getWidth() / 2f, iShade.getHeight() / 2f);
        nShade.setOrigin(nShade.getWidth() / 2f, nShade.getHeight() / 2f);
        gShade.setOrigin(gShade.getWidth() / 2f, gShade.getHeight() / 2f);
        oShade.setOrigin(oShade.getWidth() / 2f, oShade.getHeight() / 2f);
        bBall.setOrigin(bBall.getWidth() / 2f, bBall.getHeight() / 2f);
        iBall.setOrigin(iBall.getWidth() / 2f, iBall.getHeight() / 2f);
        nBall.setOrigin(nBall.getWidth() / 2f, nBall.getHeight() / 2f);
        gBall.setOrigin(gBall.getWidth() / 2f, gBall.getHeight() / 2f);
        oBall.setOrigin(oBall.getWidth() / 2f, oBall.getHeight() / 2f);
        // Only star01 and star04 are centred. star02 and star03 keep the Actor default origin of
        // (0,0), so the scaling in their actions pivots on their lower-left corner.
        star01.setOrigin(star01.getWidth() / 2f, star01.getHeight() / 2f);
        star04.setOrigin(star04.getWidth() / 2f, star04.getHeight() / 2f);

        // Children draw in insertion order. The spinner sits behind the stars and the stars behind
        // the banner, and each ball is drawn after, and so over, its own shade.
        addActor(spinner);
        addActor(star01);
        addActor(star02);
        addActor(star03);
        addActor(star04);
        addActor(banner);
        addActor(bShade);
        addActor(iShade);
        addActor(nShade);
        addActor(gShade);
        addActor(oShade);
        addActor(bBall);
        addActor(iBall);
        addActor(nBall);
        addActor(gBall);
        addActor(oBall);

    }

    /**
     * Only adds actions; the group must be on a stage that acts for anything to move and for the
     * flag to clear.
     */
    public void showAnimation() {
        // Set before anything is queued; it returns to false only when the spinner's sequence
        // reaches stopAnimation, 99 frames later.
        animationPlaying = true;
        banner.addAction(bannerAction());
        bShade.addAction(bShadeAction());
        iShade.addAction(iShadeAction());
        nShade.addAction(nShadeAction());
        gShade.addAction(gShadeAction());
        oShade.addAction(oShadeAction());
        bBall.addAction(bBallAction());
        iBall.addAction(iBallAction());
        nBall.addAction(nBallAction());
        gBall.addAction(gBallAction());
        oBall.addAction(oBallAction());
        // star01 takes leftStarAction, star02 rightStarAction, star03 leftStarsAction and star04
        // rightStarsAction.
        star01.addAction(leftStarAction());
        star02.addAction(rightStarAction());
        star03.addAction(leftStarsAction());
        star04.addAction(rightStarsAction());
        // The burst is the last timeline to end. Its 99 frames outlast the longest star track (28
        // frames) and every ball track (at most 14), so the flag clears after everything else has
        // settled.
        spinner.addAction(burstAction());
    }

    /**
     * A single instant moveTo wrapped in sequence and parallel. It only places the banner at (-8,
     * -0.5) layout units, which is (-106.7, -6.7) before getReal, with no motion or fade.
     */
    private Action bannerAction() {
        return sequence(parallel(
                moveTo(GdxUtils.getReal(-8f * 10f * differentSizes), GdxUtils.getReal(-0.5f * 10f * differentSizes))
        ));
    }

    /**
     * Snaps to (0, 1.5) units at scale 0 and alpha 0, then waits 20 frames and shows instantly. It
     * grows to full size over 5, spins to -300 degrees over 50 and fades out over 24 before
     * stopAnimation runs. The steps run one after another: 20 + 5 + 50 + 24 = 99 frames, about 4.1
     * s.
     */
    private Action burstAction() {
        return sequence(parallel(
                moveTo(GdxUtils.getReal(0 * 10f), GdxUtils.getReal(1.5f * 10f * differentSizes)),
                scaleTo(0, 0),
                alpha(0)
        ),
                delay(frameRate * 20f),
                alpha(1, 0),
                scaleTo(1, 1, frameRate * 5f),
                rotateTo(-300, frameRate * 50f),
                alpha(0, frameRate * 24f),
                stopAnimation
        );
    }

    /**
     * star03 is hidden at (-4, 2.5). After 18 frames it appears at scale 0.64 at (-3.1, 1.7), then
     * overshoots to 1.4 while moving to (-3.9, 2.5) over 4 frames. It eases back to scale 1 over
     * 5, for 27 frames in all. No step fades it out, so it stays visible afterwards.
     */
    private Action leftStarsAction() {
        return sequence(parallel(
                moveTo(GdxUtils.getReal(-4f * 10f * differentSizes), GdxUtils.getReal(2.5f * 10f * differentSizes)),
                alpha(0)
        ),
                delay(frameRate * 18f),
                parallel(
                        scaleTo(0.64f, 0.64f, 0f),
                        moveTo(GdxUtils.getReal(-3.1f * 10f * differentSizes), GdxUtils.getReal(1.7f * 10f * differentSizes), 0f),
                        alpha(1, 0)
                ),
                parallel(
                        scaleTo(1.4f, 1.4f, frameRate * 4f),
                        moveTo(GdxUtils.getReal(-3.9f * 10f * differentSizes), GdxUtils.getReal(2.5f * 10f * differentSizes), frameRate * 4f)
                ),
                parallel(
                        scaleTo(1, 1, frameRate * 5f)
                )
        );
    }

    /**
     * star04 is placed hidden at (0.6, 2.2). After 20 frames it appears at scale 0.5, turned to
     * -150 degrees. Over 4 frames it grows to 1.4 while turning to -70, then settles at scale 1
     * and 0 degrees over 4 more, 28 frames in all. Its centred origin keeps the spin in place.
     */
    private Action rightStarsAction() {
        return sequence(parallel(
                moveTo(GdxUtils.getReal(0.6f * 10f * differentSizes), GdxUtils.getReal(2.2f * 10f * differentSizes)),
                alpha(0)
        ),
                delay(frameRate * 20f),
                parallel(
                        scaleTo(0.5f, 0.5f, 0f),
                        rotateTo(-150f, 0f),
                        alpha(1, 0)
                ),
                parallel(
                        scaleTo(1.4f, 1.4f, frameRate * 4f),
                        rotateTo(-70f, frameRate * 4)
                ),
                parallel(
                        scaleTo(1f, 1f, frameRate * 4f),
                        rotateTo(0f, frameRate * 4f)
                )
        );
    }

    /**
     * Only the x scale changes; y stays 1. After 12 frames star01 appears squeezed to 0.32 width
     * at x -6.3, shoots out to 1.25 width at x -8.6 over 4 frames, then returns to width 1 at its
     * rest x of -8 over 4. It whips past its rest point and springs back, 20 frames in all.
     */
    private Action leftStarAction() {
        return sequence(parallel(
                moveTo(GdxUtils.getReal(-8f * 10f * differentSizes), GdxUtils.getReal(0.5f * 10f * differentSizes)),
                alpha(0)
        ),
                delay(frameRate * 12f),
                parallel(
                        scaleTo(0.32f, 1f, 0f),
                        moveTo(GdxUtils.getReal(-6.3f * 10f * differentSizes), GdxUtils.getReal(0.5f * 10f * differentSizes), 0f),
                        alpha(1, 0)
                ),
                parallel(
                        scaleTo(1.25f, 1f, frameRate * 4f),
                        moveTo(GdxUtils.getReal(-8.6f * 10f * differentSizes), GdxUtils.getReal(0.5f * 10f * differentSizes), frameRate * 4f)
                ),
                parallel(
                        scaleTo(1, 1, frameRate * 4f),
                        moveTo(GdxUtils.getReal(-8f * 10f * differentSizes), GdxUtils.getReal(0.5f * 10f * differentSizes), frameRate * 4f)
                )
        );
    }

    /**
     * Mirror of the left star, with a rest x of 4.2. At frame 15 it appears at 0.26 width at x
     * 2.3, overshoots to 1.19 at x 4.7, then returns to 1 at 4.2, 23 frames in all. With the
     * default corner origin, its stretch grows rightward from its left edge.
     */
    private Action rightStarAction() {
        return sequence(parallel(
                moveTo(GdxUtils.getReal(4.2f * 10f * differentSizes), GdxUtils.getReal(0.3f * 10f * differentSizes)),
                scaleTo(1, 1),
                alpha(0)
        ),
                delay(frameRate * 15f),
                parallel(
                        scaleTo(0.26f, 1f, 0f),
                        moveTo(GdxUtils.getReal(2.3f * 10f * differentSizes), GdxUtils.getReal(0.3f * 10f * differentSizes), 0f),
                        alpha(1, 0)
                ),
                parallel(
                        scaleTo(1.19f, 1f, frameRate * 4f),
                        moveTo(GdxUtils.getReal(4.7f * 10f * differentSizes), GdxUtils.getReal(0.3f * 10f * differentSizes), frameRate * 4f)
                ),
                parallel(
                        scaleTo(1, 1, frameRate * 4f),
                        moveTo(GdxUtils.getReal(4.2f * 10f * differentSizes), GdxUtils.getReal(0.3f * 10f * differentSizes), frameRate * 4f)
                )
        );
    }

    /**
     * All five shades follow this pattern. Each stays hidden until its ball finishes its second
     * descent, then appears at 0.301 alpha, squashed to about 77% height and slightly offset, and
     * springs back to full size at rest over 2 frames. bBall lands the second time at 3 + 2 + 3 =
     * 8 frames, which matches delay(frameRate * 8f).
     */
    private Action bShadeAction() {
        return sequence(parallel(
                moveTo(GdxUtils.getReal(-6f * 10f * differentSizes), GdxUtils.getReal(0.2f * 10f * differentSizes)),
                alpha(0)
        ),
                delay(frameRate * 8f),
                parallel(
                        scaleTo(1, 0.77f, 0),
                        moveTo(GdxUtils.getReal(-6.2f * 10f * differentSizes), GdxUtils.getReal(-0.2f * 10f * differentSizes), 0),
                        alpha(0.301f, 0)
                ),
                parallel(
                        scaleTo(1, 1, frameRate * 2f),
                        moveTo(GdxUtils.getReal(-6f * 10f * differentSizes), GdxUtils.getReal(0.2f * 10f * differentSizes), frameRate * 2f)
                )
        );
    }

    /**
     * All five balls follow this pattern. bBall starts high at y 12.3 units and falls in 3 frames
     * while squashing to 65% height. It hops to y 1.6 over 2 frames, narrowed and tilted, drops
     * over 3 frames squashed to 83%, then settles at scale 1 over 2, 10 frames in all. rotateBy
     * adds 15 degrees to the 0 reached in the step before, and the next rotateTo(0) removes it.
     */
    private Action bBallAction() {
        return sequence(parallel(
                moveTo(GdxUtils.getReal(-6.1f * 10f * differentSizes), GdxUtils.getReal(12.3f * 10f * differentSizes)),
                scaleTo(1, 1),
                rotateTo(1.25f)
        ),
                parallel(
                        scaleTo(1, 0.65f, frameRate * 3f),
                        rotateTo(0f, frameRate * 3f),
                        moveTo(GdxUtils.getReal(-6.1f * 10f * differentSizes), GdxUtils.getReal(-0.1f * 10f * differentSizes), frameRate * 3f)

                ),
                parallel(
                        scaleTo(0.86f, 1f, frameRate * 2f),
                        Actions.rotateBy(15f, frameRate * 2f),
                        moveTo(GdxUtils.getReal(-6.6f * 10f * differentSizes), GdxUtils.getReal(1.6f * 10f * differentSizes), frameRate * 2f)
                ),
                parallel(
                        scaleTo(1, 0.83f, frameRate * 3f),
                        rotateTo(0f, frameRate * 3f),
                        moveTo(GdxUtils.getReal(-6.3f * 10f * differentSizes), GdxUtils.getReal(0.1f * 10f * differentSizes), frameRate * 3f)
                ),
                parallel(
                        scaleTo(1, 1, frameRate * 2f),
                        moveTo(GdxUtils.getReal(-6.1f * 10f * differentSizes), GdxUtils.getReal(0.4f * 10f * differentSizes), frameRate * 2f)
                )
        );
    }

    /**
     * Delay of 10 frames: iBall ends its second descent after 1 + 1 + 3 + 2 + 3 = 10 frames.
     */
    private Action iShadeAction() {
        return sequence(parallel(
                moveTo(GdxUtils.getReal(-3.5f * 10f * differentSizes), GdxUtils.getReal(0.3f * 10f * differentSizes)),
                alpha(0)
        ),
                delay(frameRate * 10f),
                parallel(
                        scaleTo(1, 0.78f, 0),
                        moveTo(GdxUtils.getReal(-3.5f * 10f * differentSizes), GdxUtils.getReal(0f), 0),
                        alpha(0.301f, 0)
                ),
                parallel(
                        scaleTo(1, 1, frameRate * 2f),
                        moveTo(GdxUtils.getReal(-3.5f * 10f * differentSizes), GdxUtils.getReal(0.3f * 10f * differentSizes), frameRate * 2f)
                )
        );
    }

    /**
     * Starts invisible at x 6.6 and jumps to x -3.6 in 1 frame. The next 1-frame step repeats the
     * same scale and position targets, so it only adds the fade-in. The ball then falls and
     * bounces with a -15 degree tilt, the opposite way to bBall, for 12 frames in all.
     */
    private Action iBallAction() {
        return sequence(parallel(
                moveTo(GdxUtils.getReal(6.6f * 10f * differentSizes), GdxUtils.getReal(12.2f * 10f * differentSizes)),
                scaleTo(1, 1.1f),
                rotateTo(-0.625f),
                alpha(0)
        ),
                parallel(
                        scaleTo(1, 1.13f, frameRate),
                        moveTo(GdxUtils.getReal(-3.6f * 10f * differentSizes), GdxUtils.getReal(12.2f * 10f * differentSizes), frameRate)
                ),
                parallel(
                        scaleTo(1, 1.13f, frameRate),
                        moveTo(GdxUtils.getReal(-3.6f * 10f * differentSizes), GdxUtils.getReal(12.2f * 10f * differentSizes), frameRate),
                        alpha(1, frameRate)
                ),
                parallel(
                        scaleTo(1, 0.77f, frameRate * 3f),
                        rotateTo(0f, frameRate * 3f),
                        moveTo(GdxUtils.getReal(-3.6f * 10f * differentSizes), GdxUtils.getReal(0.2f * 10f * differentSizes), frameRate * 3f)
                ),
                parallel(
                        scaleTo(1, 1.2f, frameRate * 2f),
                        Actions.rotateBy(-15f, frameRate * 2f),
                        moveTo(GdxUtils.getReal(-3f * 10f * differentSizes), GdxUtils.getReal(2.5f * 10f * differentSizes), frameRate * 2f)
                ),
                parallel(
                        scaleTo(1, 0.9f, frameRate * 3f),
                        rotateTo(0f, frameRate * 3f),
                        moveTo(GdxUtils.getReal(-3.7f * 10f * differentSizes), GdxUtils.getReal(0.4f * 10f * differentSizes), frameRate * 3f)
                ),
                parallel(
                        scaleTo(1, 1, frameRate * 2f),
                        moveTo(GdxUtils.getReal(-3.7f * 10f * differentSizes), GdxUtils.getReal(0.5f * 10f * differentSizes), frameRate * 2f)
                )
        );
    }

    /**
     * Delay of 12 frames: nBall ends its second descent after 4 + 1 + 3 + 2 + 2 = 12 frames.
     */
    private Action nShadeAction() {
        return sequence(parallel(
                moveTo(GdxUtils.getReal(-1.6f * 10f * differentSizes), GdxUtils.getReal(0f)),
                alpha(0)
        ),
                delay(frameRate * 12f),
                parallel(
                        scaleTo(1, 0.78f, 0),
                        moveTo(GdxUtils.getReal(-1.2f * 10f * differentSizes), GdxUtils.getReal(-0.4f * 10f * differentSizes), 0),
                        alpha(0.301f, 0)
                ),
                parallel(
                        scaleTo(1, 1, frameRate * 2f),
                        moveTo(GdxUtils.getReal(-1.2f * 10f * differentSizes), GdxUtils.getReal(0f), frameRate * 2f)
                )
        );
    }

    /**
     * Waits 4 frames and fades in over 1 before falling, the latest ball to land, finishing at
     * frame 14. The x of its first landing is the raw -13 rather than a product with
     * differentSizes; its start x, -1 * 10 * 4/3, is about -13.3.
     */
    private Action nBallAction() {
        return sequence(parallel(
                moveTo(GdxUtils.getReal(-1f * 10f * differentSizes), GdxUtils.getReal(11.4f * 10f * differentSizes)),
                scaleTo(1, 1.14f),
                rotateTo(1.25f),
                alpha(0)
        ),
                delay(frameRate * 4f),
                alpha(1, frameRate),
                parallel(
                        scaleTo(1, 0.76f, frameRate * 3f),
                        rotateTo(0f, frameRate * 3f),
                        moveTo(GdxUtils.getReal(-13f), GdxUtils.getReal(0f), frameRate * 3f)

                ),
                parallel(
                        scaleTo(1, 1.35f, frameRate * 2f),
                        Actions.rotateBy(-15f, frameRate * 2f),
                        moveTo(GdxUtils.getReal(-0.8f * 10f * differentSizes), GdxUtils.getReal(2.4f * 10f * differentSizes), frameRate * 2f)
                ),
                parallel(
                        scaleTo(1, 0.86f, frameRate * 2f),
                        rotateTo(0f, frameRate * 2f),
                        moveTo(GdxUtils.getReal(-1.4f * 10f * differentSizes), GdxUtils.getReal(0f), frameRate * 2f)
                ),
                parallel(
                        scaleTo(1, 1, frameRate * 2f),
                        moveTo(GdxUtils.getReal(-1.4f * 10f * differentSizes), GdxUtils.getReal(0.2f * 10f * differentSizes), frameRate * 2f)
                )
        );
    }

    /**
     * Delay of 10 frames: gBall ends its second descent after 2 + 1 + 3 + 2 + 2 = 10 frames.
     */
    private Action gShadeAction() {
        return sequence(parallel(
                moveTo(GdxUtils.getReal(1.2f * 10f * differentSizes), GdxUtils.getReal(0.6f * 10f * differentSizes)),
                alpha(0)
        ),
                delay(frameRate * 10f),
                parallel(
                        scaleTo(1, 0.77f, 0f),
                        moveTo(GdxUtils.getReal(1.2f * 10f * differentSizes), GdxUtils.getReal(-0.4f * 10f * differentSizes), 0f),
                        alpha(0.301f, 0)
                ),
                parallel(
                        scaleTo(1, 1, frameRate * 2f),
                        moveTo(GdxUtils.getReal(1.2f * 10f * differentSizes), GdxUtils.getReal(0f), frameRate * 2f)
                )
        );
    }

    /**
     * The setup is an inner sequence instead of a parallel. All four of its steps are instant, so
     * the ball still starts hidden at y 10 units before the 2-frame delay. Its bounce tilts by 30
     * degrees, the largest of the five.
     */
    private Action gBallAction() {
        return sequence(
                sequence(
                        moveTo(GdxUtils.getReal(1.2f * 10f * differentSizes), GdxUtils.getReal(10f * 10f * differentSizes)),
                        scaleTo(1, 1),
                        rotateTo(0.625f),
                        alpha(0)
                ),
                delay(frameRate * 2f),
                alpha(1, frameRate),
                parallel(
                        scaleTo(1, 0.63f, frameRate * 3f),
                        rotateTo(0f, frameRate * 3f),
                        moveTo(GdxUtils.getReal(1.2f * 10f * differentSizes), GdxUtils.getReal(-0.5f * 10f * differentSizes), frameRate * 3f)

                ),
                parallel(
                        scaleTo(0.85f, 1f, frameRate * 2f),
                        Actions.rotateBy(30f, frameRate * 2f),
                        moveTo(GdxUtils.getReal(0.3f * 10f * differentSizes), GdxUtils.getReal(3f * 10f * differentSizes), frameRate * 2f)
                ),
                parallel(
                        scaleTo(1, 0.83f, frameRate * 2f),
                        rotateTo(0f, frameRate * 2f),
                        moveTo(GdxUtils.getReal(1.2f * 10f * differentSizes), GdxUtils.getReal(-0.1f * 10f * differentSizes), frameRate * 2f)
                ),
                parallel(
                        scaleTo(1, 1, frameRate * 2f),
                        moveTo(GdxUtils.getReal(1.2f * 10f * differentSizes), GdxUtils.getReal(0.2f * 10f * differentSizes), frameRate * 2f)
                )
        );
    }

    /**
     * Delay of 9 frames: oBall ends its second descent after 1 + 3 + 2 + 3 = 9 frames. Both setup
     * steps are instant.
     */
    private Action oShadeAction() {
        return sequence(
                sequence(
                        moveTo(GdxUtils.getReal(3.7f * 10f * differentSizes), GdxUtils.getReal(0.1f * 10f * differentSizes)),
                        alpha(0)
                ),
                delay(frameRate * 9f),
                parallel(
                        scaleTo(1, 0.83f, 0f),
                        moveTo(GdxUtils.getReal(3.7f * 10f * differentSizes), GdxUtils.getReal(0.2f * 10f * differentSizes), 0f),
                        alpha(0.301f, 0)
                ),
                parallel(
                        scaleTo(1, 1, frameRate * 2f),
                        moveTo(GdxUtils.getReal(3.7f * 10f * differentSizes), GdxUtils.getReal(0.1f * 10f * differentSizes), frameRate * 2f)
                )
        );
    }

    /**
     * No delay: fades in over 1 frame and falls at once, 11 frames in all. Its bounce uses
     * rotateTo(-20), an absolute angle, where the other balls use rotateBy from 0.
     */
    private Action oBallAction() {
        return sequence(parallel(
                moveTo(GdxUtils.getReal(3.6f * 10f * differentSizes), GdxUtils.getReal(11.2f * 10f * differentSizes)),
                scaleTo(1, 1),
                rotateTo(-1.25f),
                alpha(0)
        ),
                alpha(1, frameRate),
                parallel(
                        scaleTo(1, 0.68f, frameRate * 3f),
                        rotateTo(0f, frameRate * 3f),
                        moveTo(GdxUtils.getReal(3.6f * 10f * differentSizes), GdxUtils.getReal(-0.1f * 10f * differentSizes), frameRate * 3f)

                ),
                parallel(
                        scaleTo(1, 1.2f, frameRate * 2f),
                        rotateTo(-20f, frameRate * 2f),
                        moveTo(GdxUtils.getReal(4.4f * 10f * differentSizes), GdxUtils.getReal(2f * 10f * differentSizes), frameRate * 2f)

                ),
                parallel(
                        scaleTo(1, 0.84f, frameRate * 3f),
                        rotateTo(0f, frameRate * 3f),
                        moveTo(GdxUtils.getReal(3.6f * 10f * differentSizes), GdxUtils.getReal(0.1f * 10f * differentSizes), frameRate * 3f)
                ),
                parallel(
                        scaleTo(1, 1, frameRate * 2f),
                        moveTo(GdxUtils.getReal(3.6f * 10f * differentSizes), GdxUtils.getReal(0.4f * 10f * differentSizes), frameRate * 2f)
                )
        );
    }

    /**
     * Detaches each actor from the group and drops the reference. Every action builder reads these
     * fields, so this must be the last call on the object. The flag is not reset, so
     * isAnimationPlaying keeps its last value.
     */
    @Override
    public void destroy() {
        banner.remove();
        banner = null;
        bBall.remove();
        bBall = null;
        iBall.remove();
        iBall = null;
        nBall.remove();
        nBall = null;
        gBall.remove();
        gBall = null;
        oBall.remove();
        oBall = null;
        spinner.remove();
        spinner = null;
        star01.remove();
        star01 = null;
        star02.remove();
        star02 = null;
        star03.remove();
        star03 = null;
        star04.remove();
        star04 = null;
        bShade.remove();
        bShade = null;
        iShade.remove();
        iShade = null;
        nShade.remove();
        nShade = null;
        gShade.remove();
        gShade = null;
        oShade.remove();
        oShade = null;
    }

    /**
     * Reflects only the burst timeline, which ends last, not the shorter ball and star tracks.
     */
    public boolean isAnimationPlaying() {
        return animationPlaying;
    }
}
