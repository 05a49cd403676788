/*
 * Plays a timed level-up effect built from ten child actors: a half-transparent full-screen
 * backdrop, a spinning sunburst, a title image and seven star images that share one texture. The
 * constructor loads the regions, sizes the backdrop and adds the children in back-to-front order.
 * startAnimation then gives each child its own scene2d action sequence, with every step counted in
 * frames of frameRate seconds. Most sequences last about 65 frames, and the title's sequence ends
 * by removing this whole group from its parent. destroy detaches the children and clears every
 * reference, so no other method here may run after it.
 */
package com.melvizo.bingo.view.components.libgdx;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.melvizo.common.view.components.libgdx.animation.BaseLevelUpAnimation;
import com.melvizo.common.view.components.libgdx.lobby.Spinner;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;

public class BingoLevelUpAnimation extends BaseLevelUpAnimation {

    /**
     * Seven star images built from one shared drawable; each gets its own start column, scale and
     * rise timing in its matching getStar action.
     */
    private Image levelup_star1;
    private Image levelup_star2;
    private Image levelup_star3;
    private Image levelup_star4;
    private Image levelup_star5;
    private Image levelup_star6;
    private Image levelup_star7;
    private Image levelup_title;
    private Spinner levelup_sunburst;
    /**
     * Backdrop stretched over the whole stage and faded in behind everything else.
     */
    private Image levelup_shader;

    /**
     * Seconds per animation frame; every duration below is frameRate times a frame count, e.g.
     * frameRate*13 = 13/24 ≈ 0.54 s.
     */
    private float frameRate;
    /**
     * Multiplier applied to every design coordinate before GdxUtils.getReal; held at 1, so the
     * design values reach getReal unchanged.
     */
    private float differentSizes;
    /**
     * Kept for the sunburst's stage-centred placement, which is computed when startAnimation runs
     * rather than in the constructor.
     */
    private BaseScreen baseScreen;

    public BingoLevelUpAnimation(final BaseScreen baseScreen) {
        super();

        // Puts the group's origin at the stage's bottom edge, so every child y coordinate below,
        // such as the stars' start at -214, is measured from there.
        setY(baseScreen.getStage().getScreenBottom());

        this.baseScreen = baseScreen;

        differentSizes = 1;
        frameRate = 1f/24f;

        // One drawable instance is reused for all seven star images.
        final TextureRegionDrawable levelup_star = new TextureRegionDrawable(baseScreen.findRegion("levelup_star"));
        final TextureRegionDrawable levelup_title = new TextureRegionDrawable(baseScreen.findRegion("levelup_title"));
        levelup_sunburst = new Spinner(baseScreen.findRegion("levelup_sunburst_single"));
        // Origin at the sunburst's centre, so the rotateTo steps spin it in place instead of
        // around its lower-left corner.
        levelup_sunburst.setOrigin(levelup_sunburst.getWidth()/2f, levelup_sunburst.getHeight()/2f);

        this.levelup_title = new Image(levelup_title);

        // Nine-patch with one-pixel borders so the shader region can stretch to any size; its own
        // colour alpha of 0.5 is set on the patch, apart from the actor alpha that getShaderAction
        // animates.
        final NinePatch levelup_bg = new NinePatch(baseScreen.findRegion("levelup_shader"), 1, 1, 1, 1);
        levelup_bg.getColor().a = 0.5f;

        levelup_shader = new Image(levelup_bg);
        // Sized from the stage's right and top edges so it covers the screen.
        levelup_shader.setWidth(baseScreen.getStage().getScreenRight());
        levelup_shader.setHeight(baseScreen.getStage().getScreenTop());

        levelup_star1 = new Image(levelup_star);
        levelup_star2 = new Image(levelup_star);
        levelup_star3 = new Image(levelup_star);
        levelup_star4 = new Image(levelup_star);
        levelup_star5 = new Image(levelup_star);
        levelup_star6 = new Image(levelup_star);
        levelup_star7 = new Image(levelup_star);

        // Add order is draw order: backdrop at the back, then sunburst and title, with the stars
        // drawn over all of them.
        addActor(levelup_shader);
        addActor(levelup_sunburst);
        addActor(this.levelup_title);
        addActor(levelup_star1);
        addActor(levelup_star2);
        addActor(levelup_star3);
        addActor(levelup_star4);
        addActor(levelup_star5);
        addActor(levelup_star6);
        addActor(levelup_star7);
    }

    /**
     * Starts all ten sequences; the first step of each sets position, scale and alpha instantly,
     * so the actors need no layout before this call.
     */
    @Override
    public void startAnimation() {
        levelup_star1.addAction(getStar1Action());
        levelup_star2.addAction(getStar2Action());
        levelup_star3.addAction(getStar3Action());
        levelup_star4.addAction(getStar4Action());
        levelup_star5.addAction(getStar5Action());
        levelup_star6.addAction(getStar6Action());
        levelup_star7.addAction(getStar7Action());
        levelup_title.addAction(getTitleAction());
        levelup_sunburst.addAction(getSunburstAction());
        levelup_shader.addAction(getShaderAction());
    }

    /**
     * Star 1 in column 240: hidden at y -214 at full size, waits 3 frames, fades in over 1, rises
     * to 397 over 13, fades out over 1, then idles 47 frames, 65 frames in all to match the
     * title's removal.
     */
    private Action getStar1Action() {
        return Actions.sequence(
                Actions.parallel(
                        Actions.moveTo(GdxUtils.getReal(differentSizes * 240f), GdxUtils.getReal(differentSizes * -214f)),
                        Actions.scaleTo(1, 1),
                        Actions.alpha(0)),
                Actions.delay(frameRate*3),

                Actions.alpha(1, frameRate*1),
                Actions.moveTo(GdxUtils.getReal(differentSizes * 240f), GdxUtils.getReal(differentSizes * 397f), frameRate*13),
                Actions.alpha(0, frameRate*1),

                Actions.delay(frameRate*47));


    }

    /**
     * Like star 1 but in column 70 at 0.9 scale with a 17-frame rise; the trailing 43-frame wait
     * keeps the total at 3+1+17+1+43 = 65 frames.
     */
    private Action getStar2Action() {
        return Actions.sequence(
                Actions.parallel(
                        Actions.moveTo(GdxUtils.getReal(differentSizes * 70f), GdxUtils.getReal(differentSizes * -214f)),
                        Actions.scaleTo(.9f, .9f),
                        Actions.alpha(0)),
                Actions.delay(frameRate*3),

                Actions.alpha(1, frameRate*1),
                Actions.moveTo(GdxUtils.getReal(differentSizes * 70f), GdxUtils.getReal(differentSizes * 397f), frameRate*17),
                Actions.alpha(0, frameRate*1),

                Actions.delay(frameRate*43));


    }

    /**
     * Column 410 at 0.9 scale with a 20-frame rise; 3+1+20+1+40 = 65 frames.
     */
    private Action getStar3Action() {
        return Actions.sequence(
                Actions.parallel(
                        Actions.moveTo(GdxUtils.getReal(differentSizes * 410f), GdxUtils.getReal(differentSizes * -214f)),
                        Actions.scaleTo(.9f, .9f),
                        Actions.alpha(0)),
                Actions.delay(frameRate*3),

                Actions.alpha(1, frameRate*1),
                Actions.moveTo(GdxUtils.getReal(differentSizes * 410f), GdxUtils.getReal(differentSizes * 397f), frameRate*20),
                Actions.alpha(0, frameRate*1),

                Actions.delay(frameRate*40));


    }

    /**
     * Unlike the others this star has no initial delay: it fades in over 3 frames at y -214, jumps
     * to -90 in 1 frame, then rises to 397 over 20 frames while fading out over the first 17 of
     * them, 64 frames in total.
     */
    private Action getStar4Action() {
        return Actions.sequence(
                Actions.parallel(
                        Actions.moveTo(GdxUtils.getReal(differentSizes * 192f), GdxUtils.getReal(differentSizes * -214f)),
                        Actions.scaleTo(.7f, .7f),
                        Actions.alpha(0)),

                Actions.alpha(1, frameRate*3),

                Actions.moveTo(GdxUtils.getReal(differentSizes * 192f), GdxUtils.getReal(differentSizes * -90f), frameRate*1),
                Actions.parallel(
                        Actions.moveTo(GdxUtils.getReal(differentSizes * 192f), GdxUtils.getReal(differentSizes * 397f), frameRate*20),
                        Actions.alpha(0, frameRate*17)),


                Actions.delay(frameRate*40));


    }

    /**
     * Column 550 at 0.7 scale with a 21-frame rise; its total of 3+1+21+1+41 = 67 frames runs 2
     * frames past the title's removal, but that tail is only waiting.
     */
    private Action getStar5Action() {
        return Actions.sequence(
                Actions.parallel(
                        Actions.moveTo(GdxUtils.getReal(differentSizes * 550f), GdxUtils.getReal(differentSizes * -214f)),
                        Actions.scaleTo(.7f, .7f),
                        Actions.alpha(0)),
                Actions.delay(frameRate*3),

                Actions.alpha(1, frameRate*1),
                Actions.moveTo(GdxUtils.getReal(differentSizes * 550f), GdxUtils.getReal(differentSizes * 397f), frameRate*21),
                Actions.alpha(0, frameRate*1),

                Actions.delay(frameRate*41));


    }

    /**
     * Smallest star, 0.3 scale in column 131, starting after 5 frames; its climb is split into a
     * slow move to 140 over 23 frames, 10 units in 1 frame, then a faster move to 397 over 13,
     * totalling 71 frames with the final wait.
     */
    private Action getStar6Action() {
        return Actions.sequence(
                Actions.parallel(
                        Actions.moveTo(GdxUtils.getReal(differentSizes * 131f), GdxUtils.getReal(differentSizes * -214f)),
                        Actions.scaleTo(.3f, .3f),
                        Actions.alpha(0)),

                Actions.delay(frameRate*5),

                Actions.alpha(1, frameRate*1),

                Actions.moveTo(GdxUtils.getReal(differentSizes * 131f), GdxUtils.getReal(differentSizes * 140f), frameRate*23),
                Actions.moveTo(GdxUtils.getReal(differentSizes * 131f), GdxUtils.getReal(differentSizes * 150f), frameRate*1),
                Actions.moveTo(GdxUtils.getReal(differentSizes * 131f), GdxUtils.getReal(differentSizes * 397f), frameRate*13),
                Actions.alpha(0, frameRate*1),

                Actions.delay(frameRate*27));


    }

    /**
     * Reuses star 3's column 410 but appears last, after a 10-frame delay, and rises over 23
     * frames; 10+1+23+1+29 = 64 frames.
     */
    private Action getStar7Action() {
        return Actions.sequence(
                Actions.parallel(
                        Actions.moveTo(GdxUtils.getReal(differentSizes * 410f), GdxUtils.getReal(differentSizes * -214f)),
                        Actions.scaleTo(.7f, .7f),
                        Actions.alpha(0)),
                Actions.delay(frameRate*10),

                Actions.alpha(1, frameRate*1),
                Actions.moveTo(GdxUtils.getReal(differentSizes * 410f), GdxUtils.getReal(differentSizes * 397f), frameRate*23),
                Actions.alpha(0, frameRate*1),

                Actions.delay(frameRate*29));


    }

    /**
     * Title squash-and-stretch: starts hidden at y 120 stretched to 1.2 high, holds 2 frames
     * through a move to the same point, drops to 100 squashed to 0.8 while fading in, springs back
     * to 120 at normal height, holds 47 frames, squashes again, then stretches to 1.2 and rises to
     * 280 while fading out over 10 frames. After one more frame its last step removes the group,
     * at 2+2+1+47+2+10+1 = 65 frames, about 2.7 seconds.
     */
    private Action getTitleAction() {
        return Actions.sequence(
                Actions.parallel(
                        Actions.moveTo(GdxUtils.getReal(differentSizes * 173f), GdxUtils.getReal(differentSizes * 120f)),
                        Actions.scaleTo(1, 1.2f),
                        Actions.alpha(0)),

                Actions.moveTo(GdxUtils.getReal(differentSizes * 173f), GdxUtils.getReal(differentSizes * 120f), frameRate*2),

                Actions.parallel(
                        Actions.scaleTo(1, 0.8f, frameRate*2),
                        Actions.moveTo(GdxUtils.getReal(differentSizes * 173f), GdxUtils.getReal(differentSizes * 100f), frameRate*2),
                        Actions.alpha(1, frameRate*2)
                ),

                Actions.parallel(
                        Actions.scaleTo(1, 1f, frameRate*1),
                        Actions.moveTo(GdxUtils.getReal(differentSizes * 173f), GdxUtils.getReal(differentSizes * 120f), frameRate*1)
                ),

                Actions.delay(frameRate*47),

                Actions.parallel(
                        Actions.scaleTo(1, 0.8f, frameRate*2),
                        Actions.moveTo(GdxUtils.getReal(differentSizes * 173f), GdxUtils.getReal(differentSizes * 100f), frameRate*2)
                ),

                Actions.parallel(
                        Actions.scaleTo(1, 1.2f, frameRate*10),
                        Actions.moveTo(GdxUtils.getReal(differentSizes * 173f), GdxUtils.getReal(differentSizes * 280f), frameRate*10),
                        Actions.alpha(0, frameRate*10)
                ),

                Actions.delay(frameRate),

                new Action() {

                    // One-shot action: returning true marks it finished, so the sequence completes
                    // and the removal runs only once.
                    @Override
                    public boolean act(float delta) {
                        // Removes the whole group, which takes every child off the stage with it.
                        BingoLevelUpAnimation.this.getParent().removeActor(BingoLevelUpAnimation.this);
                        return true;
                    }
                }

        );


    }

    /**
     * Centres the sunburst on the stage using the raw screen sizes rather than getReal. It turns
     * to -20 while still invisible, fades in while turning to -45 over 6 frames, spins slowly to
     * -220 over 43 frames as it fades out, and ends at -240; the scaleTo(1, 1) steps keep its
     * scale at 1 throughout. Total 3+6+43+3+10 = 65 frames.
     */
    private Action getSunburstAction() {
        return Actions.sequence(
                Actions.parallel(
                        Actions.moveTo(baseScreen.getStage().getScreenRight()/2f - (levelup_sunburst.getWidth()/2f), baseScreen.getStage().getScreenTop()/2f - (levelup_sunburst.getHeight()/2f)),
                        Actions.alpha(0)
                ),

                Actions.parallel(
                        Actions.scaleTo(1, 1, frameRate*3),
                        Actions.rotateTo(-20, frameRate*3),
                        Actions.alpha(0, frameRate*3)
                ),

                Actions.parallel(
                        Actions.scaleTo(1, 1, frameRate*6),
                        Actions.rotateTo(-45, frameRate*6),
                        Actions.alpha(1, frameRate*6)
                ),

                Actions.parallel(
                        Actions.rotateTo(-220, frameRate*43),
                        Actions.alpha(0, frameRate*43)
                ),

                Actions.parallel(
                        Actions.scaleTo(1, 1, frameRate*3),
                        Actions.rotateTo(-240, frameRate*3),
                        Actions.alpha(0, frameRate*3)
                ),

                Actions.delay(frameRate*10)

        );


    }

    /**
     * Backdrop anchored at the group origin and scaled to 2 at once, fades in over 6 frames, holds
     * 48, fades out over 10 and waits 1, ending at 65 frames like the title.
     */
    private Action getShaderAction() {
        return Actions.sequence(
                Actions.parallel(
                        Actions.moveTo(GdxUtils.getReal(differentSizes * 0f), GdxUtils.getReal(differentSizes * 0f)),
                        Actions.scaleTo(2, 2),
                        Actions.alpha(0)
                ),

                Actions.parallel(
                        Actions.scaleTo(2, 2, frameRate*6),
                        Actions.alpha(1, frameRate*6)
                ),

                Actions.delay(frameRate * 48),

                Actions.alpha(0, frameRate*10),

                Actions.delay(frameRate)

        );


    }

    /**
     * Detaches every child and drops all references including baseScreen; startAnimation or any
     * action builder run afterwards would dereference these nulled fields.
     */
    @Override
    public void destroy() {
        levelup_star1.remove();
        levelup_star2.remove();
        levelup_star3.remove();
        levelup_star4.remove();
        levelup_star5.remove();
        levelup_star6.remove();
        levelup_star7.remove();
        levelup_title.remove();
        levelup_sunburst.remove();
        levelup_shader.remove();

        levelup_star1 = null;
        levelup_star2 = null;
        levelup_star3 = null;
        levelup_star4 = null;
        levelup_star5 = null;
        levelup_star6 = null;
        levelup_star7 = null;
        levelup_title = null;
        levelup_sunburst = null;
        levelup_shader = null;

        baseScreen = null;
    }
}
