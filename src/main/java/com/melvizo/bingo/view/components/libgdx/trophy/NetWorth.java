/*
 * Group that draws a stretchable tab, a label texture and a price string in a font, all centred on
 * the same horizontal point. The constructor lays out the tab and the label once; setTotalPrice
 * stores the string and recomputes its position from the font's measured width, so it has to run
 * before the first draw. draw paints the children (the tab) first, then the label and the price
 * over them.
 */
package com.melvizo.bingo.view.components.libgdx.trophy;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.melvizo.common.view.components.libgdx.fonts.GdxFont;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;

public class NetWorth extends BaseGroup {

    private static final String TAG = "NetWorth";

    private static final int NET_WORTH_TAB_WIDTH = 131;
    private static final int NET_WORTH_TAB_HEIGHT = 25;

    private static final int NET_WORTH_TAB_X = 85;
    private static final int NET_WORTH_TAB_Y = 77 ;

    private static final int TEXT_OFFSET_Y = 9;
    private static final int PRICE_OFFSET_Y = 2;

    private Image imgNetWorthBorder;
    private TextureRegion tNetWorth;

    private GdxFont font;

    private String totalPrice;

    private float xPositionNetWorthText;
    private float yPostionNetWorthText;
    private float xPositionNetWorth;
    private float yPositionNetWorth;

    public NetWorth(BaseScreen baseScreen) {
        tNetWorth = new TextureRegion(baseScreen.findRegion("trophies_networth_text"));

        // Eight-unit insets on every side keep the tab's corners unstretched when it is sized to
        // 131 by 25 below.
        NinePatch netWorthNp = new NinePatch(baseScreen.findRegion("trophies_networth_tab"), (int) GdxUtils.getReal(8), (int) GdxUtils.getReal(8),
                (int) GdxUtils.getReal(8), (int) GdxUtils.getReal(8));
        imgNetWorthBorder = new Image(netWorthNp);

        imgNetWorthBorder.setPosition(GdxUtils.getReal(NET_WORTH_TAB_X), GdxUtils.getReal(NET_WORTH_TAB_Y));
        imgNetWorthBorder.setSize(GdxUtils.getReal(NET_WORTH_TAB_WIDTH), GdxUtils.getReal(NET_WORTH_TAB_HEIGHT));

        addActor(imgNetWorthBorder);

        font = baseScreen.createFont("net_worth_numbers");
        // Channel values on a 0–255 scale divided by 255, with full alpha.
        font.setColor(247f / 255f, 149f / 255f, 33f / 255f, 1);

        // Centres the label on design x 150 and hangs it so its top edge sits at design y 93; the
        // region's own pixel size is not passed through getReal.
        xPositionNetWorthText = GdxUtils.getReal(150) - tNetWorth.getRegionWidth() / 2;
        yPostionNetWorthText = GdxUtils.getReal(93) - tNetWorth.getRegionHeight();
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        batch.draw(tNetWorth, xPositionNetWorthText, yPostionNetWorthText);

        font.draw(batch, totalPrice, xPositionNetWorth, yPositionNetWorth);
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;

        // Same centring as the label: a price measuring 40 wide puts x at getReal(150) − 20, and y
        // sits PRICE_OFFSET_Y below the label's y.
        xPositionNetWorth = GdxUtils.getReal(150) - font.getBounds(totalPrice).width / 2;
        yPositionNetWorth = yPostionNetWorthText - GdxUtils.getReal(PRICE_OFFSET_Y);

    }

    @Override
    public void destroy() {
        clear();
        font.dispose();
    }
}
