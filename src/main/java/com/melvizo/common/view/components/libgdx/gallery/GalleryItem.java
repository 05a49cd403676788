/*
 * One gallery tile: a sprite taken from the screen by region path and index, with an optional
 * min-bet frame and text added as children. It carries the room config passed to the click
 * callback, its gallery-wide position number and the "in center" flag that Gallery's listener
 * reads.
 */
package com.melvizo.common.view.components.libgdx.gallery;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.melvizo.common.utils.Formatter;
import com.melvizo.common.view.components.libgdx.fonts.BaseGdxFont;
import com.melvizo.common.view.components.libgdx.fonts.BaseLineGdxFont;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.BitmapActor;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;
import com.melvizo.common.view.components.libgdx.widgets.base.Image;
import com.melvizo.common.vo.LobbyGalleryItemVO;
import com.melvizo.common.vo.base.GameRoomConfigVO;

public class GalleryItem extends BaseGroup {

    private static final String TAG = "GalleryItem";
    private static String MIN_BET = "Min bet ";
    private int itemPositionNumber;
    private Sprite galleryItem;
    private boolean isInCenter = false;

    private BaseLineGdxFont font = null;
    private Image minBetImage;
    private BitmapActor bitmapActor;
    private BaseScreen baseScreen;
    private GameRoomConfigVO itemObject;

    public GalleryItem(BaseScreen baseScreen, LobbyGalleryItemVO vo) {
        this.baseScreen = baseScreen;
        this.galleryItem = baseScreen.createSprite(vo.getRegionPath(), vo.getRegionIndex());

        itemObject = vo.getVO();

        // Page placement and width sums in LobbyGalleryActor read getWidth and getHeight, so the
        // actor takes the sprite's size.
        setWidth(galleryItem.getWidth());
        setHeight(galleryItem.getHeight());
    }

    @Override
    public void draw(Batch spriteBatch, float parentAlpha) {
        // A Sprite is not an Actor, so it is moved to the actor's x and y on every draw, and
        // super.draw runs afterwards so children land on top of it.
        galleryItem.setPosition(getX(), getY());
        galleryItem.draw(spriteBatch);
        super.draw(spriteBatch, parentAlpha);
    }

    @Override
    public void destroy() {

    }

    public GameRoomConfigVO getItemObject() {
        return itemObject;
    }

    public int getItemPositionNumber() {
        return itemPositionNumber;
    }

    public void setItemPositionNumber(int itemPositionNumber) {
        this.itemPositionNumber = itemPositionNumber;
    }

    public boolean isInCenter() {
        return isInCenter;
    }

    public void setInCenter(boolean isInCenter) {
        this.isInCenter = isInCenter;
    }

    public Sprite getGalleryItem() {
        return galleryItem;
    }

    /**
     * Each call adds a new frame and text actor, so a second call stacks another pair rather than
     * updating the text.
     */
    public void setMinBetMoneyText(long minBet){
        minBetImage = new Image(baseScreen.findRegion("lobby_game_frame"));
        minBetImage.setPosition(GdxUtils.getReal(14),GdxUtils.getReal(-10));
        addActor(minBetImage);

        font = baseScreen.createBaseLineFont("poetsen", 12);
        bitmapActor = new BitmapActor(font,"");
        // The frame's width and height are passed as the text's bounds, centered both ways.
        bitmapActor.setWrap(minBetImage.getWidth(), BitmapFont.HAlignment.CENTER,minBetImage.getHeight(), BaseGdxFont.VAlignment.CENTER);
        bitmapActor.setPosition(GdxUtils.getReal(14),GdxUtils.getReal(-8));
        addActor(bitmapActor);

        bitmapActor.setText(MIN_BET + Formatter.formatCashK(minBet));
    }
}
