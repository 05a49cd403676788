/*
 * Draws the ribbon and heading above the cards, which has three states. With no card selected it
 * shows a blue ribbon and "Select number of cards to play". With a card selected and no countdown
 * it shows a purple ribbon and "The next round will start soon". With a card selected and a
 * countdown running it shows "Game will start in N seconds". The frame feeds setCardSelection and
 * setTime. When setTime receives 0, a Timer advanced only by act() clears the countdown after
 * COUNT_DELAY.
 */
package com.melvizo.bingo.view.components.libgdx.game.selectcard;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.melvizo.common.utils.Timer;
import com.melvizo.common.view.components.libgdx.fonts.GdxFont;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseActor;

public class CardsTitle extends BaseActor {

    private static final String TAG = "CardsTitle";

    private static final int TITLE_OFFSET_Y = 44;

    private Sprite ribbon;
    private Sprite ribbonSelected;

    private static final String GAME_START_TITLE = "Game will start in";
    private static final String SECONDS = " seconds";
    private static final String SELECT_CARDS = "Select number of cards to play";
    private static final String NEXT_ROUND = "The next round will start soon";

    private static final int TITLE_START_X = -7;
    private static final int TITLE_START_Y = 173;

    private static final int TITLE_GAME_START_X = 50;
    private static final int TITLE_SECONDS_START_X = 273;
    private static final int TITLE_NUMBERS_START_X = 312;

    /**
     * The amount passed to the timer; act() advances the timer by the frame delta.
     */
    private static final int COUNT_DELAY = 3;

    private String titleString;

    private boolean isCardSeleced = false;

    /**
     * setTime sets this, and the timer task scheduled on a zero time clears it.
     */
    private boolean isCounting = false;

    private GdxFont titlesBitmapFont, countdownBitmapFont;

    private long time = 0;

    private Timer timer;

    public CardsTitle(BaseScreen screen) {

        setPosition(GdxUtils.getReal(TITLE_START_X), GdxUtils.getReal(TITLE_START_Y));

        ribbon = screen.createSprite("select_cards_text_ribbon_blue");
        ribbonSelected = screen.createSprite("select_cards_text_ribbon_purple");

        titlesBitmapFont = screen.createFont("choose_cards_title");

        countdownBitmapFont = screen.createFont("choose_cards_countdown");
        // Fixed-width digits keep the countdown from shifting sideways as its digits change.
        countdownBitmapFont.setFixedWidthGlyphs("0123456789");
        countdownBitmapFont.setColor(new Color(1, 250 / 255f, 166 / 255f, 1));
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {

        // A countdown only shows while a card is selected; without a selection the prompt is drawn
        // even if counting.
        if (isCardSeleced && isCounting) {
            drawCountingTitle(batch);
        } else {
            drawSelectionTitle(batch);
        }

    }

    private void drawSelectionTitle(SpriteBatch batch) {
        if (isCardSeleced) {
            batch.draw(ribbonSelected, getX(), getY());
            titleString = NEXT_ROUND;
        } else {
            batch.draw(ribbon, getX(), getY());
            titleString = SELECT_CARDS;
        }

        // Both ribbons centre their text in the blue ribbon's width.
        titlesBitmapFont.drawWrapped(batch, titleString, getX(), getY() + GdxUtils.getReal(TITLE_OFFSET_Y), ribbon.getWidth(), BitmapFont.HAlignment.CENTER);
    }

    private void drawCountingTitle(SpriteBatch batch) {

        batch.draw(ribbonSelected, getX(), getY());

        titlesBitmapFont.draw(batch, GAME_START_TITLE, getX() + GdxUtils.getReal(TITLE_GAME_START_X), getY() + GdxUtils.getReal(TITLE_OFFSET_Y));

        // The number is centred in a 50-unit box at x 273 and " seconds" starts at x 312. Both sit
        // 4 units above the heading baseline.
        countdownBitmapFont.drawWrapped(batch, String.valueOf(time), getX() + GdxUtils.getReal(TITLE_SECONDS_START_X), getY() + GdxUtils.getReal(TITLE_OFFSET_Y + 4), GdxUtils.getReal(50), BitmapFont.HAlignment.CENTER);

        countdownBitmapFont.draw(batch, SECONDS, getX() + GdxUtils.getReal(TITLE_NUMBERS_START_X), getY() + GdxUtils.getReal(TITLE_OFFSET_Y + 4));
    }

    public void setCardSelection(boolean isSelected) {
        isCardSeleced = isSelected;
    }

    /**
     * Every call restarts the countdown display with the new value. For example, setTime(5) shows
     * 5, and setTime(0) shows 0 and then, once the delay elapses, falls back to the "next round"
     * ribbon if a card is still selected.
     */
    public void setTime(final long time) {
        // Start counting when we get the first time value
        isCounting = true;

        // Drop any pending hide from an earlier countdown; the timer only advances through act()
        timer = null;

        // Save the time
        this.time = time;

        if (time == 0) {

            timer = new Timer();

            // Stop showing the countdown a short delay after it reaches zero
            timer.scheduleTask(new Timer.Task() {
                @Override
                public void run() {
                    isCounting = false;
                }
            }, COUNT_DELAY);
        }
    }

    @Override
    public void act(float delta) {

        // The timer exists only after a zero time and before the next setTime call.
        if (timer != null) {
            timer.updateTime(delta);
        }

        super.act(delta);
    }

    @Override
    public void destroy() {
        ribbon = null;
        ribbonSelected = null;
        titlesBitmapFont = null;
        countdownBitmapFont = null;
        titleString = null;
    }

}
