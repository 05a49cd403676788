/*
 * Draws the trophies title as a fixed 132 by 40 nine-patch light plate at the given position, with
 * the title text image centred inside it. The plate is drawn straight to the batch in draw before
 * the children, so the text always sits on top of it.
 */
package com.melvizo.bingo.view.components.libgdx.trophy;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;

public class TrophyTitle extends BaseGroup {

    private static final int BG_WIDTH = 132;
    private static final int BG_HEIGHT = 40;

    private NinePatch titleBackgound;

    private float x,y;

    private Image title;

    private float width,height;

    public TrophyTitle(BaseScreen baseScreen, float posX, float posY) {

        titleBackgound = new NinePatch(baseScreen.findRegion("trophies_light_background"), (int) GdxUtils.getReal(8),
                (int) GdxUtils.getReal(8), (int) GdxUtils.getReal(8), (int) GdxUtils.getReal(8));

        x = posX;
        y = posY;
        width = GdxUtils.getReal(BG_WIDTH);
        height = GdxUtils.getReal(BG_HEIGHT);

        title = new Image(baseScreen.findRegion("trophies_titel_text"));
        // The image is centred by offsetting half the plate's size and half its own size. For
        // example, a plate at x 260 and 132 wide with a 100-wide image puts the image at 260 + 66
        // - 50 = 276.
        title.setPosition(x + width / 2 - title.getWidth() / 2, y + height / 2 - title.getHeight() / 2);

        addActor(title);
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        // The plate is drawn before super.draw so the title image renders over it.
        titleBackgound.draw(batch,x,y, width, height);
        super.draw(batch, parentAlpha);
    }

    @Override
    public void destroy() {

    }
}
