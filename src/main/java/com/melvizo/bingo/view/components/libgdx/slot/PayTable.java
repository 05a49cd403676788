/*
 * Draws a pay table panel: a nine-patch background, twelve symbol rows in two columns of six, a
 * payout number and an X sign per row, and an exit button at the top-right that fires the
 * ClickListener passed in. Everything except the button is painted directly in draw each frame
 * from atlas regions and fonts loaded in the constructor. Positions are design-space constants
 * converted by GdxUtils.getReal. Rows count from the bottom: position 1 and index 0 are the lowest
 * row, and each row sits LINES_SPACE higher.
 */
package com.melvizo.bingo.view.components.libgdx.slot;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.melvizo.common.view.components.libgdx.fonts.GdxFont;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;

public class PayTable extends BaseGroup {

    private static final int SYMBOLS_SPACE = 32;
    private static final int LINE_START_OFFSET_X = 41;
    private static final int LINE_START_OFFSET_Y = 27;
    private static final int NUMBER_OF_FRUITS_PER_LINE = 3;
    private static final int ANY_WIDTH = 30;
    private static final int NUMBER_OF_LINES = 6;
    private static final int RIGHT_LINE_OFFSET_X = 196;
    private static final int RIGHT_LINE_FRUITS_OFFSET_X = 196;
    private static final int LINES_SPACE = 41;
    private static final int PAY_TABLE_HEIGHT = 290;
    private static final int PAY_TABLE_WIDTH = 440;
    private static final float PAY_TABLE_X = 105;
    private static final int Y_MULT_START_OFFSET = 47;
    private static final int LEFT_X_START = 150;
    private static final int RIGHT_X_START = 340;
    private static final float SYMBOL_WIDTH = 28f;
    private static final float SYMBOL_HEIGHT = 28f;
    private static final int EXIT_BUTTON_OFFSET_Y = 14;
    private static final int EXIT_BUTTON_OFFSET_X = 17;
    private static final float MULT_WRAP_WIDTH = 50f;
    private static final String MULTIPLIER_SIGN = "X";
    private static final int ANY_HEIGHT = 27;


    private NinePatch background;
    private NinePatch frame;
    private NinePatch frame180;
    private Sprite exitBackground;
    private Drawable exitDrawable;
    private Button exitButton;

    private TextureRegion cherry;
    private TextureRegion orange;
    private TextureRegion pear;
    private TextureRegion strawberry;
    private TextureRegion plum;
    private TextureRegion bell;
    private TextureRegion diamond;
    private TextureRegion seven;
    private TextureRegion bar;
    private TextureRegion wild;
    private TextureRegion any;
    private GdxFont ubuntuRegular;
    private GdxFont ubuntuBold;

    private StringBuilder multiplier;
    private static final int FRAME_OFFSET_X = 24;
    private static final int FRAME_OFFSET_Y = 22;
    private static final int FRAME_HEIGHT = 38;
    private static final int FRAME_WIDTH = 197;

    private static final int EXIT_FRAME_OFFSET_X = 22;
    private static final int EXIT_FRAME_OFFSET_Y = 22;

    private static final int NUMBER_OF_MULTS = 2;

    /**
     * The first index is the column (0 left, 1 right), the second the row from the bottom;
     * multipliers[0][0] = 20 sits beside the bottom-left strawberry row and multipliers[1][5] = 25
     * beside the top-right plum row.
     */
    private int[][] multipliers = {
            {20, 16, 13, 10, 5, 2},
            {200, 100, 50, 40, 30, 25}};

    private static final int MULT_START_Y = 50;
    private static final int MULT_START_X = 155;

    public PayTable(BaseScreen screen, ClickListener clickListener) {
        multiplier = new StringBuilder();
        // Insets are given as left, right, top, bottom; the rotated symbol frame swaps the 12 and
        // 3 left and right insets to match its mirrored image.
        background = new NinePatch(screen.findRegion("payout_frame"),
                (int) GdxUtils.getReal(25),
                (int) GdxUtils.getReal(25),
                (int) GdxUtils.getReal(25),
                (int) GdxUtils.getReal(25));
        frame = new NinePatch(screen.findRegion("payout_simbol_frame"),
                (int) GdxUtils.getReal(12),
                (int) GdxUtils.getReal(3),
                (int) GdxUtils.getReal(11),
                (int) GdxUtils.getReal(11));
        frame180 = new NinePatch(screen.findRegion("payout_simbol_frame_rotated"),
                (int) GdxUtils.getReal(3),
                (int) GdxUtils.getReal(12),
                (int) GdxUtils.getReal(11),
                (int) GdxUtils.getReal(11));
        setSize(GdxUtils.getReal(PAY_TABLE_WIDTH), GdxUtils.getReal(PAY_TABLE_HEIGHT));
        cherry = screen.findRegion("MGCHRY");
        orange = screen.findRegion("MGORN");
        pear = screen.findRegion("MGPAIR");
        strawberry = screen.findRegion("MGSB");
        plum = screen.findRegion("MGCLVR");
        bell = screen.findRegion("MGBELL");
        diamond = screen.findRegion("MGDMD");
        seven = screen.findRegion("MG7");
        bar = screen.findRegion("MGBAR");
        wild = screen.findRegion("MGBC");
        any = screen.findRegion("pt_any");
        exitBackground = screen.createSprite("payout__button_frame");
        exitDrawable = new TextureRegionDrawable(screen.findRegion("slot_quit_button"));
        exitButton = new Button(exitDrawable);
        ubuntuBold = screen.createFont("pay_table_number_font");
        ubuntuRegular = screen.createFont("pay_table_x");
        // Both fonts get the same opaque yellow, written as 0 to 255 channel values divided by
        // 255.
        ubuntuRegular.setColor(244f / 255f, 227f / 255f, 0f / 255f, 1f);
        ubuntuBold.setColor(244f / 255f, 227f / 255f, 0f / 255f, 1f);
        // Placed from the panel's top-right corner, 17 units left of the right edge and 14 below
        // the top, in local coordinates because the button is a child.
        exitButton.setPosition(
                GdxUtils.getReal(PAY_TABLE_WIDTH) - GdxUtils.getReal(EXIT_BUTTON_OFFSET_X),
                GdxUtils.getReal(PAY_TABLE_HEIGHT) - GdxUtils.getReal(EXIT_BUTTON_OFFSET_Y));
        exitButton.addListener(clickListener);
        addActor(exitButton);
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        // Background and exit frame are painted first and the exit button, as a child, is drawn
        // last by super.draw, so nothing in the table covers it.
        background.draw(batch, getX(), getY(), GdxUtils.getReal(PAY_TABLE_WIDTH), GdxUtils.getReal(PAY_TABLE_HEIGHT));
        batch.draw(exitBackground, getX() + GdxUtils.getReal(PAY_TABLE_WIDTH) - GdxUtils.getReal(EXIT_FRAME_OFFSET_X),  getY() + GdxUtils.getReal(PAY_TABLE_HEIGHT) - GdxUtils.getReal(EXIT_FRAME_OFFSET_Y));
        drawFrame(batch, frame);
        drawFrame(batch, frame180, RIGHT_LINE_OFFSET_X);

        // The top two left rows mix cherries with the any icon: row 6 has one cherry and two any
        // icons, row 5 two cherries and one any, row 4 three cherries.
        drawFruit(6, batch, cherry, 1, SYMBOL_WIDTH, SYMBOL_HEIGHT, any, 2, ANY_WIDTH, ANY_HEIGHT);
        drawFruit(5, batch, cherry, 2, SYMBOL_WIDTH, SYMBOL_HEIGHT, any, 1, ANY_WIDTH, ANY_HEIGHT);
        drawFruit(4, batch, cherry);
        drawFruit(3, batch, orange);
        drawFruit(2, batch, pear);
        drawFruit(1, batch, strawberry);
        // Right-column symbols are shifted by RIGHT_LINE_FRUITS_OFFSET_X (196) to sit inside the
        // frame180 column.
        drawFruit(6, batch, plum, RIGHT_LINE_FRUITS_OFFSET_X);
        drawFruit(5, batch, bell, RIGHT_LINE_FRUITS_OFFSET_X);
        drawFruit(4, batch, diamond, RIGHT_LINE_FRUITS_OFFSET_X);
        drawFruit(3, batch, seven, RIGHT_LINE_FRUITS_OFFSET_X);
        drawFruit(2, batch, bar, RIGHT_LINE_FRUITS_OFFSET_X);
        drawFruit(1, batch, wild, RIGHT_LINE_FRUITS_OFFSET_X);

        drawMult(batch);

        super.draw(batch, parentAlpha);
    }

    /**
     * Cell index i walks both columns: i / 6 picks the column and i % 6 the row. For i = 7 that is
     * column 1, row 1, drawn at x 155 + 196 = 351 and y 50 + 41 = 91 before getReal, with value
     * 100. Numbers are right-aligned within MULT_WRAP_WIDTH, so they end at the same edge in every
     * row.
     */
    private void drawMult(SpriteBatch batch) {
        float drawWidth = GdxUtils.getReal(MULT_WRAP_WIDTH);
        float xCell, yCell;
        for (int i = 0; i < NUMBER_OF_MULTS * NUMBER_OF_LINES; i++) {
            xCell = getX() + GdxUtils.getReal(MULT_START_X) + GdxUtils.getReal((i / NUMBER_OF_LINES) * RIGHT_LINE_OFFSET_X);
            yCell = getY() + GdxUtils.getReal(MULT_START_Y) + GdxUtils.getReal((i % NUMBER_OF_LINES) * LINES_SPACE);
            // The builder is emptied and refilled for each cell, so one instance serves all twelve
            // numbers.
            multiplier.delete(0, multiplier.length());
            multiplier.append(multipliers[i / NUMBER_OF_LINES][i % NUMBER_OF_LINES]);
            ubuntuBold.drawWrapped(batch, multiplier, xCell, yCell, drawWidth, BitmapFont.HAlignment.RIGHT);
        }
        // One X sign per row in each column, 3 units lower than the numbers (47 against 50).
        for (int i = 0; i < NUMBER_OF_LINES; i++) {
            yCell = getY() + GdxUtils.getReal(Y_MULT_START_OFFSET) + GdxUtils.getReal(i * LINES_SPACE);
            ubuntuRegular.draw(batch, MULTIPLIER_SIGN, getX() + GdxUtils.getReal(LEFT_X_START), yCell);
            ubuntuRegular.draw(batch, MULTIPLIER_SIGN, getX() + GdxUtils.getReal(RIGHT_X_START), yCell);
        }
    }

    private void drawFrame(SpriteBatch batch, NinePatch ninePatch) {
        drawFrame(batch, ninePatch, 0);
    }

    /**
     * Draws six frames stacked LINES_SPACE apart, starting FRAME_OFFSET_Y above the panel's
     * bottom; offsetX 0 gives the left column at x 24 and 196 the right column at x 220.
     */
    private void drawFrame(SpriteBatch batch, NinePatch ninePatch, int offsetX) {
        float xCell;
        float yCell;
        float frame_width = GdxUtils.getReal(FRAME_WIDTH);
        float frame_hight = GdxUtils.getReal(FRAME_HEIGHT);
        for (int i = 0; i < NUMBER_OF_LINES; i++) {
            xCell = getX() + GdxUtils.getReal(offsetX + FRAME_OFFSET_X);
            yCell = getY() + GdxUtils.getReal(FRAME_OFFSET_Y + i * LINES_SPACE);
            ninePatch.draw(batch, xCell, yCell, frame_width, frame_hight);
        }
    }

    private void drawFruit(int position, SpriteBatch batch, TextureRegion textureRegion) {
        drawFruit(position, batch, textureRegion, 0);
    }

    /**
     * Draws three copies of the region at SYMBOLS_SPACE steps; position 6 lands at y 5 * 41 + 27 =
     * 232 design units above the panel's bottom. The group's scale is applied about each symbol's
     * bottom-left corner.
     */
    private void drawFruit(int position, SpriteBatch batch, TextureRegion textureRegion, int offsetX) {
        float xCell;
        float yCell = getY() + GdxUtils.getReal((position - 1) * LINES_SPACE + LINE_START_OFFSET_Y);
        float width = GdxUtils.getReal(SYMBOL_WIDTH);
        float height = GdxUtils.getReal(SYMBOL_HEIGHT);
        for (int i = 0; i < NUMBER_OF_FRUITS_PER_LINE; i++) {
            xCell = getX() + GdxUtils.getReal(offsetX + LINE_START_OFFSET_X + (SYMBOLS_SPACE) * i);
            batch.draw(textureRegion, xCell, yCell, 0, 0, width, height, getScaleX(), getScaleY(), 0);
        }
    }

    /**
     * Draws numberOfRegion0 copies of the first region, then continues the same slot index for
     * numberOfRegion1 copies of the second; with counts 1 and 2 the cherry sits at x 41 and the
     * any icons at 73 and 105. There is no column offset here, so it only places symbols in the
     * left column, and each region gets its own size.
     */
    private void drawFruit(int position, SpriteBatch batch, TextureRegion textureRegion0, int numberOfRegion0, float width0, float height0,
                           TextureRegion textureRegion1, int numberOfRegion1, float width1, float height1) {
        float xCell;
        float yCell;
        float width;
        float height;
        yCell = getY() + GdxUtils.getReal((position - 1) * LINES_SPACE + LINE_START_OFFSET_Y);
        width = GdxUtils.getReal(width0);
        height = GdxUtils.getReal(height0);
        for (int i = 0; i < numberOfRegion0; i++) {
            xCell = getX() + GdxUtils.getReal(LINE_START_OFFSET_X + (SYMBOLS_SPACE) * i);
            batch.draw(textureRegion0, xCell, yCell, 0, 0, width, height, getScaleX(), getScaleY(), 0);
        }
        width = GdxUtils.getReal(width1);
        height = GdxUtils.getReal(height1);
        for (int i = numberOfRegion0; i < numberOfRegion0 + numberOfRegion1; i++) {
            xCell = getX() + GdxUtils.getReal(LINE_START_OFFSET_X + (SYMBOLS_SPACE) * i);
            batch.draw(textureRegion1, xCell, yCell, 0, 0, width, height, getScaleX(), getScaleY(), 0);
        }
    }

    /**
     * Drops every reference; draw would fail on the nulled patches and fonts, so this must be the
     * last call.
     */
    @Override
    public void destroy() {
        background = null;
        frame = null;
        frame180 = null;
        cherry = null;
        orange = null;
        pear = null;
        strawberry = null;
        plum = null;
        bell = null;
        diamond = null;
        seven = null;
        bar = null;
        any = null;
        wild = null;
        ubuntuBold = null;
        exitBackground = null;
        exitDrawable = null;
        ubuntuRegular = null;
        exitButton = null;
        multiplier = null;
    }
}
