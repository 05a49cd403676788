/*
 * Draws the blue number badge shown on an unselected card. It paints three sprites itself with the
 * SpriteBatch at fixed offsets and has no child actors: a background, the digit sprite for this
 * card's number, and an "x" sprite.
 */
package com.melvizo.bingo.view.components.libgdx.game.selectcard;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;

public class CardSelect extends BaseGroup {

    private Sprite background;
    private Sprite selectNumber;
    private Sprite selectX;

    private static final int CARD_SELECT_START_X = 56;
    private static final int CARD_SELECT_START_Y = -5;

    private static final int SELECT_X_START_X = 0;
    private static final int SELECT_X_START_Y = 0;

    private static final int SELECT_NUMBER_START_X = 22;
    private static final int SELECT_NUMBER_START_Y = 0;

    public CardSelect(BaseScreen screen, int number) {

        background = screen.createSprite("select_cards_number_background_blue");
        selectNumber = screen.createSprite("select_cards_blue", number);
        selectX = screen.createSprite("select_cards_x_blue");

        // The position is relative to the parent Card, 56 design units right and 5 down.
        setX(GdxUtils.getReal(CARD_SELECT_START_X));
        setY(GdxUtils.getReal(CARD_SELECT_START_Y));
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {

        // The background goes first so the digit and "x" sit on top of it. The "x" sits at the
        // badge origin and the digit 22 units to its right.
        batch.draw(background, getX(), getY());
        batch.draw(selectNumber, getX() + GdxUtils.getReal(SELECT_NUMBER_START_X), getY() + GdxUtils.getReal(SELECT_NUMBER_START_Y));
        batch.draw(selectX, getX() + GdxUtils.getReal(SELECT_X_START_X), getY() + GdxUtils.getReal(SELECT_X_START_Y));
    }

    @Override
    public void destroy() {
        // Only the sprite references are dropped; nothing is removed from a parent here.
        background = null;
        selectNumber = null;
        selectX = null;
    }
}
