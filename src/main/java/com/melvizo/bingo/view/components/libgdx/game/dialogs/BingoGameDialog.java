/*
 * Shows one game's results in three areas: hit, missed and wrong counts in a left frame, bingo and
 * bonus coins in a right frame, and XP plus total coins in a bottom bar. setDialogData turns a
 * GameResultVO into display strings once. draw then renders those stored strings on each frame,
 * after the base frame and buttons. Every position is a design-unit constant passed through
 * GdxUtils.getReal and added to the dialog's own x and y. Until setDialogData is called the value
 * strings are empty, so only the titles and frames show.
 */
package com.melvizo.bingo.view.components.libgdx.game.dialogs;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.melvizo.bingo.vo.GameResultVO;
import com.melvizo.common.utils.Formatter;
import com.melvizo.common.view.components.libgdx.fonts.GdxFont;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.StyledButton;

public class BingoGameDialog extends BingoBaseDialog {

    private static final String HIT_TITLE = "Hit:";
    private static final String MISSED_TITLE = "Missed:";
    private static final String WRONG_TITLE = "Wrong:";
    private static final String BINGO_TITLE = "Bingo:";
    private static final String BINGOS_TITLE = "Bingos:";
    private static final String BONUS_TITLE = "Bonus:";
    private static final String XP_TITLE = "Xp:";
    private static final String COINS_TITLE = "Coins:";
    private static final int FRAMES_START_Y = 111;
    private static final int LEFT_FRAME_START_X = 24;
    private static final int RIGHT_FRAME_START_X = 264;
    private static final int FRAME_HEIGHT = 109;
    private static final int FRAME_WIDTH = 232;
    private static final int LEFT_FRAME_TITLES_START_X = 47;
    private static final int RIGHT_FRAME_TITLES_START_X = 280;
    private static final int LEFT_FRAME_DATA_START_X = 127;
    private static final int RIGHT_FRAME_DATA_START_X = 373;
    private static final int LEFT_FRAME_WRAP_WIDTH = 86;
    private static final int RIGHT_FRAME_WRAP_WIDTH = 113;
    private static final int BOTTOM_FRAME_START_X = 24;
    private static final int BOTTOM_LINE_Y = 72;
    private static final int BOTTOM_FRAME_START_Y = 52;
    private static final int BOTTOM_FRAME_LINE_SEPERATOR_X = 260;
    private static final int LINE_SEPERATOR_HEIGTH = 51;
    private static final int LINE_SEPERATOR_WIDTH = 1;
    /**
     * This is the base row of both upper frames, at 128. The rows above it are FRAMES_OFFSET_Y
     * apart, at 157 and 186.
     */
    private static final int FRAME_LINES_START_Y = FRAMES_START_Y + 17;
    /**
     * It equals LINE_SEPERATOR_HEIGTH (51), so the separator spans the full height of the bar.
     */
    private static final int BOTTOM_FRAME_HEIGHT = 51;
    private static final int BOTTOM_FRAME_WIDTH = 472;
    private static final int FRAMES_OFFSET_Y = 29;

    private NinePatch frame;
    private NinePatch seperator;
    private StyledButton naturalButton;

    /**
     * setDialogData fills these display strings. They start empty so that draw can run before any
     * data has been set.
     */
    private String hitString = "";
    private String missedString = "";
    private String wrongString = "";
    private String xpString = "";
    private String bingosCoinsString = "";
    private String bonusCoinsString = "";
    private String sumOfBingosString = "";
    private String bingosString = "";
    /**
     * All three fonts are created from the same font name, "dialog_result_data", and each gets its
     * own colour in the constructor.
     */
    private GdxFont titleBitmapFont;
    private GdxFont dataBitmapFont;
    private GdxFont rightFrameBitmapFont;

    public BingoGameDialog(BaseScreen game, BingoBaseDialog.IDialogDismiss dialogDismiss) {
        super(game, dialogDismiss);
        frame = new NinePatch(game.findRegion("dialog_frame_text"), (int) GdxUtils.getReal(15),
                (int) GdxUtils.getReal(15), (int) GdxUtils.getReal(15), (int) GdxUtils.getReal(15));
        // The separator patch uses fixed 1-pixel edges that are not passed through getReal, unlike
        // the other patches.
        seperator = new NinePatch(game.findRegion("dialog_separator_line"), 1, 1, 1, 1);

        titleBitmapFont = game.createFont("dialog_result_data");
        titleBitmapFont.setColor(.18823529f, .78431374f, .85098039f, 1f);
        dataBitmapFont = game.createFont("dialog_result_data");
        dataBitmapFont.setColor(.96862745f, .58039216f, .11764706f, 1f);
        rightFrameBitmapFont = game.createFont("dialog_result_data");
        rightFrameBitmapFont.setColor(.17647059f, .70196078f, .72941176f, 1f);
    }


    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        // The base frame and buttons are drawn first, so the frames and text below are drawn over
        // them.
        super.draw(batch, parentAlpha);
        drawLeftColumn(batch);
        drawRightColumn(batch);
        drawBottomBar(batch);
    }

    private void drawLeftColumn(SpriteBatch batch) {
        frame.draw(batch, getX() + GdxUtils.getReal(LEFT_FRAME_START_X), getY() + GdxUtils.getReal(
                FRAMES_START_Y), GdxUtils.getReal(FRAME_WIDTH), GdxUtils.getReal(FRAME_HEIGHT));

        // Rows run from top to bottom in y-up coordinates: Hit at FRAME_LINES_START_Y plus two
        // offsets (186), Missed at plus one offset (157) and Wrong at the base (128). Adding the
        // title font's cap height puts each baseline on its row y.
        titleBitmapFont.draw(batch, HIT_TITLE, getX() + GdxUtils.getReal(LEFT_FRAME_TITLES_START_X), getY() + GdxUtils
                .getReal(FRAME_LINES_START_Y + FRAMES_OFFSET_Y * 2) + titleBitmapFont.getCapHeight());
        // Values are right-aligned inside an 86-unit box that starts at x 127, so their right
        // edges line up at 213 however many digits they have.
        dataBitmapFont.drawWrapped(batch, hitString, getX() + GdxUtils.getReal(LEFT_FRAME_DATA_START_X), getY() + GdxUtils
                .getReal(FRAME_LINES_START_Y + FRAMES_OFFSET_Y * 2) + titleBitmapFont.getCapHeight(), GdxUtils
                .getReal(LEFT_FRAME_WRAP_WIDTH), BitmapFont.HAlignment.RIGHT);

        titleBitmapFont.draw(batch, MISSED_TITLE, getX() + GdxUtils.getReal(LEFT_FRAME_TITLES_START_X), getY() + GdxUtils
                .getReal(FRAME_LINES_START_Y + FRAMES_OFFSET_Y) + titleBitmapFont.getCapHeight());
        dataBitmapFont.drawWrapped(batch, missedString, getX() + GdxUtils.getReal(LEFT_FRAME_DATA_START_X), getY() + GdxUtils
                .getReal(FRAME_LINES_START_Y + FRAMES_OFFSET_Y) + titleBitmapFont.getCapHeight(), GdxUtils
                .getReal(LEFT_FRAME_WRAP_WIDTH), BitmapFont.HAlignment.RIGHT);

        titleBitmapFont.draw(batch, WRONG_TITLE, getX() + GdxUtils.getReal(LEFT_FRAME_TITLES_START_X), getY() + GdxUtils
                .getReal(FRAME_LINES_START_Y) + titleBitmapFont.getCapHeight());
        dataBitmapFont.drawWrapped(batch, wrongString, getX() + GdxUtils.getReal(LEFT_FRAME_DATA_START_X), getY() + GdxUtils
                .getReal(FRAME_LINES_START_Y) + titleBitmapFont.getCapHeight(), GdxUtils
                .getReal(LEFT_FRAME_WRAP_WIDTH), BitmapFont.HAlignment.RIGHT);
    }

    private void drawRightColumn(SpriteBatch batch) {
        frame.draw(batch, getX() + GdxUtils.getReal(RIGHT_FRAME_START_X), getY() + GdxUtils.getReal(
                FRAMES_START_Y), GdxUtils.getReal(FRAME_WIDTH), GdxUtils.getReal(FRAME_HEIGHT));


        // The first right-frame row shows the built "N Bingo:" or "N Bingos:" string in the title
        // slot instead of a fixed title, with the bingo coin amount beside it.
        rightFrameBitmapFont.draw(batch, bingosString, getX() + GdxUtils.getReal(RIGHT_FRAME_TITLES_START_X), getY() + GdxUtils
                .getReal(FRAME_LINES_START_Y + FRAMES_OFFSET_Y * 2) + titleBitmapFont.getCapHeight());
        // Right-frame values are right-aligned in a 113-unit box from x 373, ending at 486. They
        // still use the title font's cap height, so these rows line up with the left frame.
        rightFrameBitmapFont.drawWrapped(batch, bingosCoinsString, getX() + GdxUtils.getReal(RIGHT_FRAME_DATA_START_X), getY() + GdxUtils
                .getReal(FRAME_LINES_START_Y + FRAMES_OFFSET_Y * 2) + titleBitmapFont.getCapHeight(), GdxUtils
                .getReal(RIGHT_FRAME_WRAP_WIDTH), BitmapFont.HAlignment.RIGHT);

        rightFrameBitmapFont.draw(batch, BONUS_TITLE, getX() + GdxUtils.getReal(RIGHT_FRAME_TITLES_START_X), getY() + GdxUtils
                .getReal(FRAME_LINES_START_Y + FRAMES_OFFSET_Y) + titleBitmapFont.getCapHeight());
        rightFrameBitmapFont.drawWrapped(batch, bonusCoinsString, getX() + GdxUtils.getReal(RIGHT_FRAME_DATA_START_X), getY() + GdxUtils
                .getReal(FRAME_LINES_START_Y + FRAMES_OFFSET_Y) + titleBitmapFont.getCapHeight(), GdxUtils
                .getReal(RIGHT_FRAME_WRAP_WIDTH), BitmapFont.HAlignment.RIGHT);
    }

    private void drawBottomBar(SpriteBatch batch) {
        // The bottom bar spans x 24 to 496 and y 52 to 103 in design units.
        frame.draw(batch, getX() + GdxUtils.getReal(BOTTOM_FRAME_START_X), getY() + GdxUtils.getReal(BOTTOM_FRAME_START_Y),
                GdxUtils.getReal(BOTTOM_FRAME_WIDTH), GdxUtils.getReal(BOTTOM_FRAME_HEIGHT));

        seperator.draw(batch, getX() + GdxUtils.getReal(BOTTOM_FRAME_LINE_SEPERATOR_X), getY() + GdxUtils
                .getReal(BOTTOM_FRAME_START_Y), GdxUtils.getReal(LINE_SEPERATOR_WIDTH),
                GdxUtils.getReal(LINE_SEPERATOR_HEIGTH));

        // Both bottom entries share row y 72 and reuse the title and data x positions of the upper
        // frames, so they line up with the columns above.
        titleBitmapFont.draw(batch, XP_TITLE, getX() + GdxUtils.getReal(LEFT_FRAME_TITLES_START_X), getY() + GdxUtils
                .getReal(BOTTOM_LINE_Y) + titleBitmapFont.getCapHeight());
        dataBitmapFont.drawWrapped(batch, xpString, getX() + GdxUtils.getReal(LEFT_FRAME_DATA_START_X), getY() + GdxUtils
                .getReal(BOTTOM_LINE_Y) + titleBitmapFont.getCapHeight(), GdxUtils.getReal(LEFT_FRAME_WRAP_WIDTH), BitmapFont.HAlignment.RIGHT);


        titleBitmapFont.draw(batch, COINS_TITLE, getX() + GdxUtils.getReal(RIGHT_FRAME_TITLES_START_X), getY() + GdxUtils
                .getReal(BOTTOM_LINE_Y) + titleBitmapFont.getCapHeight());
        dataBitmapFont.drawWrapped(batch, sumOfBingosString, getX() + GdxUtils.getReal(RIGHT_FRAME_DATA_START_X), getY() + GdxUtils
                .getReal(BOTTOM_LINE_Y) + titleBitmapFont.getCapHeight(), GdxUtils.getReal(RIGHT_FRAME_WRAP_WIDTH), BitmapFont.HAlignment.RIGHT);

    }

    /**
     * Call this before the dialog shows real data. A null gameResultVO throws a
     * NullPointerException at the first getter.
     */
    public void setDialogData(GameResultVO gameResultVO) {
        // Counts are shown as raw integers through String.valueOf, while the coin amounts below go
        // through Formatter.formatCash.
        hitString = String.valueOf(gameResultVO.getHit());
        missedString = String.valueOf(gameResultVO.getMissed());
        wrongString = String.valueOf(gameResultVO.getWrong());
        xpString = String.valueOf(gameResultVO.getXp());

        long bingosCash = gameResultVO.getBingosCoins();
        bingosCoinsString = Formatter.formatCash(bingosCash).toString();

        long bonusCash = gameResultVO.getBonusCoins();
        bonusCoinsString = Formatter.formatCash(bonusCash).toString();

        // The total is summed before formatting. For example, 1500 bingo coins plus 250 bonus
        // coins gives 1750, which is then formatted for the Coins entry in the bottom bar.
        long sum = bingosCash + bonusCash;
        sumOfBingosString = Formatter.formatCash(sum).toString();

        int bingosCount = gameResultVO.getNumberOfBingos();
        // The singular title is used only for exactly one bingo: 1 gives "1 Bingo:", while 0 gives
        // "0 Bingos:" and 3 gives "3 Bingos:".
        bingosString = new StringBuilder().append(String.valueOf(bingosCount)).append(" ").
                append(bingosCount == 1 ? BINGO_TITLE : BINGOS_TITLE).toString();
    }


    @Override
    public void destroy() {
        // The drawing references are cleared before super.destroy, which removes the quit button.
        // After this, draw must not run, because the frame and fonts are null.
        frame = null;
        seperator = null;
        rightFrameBitmapFont = null;
        titleBitmapFont = null;
        dataBitmapFont = null;
        // naturalButton is never assigned in this class
        if (naturalButton != null) {
            naturalButton.remove();
            naturalButton.destroy();
            naturalButton = null;
        }
        super.destroy();

    }


}
