/*
 * Shows the most recently called bingo numbers as coloured balls rolling along a clipped rail that
 * holds at most six ball actors. Callers push numbers with tick or updateBalls. draw pulls at most
 * one queued number per frame and passes it to moveBalls, and only does so while the moving flag
 * is clear. moveBalls creates or reuses one BingoBall, then gives every ball on the rail the slide
 * action that matches its stage counter, so each call shifts the whole rail by one slot.
 * updateBalls must run before the first queued number is drawn, because it creates
 * simulatedNumbers, and a ball-shown listener must be set before any entry animation finishes.
 */
package com.melvizo.bingo.view.components.libgdx.game;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.melvizo.bingo.view.components.libgdx.ISoundListener;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.components.libgdx.accessors.LongValue;
import com.melvizo.common.view.components.libgdx.fonts.GdxFont;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * Slot x positions reached by getAction1 to getAction5 are 93, 143, 192, 241 and 291.3 in unscaled
 * units, and new balls enter at 33; every layout value goes through GdxUtils.getReal.
 */
public class BingoBallsFrame extends BaseGroup {
    private static final int NUMBER_OF_BALLS_PER_LETTER = 15;
    private static final float START_X = 283.0f;
    private static final float START_Y = 260.0f;
    private static final float END_X = 283.0f;
    private static final float END_Y = 298.0f;
    /**
     * Crop window in unscaled units, converted with GdxUtils.getReal into clipBounds.
     */
    private static final int FRAME_CROP_WIDTH = 262;
    private static final int FRAME_CROP_HEIGHT = 65;
    private static final int SHADE_WIDTH = 266;
    private static final int SHADE_HEIGHT = 64;
    private static final int FRAME_CROP_X = 285;
    private static final int FRAME_CROP_Y = 257;

    /**
     * Offset of the background nine-patch from the group's own position.
     */
    private static final float BACKGROUND_X = 30.0f;
    private static final float BACKGROUND_Y = 26.0f;

    private NinePatch bingoBallsBackground;

    private static final String TAG = BingoBallsFrame.class.getSimpleName();

    /**
     * Stage position of the clip rectangle, held in tweenable objects so the start and end game
     * animations can move the clip together with the frame; the long type truncates fractional
     * scaled values.
     */
    private LongValue xPosition;
    private LongValue yPosition;

    private TextureRegion region;
    /**
     * Five separate copies of the same font, so each can keep its own colour without changing the
     * others.
     */
    private GdxFont blueBitmapFont;
    private GdxFont redBitmapFont;
    private GdxFont purpleBitmapFont;
    private GdxFont greenBitmapFont;
    private GdxFont yellowBitmapFont;
    private TextureRegion blueRegion;
    private TextureRegion redRegion;
    private TextureRegion purpleRegion;
    private TextureRegion greenRegion;
    private TextureRegion yellowRegion;
    private Color colorBlue;
    private Color colorRed;
    private Color colorPurple;
    private Color colorGreen;
    private Color colorYellow;
    /**
     * Scratch sprite written by createBall and handed to the new BingoBall.
     */
    private Sprite ball;
    /**
     * Numbers waiting to roll in, capped at five by tick.
     */
    private Queue<Integer> queue = new LinkedList<Integer>();
    /**
     * Seconds per animation frame; every action builder multiplies it by a frame count when
     * called, so a change only affects actions built afterwards.
     */
    private float frameRate = 1f / 24f;
    private Timeline startTimeline;
    private Timeline endTimeline;
    /**
     * One field per ball actor; the slot each one occupies rotates with its stage counter.
     */
    private BingoBall ball1;

    private BaseScreen baseScreen;
    /**
     * Set at the start of moveBalls and cleared when the newest ball's entry sequence ends; draw
     * starts no new ball while it is set.
     */
    private boolean moving;

    /**
     * Each counter is the stage of the matching ball: negative before that ball first enters, 0 on
     * the call it enters, 1 to 5 for the rail slot it slides to, and 6 when it must be reused for
     * the next number.
     */
    private int ballStage1 = 0;
    private int ballStage2 = -1;
    private int ballStage3 = -2;
    private int ballStage4 = -3;
    private int ballStage5 = -4;
    private int ballStage6 = -5;

    /**
     * Counts moveBalls calls since the last clearData; only the values 1 to 6 matter, choosing
     * which ball field to create for the first time.
     */
    private int ballCount = 0;

    private BingoBall ball2;
    private BingoBall ball3;
    private BingoBall ball4;
    private BingoBall ball5;
    private BingoBall ball6;

    private ISoundListener iSoundListener;

    /**
     * clipBounds is in stage coordinates; scissors receives the screen-space rectangle computed
     * from it.
     */
    private Rectangle scissors;
    private Rectangle clipBounds;
    private GdxFont numbersBitmapFont;

    private IBallShownListener ballShownListener;

    /**
     * Numbers queued by updateBalls as a replay of balls already called; they roll in silently at
     * a faster frame rate, and each is removed once its entry finishes.
     */
    private List<Integer> simulatedNumbers;

    public BingoBallsFrame(BaseScreen baseScreen) {
        this.baseScreen = baseScreen;
        // Resting position, the same one that endGameAnimation returns to.
        setX(GdxUtils.getReal(253f));
        setY(GdxUtils.getReal(234f));
        scissors = new Rectangle();
        clipBounds = new Rectangle(GdxUtils.getReal(FRAME_CROP_X), GdxUtils.getReal(FRAME_CROP_Y),
                GdxUtils.getReal(FRAME_CROP_WIDTH), GdxUtils.getReal(FRAME_CROP_HEIGHT));
        // Initial scissor rectangle; draw recomputes it every frame because the clip position can
        // be tweened.
        baseScreen.getStage().calculateScissors(clipBounds, scissors);
        // Left and right borders of 50 and 11 keep their width, and the rest stretches to the size
        // passed in draw.
        bingoBallsBackground = new NinePatch(baseScreen.findRegion("game_screen_balls_background"), (int) GdxUtils.getReal(50.0f), (int) GdxUtils.getReal(11.0f), 0, 0);
        xPosition = new LongValue((long) GdxUtils.getReal(FRAME_CROP_X));
        yPosition = new LongValue((long) GdxUtils.getReal(FRAME_CROP_Y));
        region = baseScreen.findRegion("lobby_background");
        blueBitmapFont = baseScreen.createFont("game_lobby_balls_numbers");
        redBitmapFont = baseScreen.createFont("game_lobby_balls_numbers");
        purpleBitmapFont = baseScreen.createFont("game_lobby_balls_numbers");
        greenBitmapFont = baseScreen.createFont("game_lobby_balls_numbers");
        yellowBitmapFont = baseScreen.createFont("game_lobby_balls_numbers");
        blueRegion = baseScreen.findRegion("blue_ball");
        redRegion = baseScreen.findRegion("red_ball");
        purpleRegion = baseScreen.findRegion("purpel_ball");
        greenRegion = baseScreen.findRegion("green_ball");
        yellowRegion = baseScreen.findRegion("yellow_ball");
        colorBlue = new Color(0.07450981f, 0.16078432f, 0.54901963f, 1f);
        colorRed = new Color(0.7254902f, 0.0f, 0.015686275f, 1f);
        colorPurple = new Color(0.34509805f, 0.02745098f, 0.67058825f, 1f);
        colorGreen = new Color(0.019607844f, 0.4392157f, 0.22352941f, 1f);
        colorYellow = new Color(1f, 0.53333336f, 0.18039216f, 1f);
        blueBitmapFont.setColor(colorBlue);
        redBitmapFont.setColor(colorRed);
        purpleBitmapFont.setColor(colorPurple);
        greenBitmapFont.setColor(colorGreen);
        yellowBitmapFont.setColor(colorYellow);
        ball = baseScreen.createSprite("blue_ball");
    }

    /**
     * Entry animation for the ball that has just joined the rail at stage 0.
     */
    public Action getAction0(final int ballNumber) {
        // The sound plays when this action is built, at the start of moveBalls, not when the ball
        // appears; replayed numbers stay silent.
        if(!simulatedNumbers.contains(ballNumber)) {
            // skip playing ball noise for simulated numbers.. they've been artifically shown
            if (null != iSoundListener) {
                iSoundListener.play(ballNumber);
            }
        }
        // The 16-frame delay matches the length of every slide (3+1+8+4 in getAction1, 4+8+4 in
        // getAction2, and so on), so the new ball appears only after the rail has stopped. The
        // moveTo, scaleTo and alpha calls without a duration apply at once, placing the ball
        // invisible and at half size at the entry point. The whole entry lasts 16+5+3 = 24 frames:
        // 1 s at 24 fps, 0.8 s at 30 fps.
        return Actions.sequence(
                Actions.delay(frameRate * 16f), // delay final bounce 16 frames
                Actions.parallel(Actions.moveTo(GdxUtils.getReal(33f), GdxUtils.getReal(30f)), Actions.scaleTo(0.5f, 0.5f), Actions.alpha(0)),
                Actions.parallel(Actions.scaleTo(1.1f, 1.1f, frameRate * 5f), Actions.alpha(1f, frameRate * 5f)), // cross swapping ball bigger
                Actions.parallel(Actions.scaleTo(1f, 1f, frameRate * 3)), // swapping ball returns to normalish size
                new Action() {
                    @Override
                    public boolean act(float delta) {
                        // Runs a single time, because act returns true. It reports the number and
                        // clears moving, which lets draw start the next queued number.
                        ballShownListener.ballShown(ballNumber);
                        if (simulatedNumbers.contains(ballNumber)) {
                            // Integer.valueOf makes this a removal by value, whereas remove with
                            // an int would remove by index; only the first matching entry is
                            // removed.
                            simulatedNumbers.remove(Integer.valueOf(ballNumber));
                        }
                        moving = false;
                        return true;
                    }
                });
    }

    /**
     * Moves a ball from the entry point to the first slot. It backs up to 27, rolls forward past
     * the slot to 148 while spinning to -157 degrees and shrinking to 0.76, then eases back
     * upright to 93. The later slides never rescale, so rail balls keep the 0.76 scale.
     */
    public Action getAction1() {
        return Actions.sequence(
                Actions.parallel(Actions.scaleTo(0.9f, 0.9f, frameRate * 3f, Interpolation.pow2Out), Actions.rotateTo(16.6f, frameRate * 3f, Interpolation.pow2Out), Actions.moveTo(GdxUtils.getReal(27f), GdxUtils.getReal(30f), frameRate * 3f, Interpolation.pow2Out)),
                Actions.parallel(Actions.scaleTo(0.85f, 0.85f, frameRate * 1f, Interpolation.pow2Out), Actions.rotateTo(-16f, frameRate * 1f, Interpolation.pow2Out), Actions.moveTo(GdxUtils.getReal(48.3f), GdxUtils.getReal(30f), frameRate * 1f, Interpolation.pow2Out)),
                Actions.parallel(Actions.scaleTo(0.76f, 0.76f, frameRate * 8f, Interpolation.linear), Actions.rotateTo(-157f, frameRate * 8, Interpolation.linear), Actions.moveTo(GdxUtils.getReal(148f), GdxUtils.getReal(30f), frameRate * 8f, Interpolation.linear)),
                Actions.parallel(Actions.rotateTo(0f, frameRate * 4, Interpolation.pow2Out), Actions.moveTo(GdxUtils.getReal(93f), GdxUtils.getReal(30f), frameRate * 4f, Interpolation.pow2Out)));
    }

    /**
     * Moves a ball from the first slot to the second, overshooting to 188 and settling at 143.
     * Delays of 4, 5, 6 and 7 frames in getAction2 to getAction5 start the farther balls later, so
     * the shift ripples along the rail; each slide still totals 16 frames.
     */
    public Action getAction2() {
        return Actions.sequence(
                Actions.delay(frameRate * 4f),
                Actions.parallel(Actions.rotateTo(-140f, frameRate * 8f, Interpolation.linear), Actions.moveTo(GdxUtils.getReal(188f), GdxUtils.getReal(30f), frameRate * 8f, Interpolation.linear)),
                Actions.parallel(Actions.rotateTo(0f, frameRate * 4, Interpolation.pow2Out), Actions.moveTo(GdxUtils.getReal(143f), GdxUtils.getReal(30f), frameRate * 4f, Interpolation.pow2Out)));
    }

    /**
     * Second slot to third, overshooting to 228 and settling at 192.
     */
    public Action getAction3() {
        return Actions.sequence(
                Actions.delay(frameRate * 5f),
                Actions.parallel(Actions.rotateTo(-110f, frameRate * 7f, Interpolation.linear), Actions.moveTo(GdxUtils.getReal(228f), GdxUtils.getReal(30f), frameRate * 7F, Interpolation.linear)),
                Actions.parallel(Actions.rotateTo(0f, frameRate * 4, Interpolation.pow2Out), Actions.moveTo(GdxUtils.getReal(192f), GdxUtils.getReal(30f), frameRate * 4f, Interpolation.pow2Out)));
    }

    /**
     * Third slot to fourth, overshooting to 268 and settling at 241.
     */
    public Action getAction4() {
        return Actions.sequence(
                Actions.delay(frameRate * 6f),
                Actions.parallel(Actions.rotateTo(-80f, frameRate * 6f, Interpolation.linear), Actions.moveTo(GdxUtils.getReal(268f), GdxUtils.getReal(30f), frameRate * 6f, Interpolation.linear)),
                Actions.parallel(Actions.rotateTo(0f, frameRate * 4f, Interpolation.pow2Out), Actions.moveTo(GdxUtils.getReal(241f), GdxUtils.getReal(30f), frameRate * 4f, Interpolation.pow2Out)));
    }

    /**
     * Fourth slot to the last, overshooting to 308.4 and settling at 291.3. In the same moveBalls
     * call, the ball that held the last slot is removed and reused as the new entry, so it
     * vanishes without an animation.
     */
    public Action getAction5() {
        return Actions.sequence(
                Actions.delay(frameRate * 7F),
                Actions.parallel(Actions.rotateTo(-10f, frameRate * 5, Interpolation.linear), Actions.moveTo(GdxUtils.getReal(308.4f), GdxUtils.getReal(30f), frameRate * 5f, Interpolation.linear)),
                Actions.parallel(Actions.rotateTo(0f, frameRate * 4, Interpolation.pow2Out), Actions.moveTo(GdxUtils.getReal(291.3f), GdxUtils.getReal(30f), frameRate * 4f, Interpolation.pow2Out)));
    }

    /**
     * Holds at most five numbers, so a sixth drops the oldest: ticking 3, 8, 12, 20, 41 and 55
     * while a ball is moving leaves 8, 12, 20, 41 and 55.
     */
    public void tick(int number) {
        queue.add(number);
        if (queue.size() > 5) {
            queue.poll();
        }
    }

    public void moveBalls(int newNumber) {
        moving = true;
        // Replayed numbers animate at 30 frames per second instead of 24.
        frameRate = simulatedNumbers.contains(newNumber) ? 1f / 30f : 1f / 24f;

        // Each of the first six calls creates a fresh ball in the next field; after that, balls
        // are only reused by the block below.
        ballCount++;
        if (ballCount == 1) {
            ball1 = createBall(newNumber);
            addActor(ball1);
        } else if (ballCount == 2) {
            ball2 = createBall(newNumber);
            addActor(ball2);
        } else if (ballCount == 3) {
            ball3 = createBall(newNumber);
            addActor(ball3);
        } else if (ballCount == 4) {
            ball4 = createBall(newNumber);
            addActor(ball4);
        } else if (ballCount == 5) {
            ball5 = createBall(newNumber);
            addActor(ball5);
        } else if (ballCount == 6) {
            ball6 = createBall(newNumber);
            addActor(ball6);
        }

        // Once all six balls exist, exactly one counter reaches 6 on each call, for the ball in
        // the last slot; that ball is replaced by the new number and its stage reset to 0. On call
        // 7 the counters are 6, 5, 4, 3, 2, 1, so ball1 is reused.
        if (ballStage1 > 5) {
            ballStage1 = 0;
            ball1.remove();
            ball1 = createBall(newNumber);
            addActor(ball1);
        } else if (ballStage2 > 5) {
            ballStage2 = 0;
            ball2.remove();
            ball2 = createBall(newNumber);
            addActor(ball2);
        } else if (ballStage3 > 5) {
            ballStage3 = 0;
            ball3.remove();
            ball3 = createBall(newNumber);
            addActor(ball3);
        } else if (ballStage4 > 5) {
            ballStage4 = 0;
            ball4.remove();
            ball4 = createBall(newNumber);
            addActor(ball4);
        } else if (ballStage5 > 5) {
            ballStage5 = 0;
            ball5.remove();
            ball5 = createBall(newNumber);
            addActor(ball5);
        } else if (ballStage6 > 5) {
            ballStage6 = 0;
            ball6.remove();
            ball6 = createBall(newNumber);
            addActor(ball6);
        }

        // The counters stay one apart modulo 6, so ballStage1 alone shows which ball is at stage 0
        // and where every other ball is. Each ball receives the action whose index equals its
        // stage, and the > 0 checks skip balls still negative or not yet created. For example,
        // ballStage1 == 2 means ball3 enters, ball2 goes to slot 1 and ball1 to slot 2.
        if (ballStage1 == 0) {
            ball1.addAction(getAction0(ball1.getBallNumber()));
            if (ballStage2 > 0) {
                ball2.addAction(getAction5());
            }
            if (ballStage3 > 0) {
                ball3.addAction(getAction4());
            }
            if (ballStage4 > 0) {
                ball4.addAction(getAction3());
            }
            if (ballStage5 > 0) {
                ball5.addAction(getAction2());
            }
            if (ballStage6 > 0) {
                ball6.addAction(getAction1());
            }
        } else if (ballStage1 == 1) {
            ball1.addAction(getAction1());
            ball2.addAction(getAction0(ball2.getBallNumber()));
            if (ballStage3 > 0) {
                ball3.addAction(getAction5());
            }
            if (ballStage4 > 0) {
                ball4.addAction(getAction4());
            }
            if (ballStage5 > 0) {
                ball5.addAction(getAction3());
            }
            if (ballStage6 > 0) {
                ball6.addAction(getAction2());
            }
        } else if (ballStage1 == 2) {
            ball1.addAction(getAction2());
            ball2.addAction(getAction1());
            ball3.addAction(getAction0(ball3.getBallNumber()));
            if (ballStage4 > 0) {
                ball4.addAction(getAction5());
            }
            if (ballStage5 > 0) {
                ball5.addAction(getAction4());
            }
            if (ballStage6 > 0) {
                ball6.addAction(getAction3());
            }
        } else if (ballStage1 == 3) {
            ball1.addAction(getAction3());
            ball2.addAction(getAction2());
            ball3.addAction(getAction1());
            ball4.addAction(getAction0(ball4.getBallNumber()));
            if (ballStage5 > 0) {
                ball5.addAction(getAction5());
            }
            if (ballStage6 > 0) {
                ball6.addAction(getAction4());
            }
        } else if (ballStage1 == 4) {
            ball1.addAction(getAction4());
            ball2.addAction(getAction3());
            ball3.addAction(getAction2());
            ball4.addAction(getAction1());
            ball5.addAction(getAction0(ball5.getBallNumber()));
            if (ballStage6 > 0) {
                ball6.addAction(getAction5());
            }
        } else if (ballStage1 == 5) {
            ball1.addAction(getAction5());
            ball2.addAction(getAction4());
            ball3.addAction(getAction3());
            ball4.addAction(getAction2());
            ball5.addAction(getAction1());
            ball6.addAction(getAction0(ball6.getBallNumber()));
        }

        // Advancing every counter keeps their offsets, so on the next call each ball just placed
        // is one stage further along.
        ballStage1++;
        ballStage2++;
        ballStage3++;
        ballStage4++;
        ballStage5++;
        ballStage6++;
    }

    /**
     * Picks the sprite and font by letter column: (n - 1) / 15 maps 1–15 to blue, 16–30 to red,
     * 31–45 to purple, 46–60 to green and 61–75 to yellow. For example, 47 gives 46 / 15 = 3,
     * which is green. A number above 75 matches no branch and keeps whatever sprite and font the
     * fields last held.
     */
    private BingoBall createBall(int newNumber) {
        int internalIndex = newNumber - 1;
        int colorSegment = internalIndex / NUMBER_OF_BALLS_PER_LETTER;
        if (colorSegment == 0) {
            ball = new Sprite(blueRegion);
            numbersBitmapFont = blueBitmapFont;
        }
        if (colorSegment == 1) {
            ball = new Sprite(redRegion);
            numbersBitmapFont = redBitmapFont;
        }
        if (colorSegment == 2) {
            ball = new Sprite(purpleRegion);
            numbersBitmapFont = purpleBitmapFont;
        }
        if (colorSegment == 3) {
            ball = new Sprite(greenRegion);
            numbersBitmapFont = greenBitmapFont;
        }
        if (colorSegment == 4) {
            ball = new Sprite(yellowRegion);
            numbersBitmapFont = yellowBitmapFont;
        }
        // internalIndex + 1 equals newNumber again, so the ball shows the called number.
        return new BingoBall(ball, numbersBitmapFont, internalIndex + 1);
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {

        // update scissor's x & y from our own value objects
        clipBounds.setX(xPosition.getValue());
        // The clip follows xPosition and yPosition, which the start and end animations tween, so
        // the visible window moves with the frame.
        clipBounds.setY(yPosition.getValue());
        baseScreen.getStage().calculateScissors(clipBounds, scissors);
        // Flushing before the push keeps earlier batched sprites from being clipped; the flush
        // before the pop draws this group's sprites while the clip is still active.
        batch.flush();
        ScissorStack.pushScissors(scissors);

        bingoBallsBackground.draw(batch, getX() + GdxUtils.getReal(BACKGROUND_X), getY() + GdxUtils.getReal(BACKGROUND_Y), GdxUtils.getReal(SHADE_WIDTH), GdxUtils.getReal(SHADE_HEIGHT));

        if ((queue.size() > 0) && (!moving)) {
            moveBalls(queue.poll());
        }

        super.draw(batch, parentAlpha);
        batch.flush();
        ScissorStack.popScissors();
    }

    /**
     * Removes the six balls and resets the counters to their start values, so the next moveBalls
     * begins again at ball1 and creates fresh balls. The queue and simulatedNumbers are left as
     * they are.
     */
    public void clearData() {
        removeActor(ball1);
        removeActor(ball2);
        removeActor(ball3);
        removeActor(ball4);
        removeActor(ball5);
        removeActor(ball6);
        moving = false;
        ballCount = 0;
        ballStage1 = 0;
        ballStage2 = -1;
        ballStage3 = -2;
        ballStage4 = -3;
        ballStage5 = -4;
        ballStage6 = -5;
    }

    /**
     * Backfills a list of already-called numbers in call order. All but the last five are reported
     * to the listener at once, and the last five are marked as replayed and queued to roll in.
     * With 12 numbers, indices 0–6 are reported and 7–11 queued; with 3, none are reported and all
     * three are queued.
     */
    public void updateBalls(List<Integer> numbers) {
        Logging.i(TAG, "update balls - ");
        // previously populated background board numbers
        simulatedNumbers = new ArrayList<>();
        // use a faster frame rate while staging
        frameRate = 1f / 30f;
        int simulatedSize = 5;
        // show the last 5
        int rollRailBalls;
        int simulatedEndIndex;
        if(numbers.size() < simulatedSize) {
            rollRailBalls = 0;
            simulatedEndIndex = 0;
        } else {
            rollRailBalls = numbers.size() - simulatedSize;
            simulatedEndIndex = rollRailBalls;
        }
        Logging.i(TAG, "update balls - simulated size:" + numbers.size());
        // update all bingo board numbers minus the last 5 internal
        if(!numbers.isEmpty()) {
            for (int i = 0; i < simulatedEndIndex; i++) {
                Logging.i(TAG, "update balls - marking simulated " + String.valueOf(numbers.get(i)));
                // Reported directly, with no ball, sound or animation.
                ballShownListener.ballShown(numbers.get(i));
            }
        }

        // stage the last 5 into our 'old rail'
        for(int i = simulatedEndIndex; i < numbers.size(); i++) {
            simulatedNumbers.add(numbers.get(i));
            tick(numbers.get(i));
        }

        // restore the normal frame rate
        frameRate = 1f / 24f;
    }

    public void setSoundListener(ISoundListener iSoundListener) {
        this.iSoundListener = iSoundListener;
    }

    public void setBallShownListener(IBallShownListener ballShownListener) {
        this.ballShownListener = ballShownListener;
    }

    @Override
    public void destroy() {
        // The tween manager returns finished and killed timelines to its pool itself, and a kept
        // one may be reused by then, so running tweens are stopped through their targets.
        GdxUtils.getTweenManager().killTarget(this);
        GdxUtils.getTweenManager().killTarget(xPosition);
        GdxUtils.getTweenManager().killTarget(yPosition);
        startTimeline = null;
        endTimeline = null;
        // Each ball is detached from the group before its own resources are released.
        if(null != ball1) {
            ball1.remove();
            ball1.destroy();
        }
        if(null != ball2) {
            ball2.remove();
            ball2.destroy();
        }
        if(null != ball3) {
            ball3.remove();
            ball3.destroy();
        }
        if(null != ball4) {
            ball4.remove();
            ball4.destroy();
        }
        if(null != ball5) {
            ball5.remove();
            ball5.destroy();
        }
        if(null != ball6) {
            ball6.remove();
            ball6.destroy();
        }
        colorYellow = null;
        colorGreen = null;
        colorPurple = null;
        colorRed = null;
        colorBlue = null;
        blueBitmapFont = null;
        redBitmapFont = null;
        purpleBitmapFont = null;
        greenBitmapFont = null;
        yellowBitmapFont = null;
        blueRegion = null;
        redRegion = null;
        purpleRegion = null;
        greenRegion = null;
        yellowRegion = null;
        if(null != queue) {
            queue.clear();
        }
        // After this the frame must not be drawn, ticked or updated again, since the queue and the
        // fonts are gone.
        queue = null;
        iSoundListener = null;
        ballShownListener = null;
        if(null != simulatedNumbers) {
            simulatedNumbers.clear();
        }
        simulatedNumbers = null;
        numbersBitmapFont = null;
        bingoBallsBackground = null;
        ball = null;
        xPosition = null;
        yPosition = null;
    }

    /**
     * Over half a second, raises the frame from y 234 to 272 and moves the clip's y to 297
     * alongside it, so the visible window follows; x stays the same.
     */
    public void startGameAnimation() {
        startTimeline = Timeline.createSequence()
                .beginParallel()
                    .push(Tween.to(this, 1, 0.5f).target(GdxUtils.getReal(253f), GdxUtils.getReal(272f)))
                    .push(Tween.to(xPosition, 1, 0.5f).target(GdxUtils.getReal(FRAME_CROP_X)))
                    .push(Tween.to(yPosition, 1, 0.5f).target(GdxUtils.getReal(297f)))
                .end()
                .start(GdxUtils.getTweenManager());
    }

    /**
     * Returns the frame and the clip to their constructor positions over the same half second.
     */
    public void endGameAnimation() {
        endTimeline = Timeline.createSequence()
                .beginParallel()
                    .push(Tween.to(this, 1, 0.5f).target(GdxUtils.getReal(253f), GdxUtils.getReal(234f)))
                    .push(Tween.to(xPosition, 1, 0.5f).target(GdxUtils.getReal(FRAME_CROP_X)))
                    .push(Tween.to(yPosition, 1, 0.5f).target(GdxUtils.getReal(FRAME_CROP_Y)))
                .end()
                .start(GdxUtils.getTweenManager());
    }

    /**
     * Receives each number once it counts as shown: either at the end of its entry animation, or
     * immediately when updateBalls backfills older numbers.
     */
    public interface IBallShownListener {
        void ballShown(int number);
    }
}
