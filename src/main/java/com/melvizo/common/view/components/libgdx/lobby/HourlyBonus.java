/*
 * Hourly bonus widget for the lobby that shows either a countdown to the next bonus or a spin
 * button that plays a wheel animation. setTime must be called first, because draw does nothing
 * until it has. start begins a spin that draw advances at fast speed. After stop(amount), the
 * wheel slows and halts on the frame chosen from winAmounts, then hands the listener to the coin
 * actor. stopped switches to the countdown and timerStopped brings the button back, and the flags
 * below are shared between draw, the spin helpers and these calls.
 */
package com.melvizo.common.view.components.libgdx.lobby;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.melvizo.common.utils.Formatter;
import com.melvizo.common.view.components.libgdx.IStopListener;
import com.melvizo.common.view.components.libgdx.fonts.BaseLineGdxFont;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.BitmapActor;
import com.melvizo.common.view.components.libgdx.widgets.StyledButton;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;
import com.melvizo.common.view.dialogs.TooltipPopupActor;

public class HourlyBonus extends BaseGroup {

    private static final String TAG = "HourlyBonus";
    /**
     * Seconds per keyframe for the fast and slow phases; the slow phase shows each frame twice as
     * long.
     */
    private static final float HOURLY_BONUS_ANIMATION_DURATION = 0.05f;
    private static final float HOURLY_BONUS_ANIMATION_DURATION_SLOW = 0.1f;

    private static final int BUTTON_START_Y = 0;
    private static final int HOURLY_BONUS_OFFSET_X = 10;
    private static final int HOURLY_BONUS_OFFSET_Y = 10;
    private static final int TIME_OUT_LIMIT = 10;
    private static final int FAST_ANIMATION_LIMIT = 4;
    private static final int FRAMES_PER_AMOUNT = 3;
    private static final String NEXT_BONUS_STRING = "Next Bonus:\n";
    private static final int FAKE_BUTTON_HEIGHT = 40;
    private static final int FAKE_BUTTON_Y = 18;
    private static final int INVISBLE_BUTTON_START_X = -2;
    private static final String TOOLTIP_HOURLYBONUS_TEXT = "Special Bonus!\nKeep coming back\nfor more free coins.";
    private static final float TOOLTIP_OFFSET_X = -85f;
    private static final float TOOLTIP_OFFSET_Y = 35f;
    private static final float TOOLTIP_HEIGHT = 75f;
    private static final float TOOLTIP_WIDTH = 160f;
    private static final float TOOLTIP_TEXT_OFFSET_Y = 72.5f;
    protected BitmapActor hourlyBonusTimer;
    protected BitmapActor hourlyBonusTimerString;
    protected TooltipPopupActor tooltipActor;
    /**
     * Entry i maps to the frames starting at i * FRAMES_PER_AMOUNT; findWinningImageId compares
     * each entry with the amount divided by 100.
     */
    private long[] winAmounts = new long[]{
            200, 5000, 2000, 10000, 1000, 25000, 500, 50000
    };
    private boolean isCounting = false;
    private ClickListener hourlyBonusClickListener = new ClickListener() {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            // The invisible button stays attached after timerStopped, so clicks only toggle the
            // tooltip while the countdown is showing.
            if (isCounting) {
                if (tooltipActor != null) {
                    tooltipActor.manageTooltip();
                }
            }
        }
    };
    private int numberOfFrames;
    private Array<TextureAtlas.AtlasRegion> hourlyBonusFrames;
    private Animation hourlyBonusAnimation;
    private Animation hourlyBonusAnimationSlow;
    private TextureRegion currentFrame;
    private StyledButton spinButton;
    private BaseScreen baseScreen;
    private HourlyBonusCoin hourlyBonusCoin;
    private Actor fakeButton;

    private float stateTime;
    private boolean stopping;
    private boolean slowSimulation = false;
    private int stopIndex;
    private boolean stopped = false;

    private IStopListener iStopListener;
    private boolean start = false;

    float slowStateTime;
    float fastStateTime;

    private float simulationTime = 0;
    private int simulationStopIndex;
    private int frameNumber = 0;
    private boolean isTimeSet = false;

    public HourlyBonus(BaseScreen baseScreen) {

        currentFrame = baseScreen.findRegion("hourlybonus_spinner_button");

        hourlyBonusFrames = baseScreen.findRegions("hourlybonus_spinner");
        hourlyBonusAnimation = new Animation(HOURLY_BONUS_ANIMATION_DURATION, hourlyBonusFrames);
        hourlyBonusAnimationSlow = new Animation(HOURLY_BONUS_ANIMATION_DURATION_SLOW, hourlyBonusFrames);
        numberOfFrames = hourlyBonusFrames.size;

        spinButton = new StyledButton(baseScreen, null, "hourlybonus_spinner_button_pressed");

        setPosition(baseScreen.getStage().getScreenRight() - currentFrame.getRegionWidth() - GdxUtils.getReal(HOURLY_BONUS_OFFSET_X),
                (baseScreen.getStage().getScreenBottom() + GdxUtils.getReal(HOURLY_BONUS_OFFSET_Y)));

        // baseScreen must be stored before createTooltip, which looks up its background region
        // through it.
        this.baseScreen = baseScreen;

        createTooltip();

        BaseLineGdxFont font = baseScreen.createBaseLineFont("lobby_small");
        hourlyBonusTimer = new BitmapActor(font, "");
        hourlyBonusTimer.setWrap(GdxUtils.getReal(100), BitmapFont.HAlignment.CENTER);
        hourlyBonusTimer.setX(GdxUtils.getReal(-25));
        hourlyBonusTimer.setY(GdxUtils.getReal(0));

        hourlyBonusTimerString = new BitmapActor(font, "");
        hourlyBonusTimerString.setWrap(GdxUtils.getReal(100), BitmapFont.HAlignment.CENTER);
        hourlyBonusTimerString.setX(GdxUtils.getReal(-25));
        hourlyBonusTimerString.setY(GdxUtils.getReal(16));

        hourlyBonusCoin = new HourlyBonusCoin(baseScreen);
        addActor(hourlyBonusCoin);

        // Invisible actor over the timer that toggles the tooltip
        fakeButton = new Actor();
        // Spans the timer's width and 40 scaled units of height, starting 18 below the timer, so
        // taps around the timer text reach the listener.
        fakeButton.setBounds(hourlyBonusTimer.getX() , hourlyBonusTimer.getY() - GdxUtils.getReal(FAKE_BUTTON_Y), hourlyBonusTimer.getWidth(), GdxUtils.getReal(FAKE_BUTTON_HEIGHT));
        fakeButton.addListener(hourlyBonusClickListener);

    }

    private void createTooltip() {
        NinePatch ninePatch = new NinePatch(baseScreen.findRegion("hourly_bonus_field"), (int) GdxUtils.getReal(4), (int) GdxUtils.getReal(16), (int) GdxUtils.getReal(5), (int) GdxUtils.getReal(8));
        ninePatch.getColor().a = 0.6f;

        tooltipActor = new TooltipPopupActor(baseScreen);
        tooltipActor.setPosition(GdxUtils.getReal(TOOLTIP_OFFSET_X), GdxUtils.getReal(TOOLTIP_OFFSET_Y));
        tooltipActor.setTextPosition(GdxUtils.getReal(TOOLTIP_OFFSET_X), GdxUtils.getReal(TOOLTIP_TEXT_OFFSET_Y));
        tooltipActor.setToolTipMessage(TOOLTIP_HOURLYBONUS_TEXT);
        tooltipActor.setBackground(ninePatch);
        tooltipActor.setHeightTooltip(GdxUtils.getReal(TOOLTIP_HEIGHT));
        tooltipActor.setWidthTooltip(GdxUtils.getReal(TOOLTIP_WIDTH));
        tooltipActor.setSingleLine(false);
        // Starts hidden until the click listener calls manageTooltip.
        tooltipActor.setVisible(false);
        addActor(tooltipActor);
    }

    /**
     * Ends the spin and switches to the countdown view; the timer shows whatever text setTime last
     * set, and isCounting makes draw skip the spinner frame.
     */
    public void stopped() {
        endSpin();
        addActor(hourlyBonusTimer);
        addActor(hourlyBonusTimerString);
        addActor(fakeButton);
        isCounting = true;
    }

    /**
     * Returns to the idle state: it resets the spin flags so the next start begins fresh, and it
     * restores the static button image.
     */
    public void timerStopped() {
        removeActor(hourlyBonusTimer);
        removeActor(hourlyBonusTimerString);
        addActor(spinButton);
        isCounting = false;
        start = false;
        slowSimulation = false;
        stopped = false;
        simulationTime = 0;
        currentFrame = baseScreen.findRegion("hourlybonus_spinner_button");
    }


    public void setTime(long hourlyBonusAvailableMillies) {
        isTimeSet = true;
        // A positive wait shows the countdown; zero or negative means the bonus is ready, so only
        // the spin button is shown.
        if (hourlyBonusAvailableMillies > 0) {
            hourlyBonusTimer.setText(Formatter.timeFormat(hourlyBonusAvailableMillies).toString());
            hourlyBonusTimerString.setText(NEXT_BONUS_STRING);

            addActor(hourlyBonusTimer);
            addActor(hourlyBonusTimerString);
            addActor(fakeButton);
            isCounting = true;
        } else {
            addActor(spinButton);
        }
    }

    public void stop(long amount) {
        stopping = true;
        stopIndex = findWinningImageId(amount);

        //Get a few round till it stops
        simulationStopIndex = (stopIndex + FRAMES_PER_AMOUNT) % numberOfFrames;
    }

    private int findWinningImageId(long amount) {
        int listRound = 0;
        for (int i = winAmounts.length - 1; i >= 0; i--) {
            // Integer division drops the last two digits; an amount with no match falls back to
            // index 0, the first frame.
            if (winAmounts[i] == (amount / 100)) {
                listRound = i;
                break;
            }
        }
        return listRound * FRAMES_PER_AMOUNT;
    }

    @Override
    public void draw(SpriteBatch spriteBatch, float parentAlpha) {
        if (isTimeSet) {
            // The batch is set to full opacity, so parentAlpha does not fade the spinner frame.
            spriteBatch.setColor(getColor().r, getColor().g, getColor().b, 1f);

            if (!isCounting) {
                // The spin advances only here, so it progresses only while this group is drawn and
                // not counting down.
                stateTime += Gdx.graphics.getDeltaTime();
                if (start && !slowSimulation) {
                    spinFast();
                }

                if (slowSimulation && !stopped) {
                    spinSlow();
                }

                // simulationTime grows only in spinFast, so this fires when the fast phase has run
                // over 10 seconds without slowing; the spin is then abandoned and the button comes
                // back.
                if (simulationTime > TIME_OUT_LIMIT) {
                    endSpin();
                    currentFrame = baseScreen.findRegion("hourlybonus_spinner_button");
                    addActor(spinButton);
                }
                // Drawn before the children so the timer text, coin and tooltip appear above it.
                spriteBatch.draw(currentFrame, getX(), getY());
            }
            super.draw(spriteBatch, parentAlpha);
        }
    }

    private void endSpin() {
        slowSimulation = false;
        simulationTime = 0f;
        start = false;
        stateTime = 0f;
    }


    private void spinFast() {
        simulationTime += Gdx.graphics.getDeltaTime();
        //Cycle through the images, ResetBonus back to start
        fastStateTime = stateTime % 1.2f;
        currentFrame = hourlyBonusAnimation.getKeyFrame(fastStateTime, true);
        frameNumber = hourlyBonusAnimation.getKeyFrameIndex(fastStateTime);

        // Slowing starts only after a stop request, after at least 4 s of fast spinning, and only
        // when the fast wheel reaches simulationStopIndex.
        if (stopping && frameNumber == simulationStopIndex && simulationTime > FAST_ANIMATION_LIMIT && !slowSimulation) {
            slowSimulation = true;
            stopping = false;
            // Setting stateTime to that frame's start time in the slow animation makes the slow
            // phase continue from the same frame without a jump.
            stateTime = simulationStopIndex * HOURLY_BONUS_ANIMATION_DURATION_SLOW;
        }
    }

    private void spinSlow() {
        //Cycle through the images, ResetBonus back to start
        fastStateTime = stateTime % 2.4f;
        currentFrame = hourlyBonusAnimationSlow.getKeyFrame(fastStateTime, true);
        frameNumber = hourlyBonusAnimationSlow.getKeyFrameIndex(fastStateTime);

        // Landing on the winning frame starts the coin with the listener passed to start; stopped
        // then keeps draw from calling this method again.
        if (frameNumber == stopIndex) {
            hourlyBonusCoin.start(iStopListener);
            stopped = true;
        }
    }

    @Override
    public void destroy() {
        hourlyBonusFrames.clear();
        hourlyBonusFrames = null;
        currentFrame = null;
        hourlyBonusAnimation = null;
        hourlyBonusAnimationSlow = null;

        hourlyBonusTimer.remove();
        hourlyBonusTimer.destroy();
        hourlyBonusTimerString.remove();
        hourlyBonusTimerString.destroy();
        hourlyBonusCoin.remove();
        hourlyBonusCoin.destroy();

        hourlyBonusTimer = null;
        hourlyBonusTimerString = null;
        hourlyBonusCoin = null;

        spinButton.clearListeners();
        spinButton = null;

        baseScreen = null;
        iStopListener = null;

        tooltipActor.remove();
        tooltipActor.destroy();
        tooltipActor = null;
    }

    public StyledButton getSpinButton() {
        return spinButton;
    }

    /**
     * Begins a fast spin from state time zero and hides the button; unless stop follows, the 10 s
     * timeout in draw ends the spin.
     */
    public void start(IStopListener iStopListener) {
        this.iStopListener = iStopListener;
        start = true;
        stateTime = 0f;
        spinButton.remove();
    }
}
