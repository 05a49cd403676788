/*
 * Shows a badge image with a win count drawn over it in a font, centred within the badge. When the
 * count has 3, 4, 5 or 6 characters the font is shrunk by a matching amount. The number is stored
 * as text, and it is re-scaled only when it grows longer.
 */
package com.melvizo.bingo.view.components.libgdx.trophy;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.melvizo.common.view.components.libgdx.fonts.BaseGdxFont;
import com.melvizo.common.view.components.libgdx.fonts.GdxFont;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;

public class WinCounterBadge extends BaseGroup {

    private static final String TAG = WinCounterBadge.class.getSimpleName();

    private static final int WIN_COUNTER_OFFSET = 8;


    private Image winBadge;
    private String winCounter;
    private GdxFont font;

    private float xTextPosition;
    private float yTextPosition;

    private float textWidth;

    private float appliedShrink;


    public WinCounterBadge(BaseScreen baseScreen, int winCounter, float posX, float posY) {

            this.winCounter = winCounter + "";

            winBadge = new Image(baseScreen.findRegion("trophies_counter_badge"));
            // The badge is moved 8 scaled pixels left and down from the given point. The text box
            // is taken from this shifted position.
            this.setPosition(posX - GdxUtils.getReal(WIN_COUNTER_OFFSET), posY - GdxUtils.getReal(WIN_COUNTER_OFFSET));

            font = baseScreen.createFont("trophy_counter");
            font.setColor(16f/255, 142f/255, 142f/255, 1);

            // The text position and width are fixed here. Moving the group afterwards does not
            // move the drawn number.
            this.xTextPosition = getX() ;
            this.yTextPosition = getY() + GdxUtils.getReal(2);

            textWidth = winBadge.getWidth();
            this.addActor(winBadge);

            adjustTextScaling(this.winCounter.length());
        }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // The number is drawn after the children so it sits over the badge image. It is centred
        // horizontally across the badge width and vertically within the badge height.
        font.drawWrapped(batch, winCounter, xTextPosition, yTextPosition, textWidth, BitmapFont.HAlignment.CENTER, winBadge.getHeight(), BaseGdxFont.VAlignment.CENTER);
    }

    /**
     * Scaling is re-applied only when the new count has more characters than before. For example,
     * going from 99 to 100 moves from length 2 to 3 and applies the 0.43 shrink, while a shorter
     * count keeps the current shrink.
     */
    public void setWinCounter(int winCounter) {
        int actualTextSize = this.winCounter.length();
        this.winCounter = winCounter + "";
        if (actualTextSize < this.winCounter.length()) {
            adjustTextScaling(this.winCounter.length());
        }
    }

    @Override
    public void destroy() {
        clear();
        winBadge = null;
        font.dispose();
        font = null;
    }

    /**
     * Only lengths 3 to 6 change the shrink. Lengths 1 and 2, and 7 or more, fall through to
     * default and leave the font as it is.
     */
    private void adjustTextScaling(int size) {
        switch (size) {
            case 3:
                applyShrink(0.43f);
                break;
            case 4:
                applyShrink(0.55f);
                break;
            case 5:
                applyShrink(0.65f);
                break;
            case 6:
                applyShrink(0.75f);
                break;
            default:
                break;
        }
    }

    private void applyShrink(float amount) {
        // Passes the difference between the shrink already applied and the new one, then records
        // the new one. For example, length 3 calls scale(0 - 0.43), and a later length 4 calls
        // scale(0.43 - 0.55) = scale(-0.12).
        font.scale(appliedShrink - amount);
        appliedShrink = amount;
    }

    public void setTextPosition() {

    }
}
