/*
 * A scene2d actor that draws one bingo card number as centred text, with overlay textures chosen
 * by state flags. Checking a number recolours the text and sets the daub badge, and unchecking
 * reverses this. A bonus cell shows its bonus badge only while it is not daubed. Wrong and miss
 * marks set isCardEnd, which swaps the draw order so the badges cover the number. The daub-miss
 * mask is always drawn last. The font is created from the screen in the constructor, and every
 * style change recolours that shared font object, so destroy must be the last call made on the
 * button.
 */
package com.melvizo.bingo.view.components.libgdx.game.bingogame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.melvizo.common.view.components.libgdx.fonts.BaseGdxFont;
import com.melvizo.common.view.components.libgdx.fonts.GdxFont;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseActor;

import java.util.HashSet;
import java.util.List;

public class BingoNumbersButton extends BaseActor {

    private static final String TAG = BingoNumbersButton.class.getSimpleName();
    private static final int BUTTON_WIDTH = 42;
    private static final int BUTTON_HEIGHT = 42;
    /**
     * Vertical nudge for the text, scaled through GdxUtils.getReal in the same way as the button
     * size.
     */
    private static final float NUMBER_OFFSET_Y = 0.5f;

    private Integer number;
    private String numberString;
    private Color unCheckedNumbersColor;
    private Color checkedNumbersColor;
    private TextureRegion bonusTexture;
    private TextureRegion daubTexture;
    private TextureRegion wrongTexture;
    private TextureRegion misTexture;
    private TextureRegion daubMissTexture;
    private GdxFont bitmapFont;

    /**
     * Callers read this through isClickListenerAllowed(). It is cleared when the number is a
     * client bonus number, and also by isBonusCell().
     */
    private boolean isClickListenerAllowed = true;
    private boolean isButtonChecked = false;
    /**
     * isBonusCell records that the number is permanently a bonus number, while isBonus only says
     * whether the bonus badge is drawn now; checkButton and unCheckButton toggle isBonus only for
     * bonus cells.
     */
    private boolean isBonusCell = false;
    /**
     * Never reset once set; it fixes badges-over-number drawing for the rest of the button's life.
     */
    private boolean isCardEnd = false;
    private boolean isBonus = false;
    private boolean isDaub = false;
    private boolean isMiss = false;
    private boolean isWrong = false;
    private boolean isDaubMiss = false;

    public BingoNumbersButton(Integer number, BaseScreen screen,
                              Color unCheckedNumbersColor, Color checkedNumbersColor,
                              TextureRegion bonusTexture, TextureRegion daubTexture,
                              TextureRegion wrongTexture, TextureRegion misTexture,
                              TextureRegion daubMissTexture) {

        this.number = number;
        numberString = String.valueOf(this.number);
        this.unCheckedNumbersColor = unCheckedNumbersColor;
        this.checkedNumbersColor = checkedNumbersColor;
        this.bonusTexture = bonusTexture;
        this.daubTexture = daubTexture;
        this.wrongTexture = wrongTexture;
        this.misTexture = misTexture;
        this.daubMissTexture = daubMissTexture;

        // The font must exist before setButtonStyle on the next line, which colours it.
        bitmapFont = screen.createFont("game_balls_numbers");

        setButtonStyle(unCheckedNumbersColor);
        setButtonSize(GdxUtils.getReal(BUTTON_WIDTH), GdxUtils.getReal(BUTTON_HEIGHT));

    }

    public void addBadCallIcon(int index) {
        isWrong = true;
        isCardEnd = true;
    }

    public void addMissIcon(int index) {
        isMiss = true;
        isCardEnd = true;
    }

    /**
     * Sets isDaub so the daub badge is drawn as well as the mask. Unlike the wrong and miss marks
     * it leaves isCardEnd alone, so the number still draws above the badges.
     */
    public void addDaubMissIcon(int index) {
        isDaub = true;
        isDaubMiss = true;
    }

    /**
     * For example, a bonus cell with isBonus true becomes isDaub true and isBonus false, so only
     * the daub badge shows; unCheckButton restores the bonus badge.
     */
    public void checkButton() {
        setButtonStyle(checkedNumbersColor);
        isDaub = true;
        if (isBonusCell) {
            isBonus = false;
        }
        isButtonChecked = true;
    }

    /**
     * Besides returning the flag, this also switches the text to the checked colour and blocks
     * clicks.
     */
    public boolean isBonusCell() {
        boolean isBonusCell = this.isBonusCell;
        setButtonStyle(checkedNumbersColor);
        isClickListenerAllowed = false;
        return isBonusCell;
    }

    public void unCheckButton() {
        setButtonStyle(unCheckedNumbersColor);
        isDaub = false;
        if (isBonusCell) {
            isBonus = true;
        }
        isButtonChecked = false;
    }

    /**
     * Each entry equal to this number marks the cell as a bonus; repeated matches just set the
     * same flags again, and a null array throws.
     */
    public void addBonusCell(int[] bonusNumbers) {
        for (int i = 0; i < bonusNumbers.length; i++) {
            if (getNumberBtn() == bonusNumbers[i]) {
                isBonus = true;
                isBonusCell = true;
            }
        }
    }

    public void setBitmapFont(GdxFont bitmapFont) {
        this.bitmapFont = bitmapFont;
    }

    public void setButtonSize(float width, float height) {
        setWidth(width);
        setHeight(height);
    }

    public void setButtonStyle(Color color) {
        bitmapFont.setColor(color);
    }

    /**
     * Only buttons already marked wrong or missed take the disabled colour; the others keep their
     * current colour.
     */
    public void setDisableButtonStyle(Color color) {
        if (isWrong || isMiss) {
            bitmapFont.setColor(color);
        }
    }

    /**
     * A null set is ignored. A matching number is daubed, and if clientBonusNumbers also holds it,
     * clicks are locked; a null clientBonusNumbers never locks.
     */
    public void addCheckedNumbers(HashSet<Integer> checkedNumbersList, List<Integer> clientBonusNumbers) {
        if (checkedNumbersList == null) {
            return;
        }
        for (Integer i : checkedNumbersList) {
            if (getNumberBtn() == i) {
                if (clientBonusNumbers != null && clientBonusNumbers.contains(i)) {
                    isClickListenerAllowed = false;
                }
                checkButton();
            }
        }
    }

    private void drawNumbers(SpriteBatch batch) {
        // The text is centred horizontally across BUTTON_WIDTH and centred vertically in a box of
        // the same size, placed from the actor's x and y plus the offset.
        bitmapFont.drawWrapped(batch, numberString, getX(), getY() + GdxUtils.getReal(NUMBER_OFFSET_Y),
                GdxUtils.getReal(BUTTON_WIDTH), BitmapFont.HAlignment.CENTER, GdxUtils.getReal(BUTTON_WIDTH),
                BaseGdxFont.VAlignment.CENTER);
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        // at card end the badges are drawn over the number
        if (isCardEnd) {
            drawNumbers(batch);
            drawBadges(batch);
        } else {
            drawBadges(batch);
            drawNumbers(batch);
        }

        // Drawn after both branches, so the mask covers the badges and the number in either order.
        drawMask(batch);
    }

    private void drawMask(SpriteBatch batch) {
        if (isDaubMiss) {
            batch.draw(daubMissTexture, getX(), getY());
        }
    }

    /**
     * Later textures draw over earlier ones: bonus, then daub, miss and wrong. Each texture is
     * drawn at the actor position at its region's own size.
     */
    private void drawBadges(SpriteBatch batch) {
        if (isBonus) {
            batch.draw(bonusTexture, getX(), getY());
        }
        if (isDaub) {
            batch.draw(daubTexture, getX(), getY());
        }
        if (isMiss) {
            batch.draw(misTexture, getX(), getY());
        }
        if (isWrong) {
            batch.draw(wrongTexture, getX(), getY());
        }
    }

    public boolean isNumberBtnChecked() {
        return isButtonChecked;
    }

    public Integer getNumberBtn() {
        return number;
    }

    public boolean isClickListenerAllowed() {
        return isClickListenerAllowed;
    }

    public void setClickListenerAllowed(boolean clickListenerAllowed) {
        isClickListenerAllowed = clickListenerAllowed;
    }

    @Override
    public void destroy() {
        // Only drops references and disposes nothing, so any later draw or style call would
        // dereference null.
        daubTexture = null;
        wrongTexture = null;
        misTexture = null;
        bonusTexture = null;
        daubMissTexture = null;
        unCheckedNumbersColor = null;
        checkedNumbersColor = null;
        numberString = null;
        bitmapFont = null;
        number = null;
    }
}
