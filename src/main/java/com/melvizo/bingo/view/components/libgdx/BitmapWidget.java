/*
 * Group that shows one text value through a BitmapActor in the game_lobby_bingos_and_players font,
 * recoloured at construction; setText replaces the shown text and destroy releases the actor.
 */
package com.melvizo.bingo.view.components.libgdx;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.melvizo.common.view.components.libgdx.fonts.GdxFont;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.BitmapActor;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;

public class BitmapWidget extends BaseGroup {

    private GdxFont gdxFontRed;
    private BitmapActor bitmapActor;
    private BitmapFont.TextBounds bounds;


    public BitmapWidget(BaseScreen baseScreen) {
        super();

        gdxFontRed = baseScreen.createFont("game_lobby_bingos_and_players");
        gdxFontRed.setColor(0.9764706f, 0.23921569f, 0.4117647f, 1f);

        bitmapActor = new BitmapActor(gdxFontRed, "0");

        bounds = gdxFontRed.getBounds("4");

        // Origin comes from the size of the glyph "4": x is getReal(33) less half its width, y is
        // minus half its height; a 20-unit-wide glyph gives x = getReal(33) - 10.
        setOrigin(GdxUtils.getReal(33) - bounds.width / 2f, -bounds.height / 2f);
        // Right-aligns the text inside a box getReal(33) wide, so longer values extend to the
        // left.
        bitmapActor.setWrap(GdxUtils.getReal(33), BitmapFont.HAlignment.RIGHT);

        addActor(bitmapActor);

    }

    /**
     * After this bitmapActor is null, so setText must not be called again.
     */
    @Override
    public void destroy() {
        bitmapActor.remove();
        bitmapActor.destroy();
        bitmapActor = null;
        gdxFontRed = null;
        bounds = null;
    }

    public void setText(String text) {
        bitmapActor.setText(text);
    }
}
