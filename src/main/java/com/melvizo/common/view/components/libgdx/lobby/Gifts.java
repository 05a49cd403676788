/*
 * Lobby gift button with a badge count. The constructor places it 82 scaled units from the left
 * and 10 above the screen bottom, then lays a click area over it that forwards presses to the
 * button. draw paints the count above the button when the count is positive, and setNumberOfBadges
 * updates both the number and its cached text.
 */
package com.melvizo.common.view.components.libgdx.lobby;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.melvizo.common.view.components.libgdx.fonts.GdxFont;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.ClickAreaButton;
import com.melvizo.common.view.components.libgdx.widgets.StyledButton;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;

public class Gifts extends BaseGroup {

    private static final float GIFTS_START_Y = 10f;
    private static final int BADGE_OFFSET_X = 28;
    private static final int BADGE_OFFSET_Y = 28;

    private GdxFont font;
    private int numberOfBadges;
    private StyledButton gifts;
    private ClickAreaButton clickAreaButton;
    private String numberOfBadgesString = "0";

    public Gifts(BaseScreen screen) {
        numberOfBadges = 0;

        setPosition(GdxUtils.getReal(82), (screen.getStage().getScreenBottom() + GdxUtils.getReal(GIFTS_START_Y)));

        font = screen.createFont("lobby_gifts");

        gifts = new StyledButton(screen, "lobby_gift_button", "lobby_gift_button_pressed");
        // The click area copies the button's bounds and is added after it, so it sits on top and
        // receives the touches.
        clickAreaButton = new ClickAreaButton(screen, gifts.getX(), gifts.getY(), gifts.getWidth(), gifts.getHeight());

        // Forward touches on the click area to the gift button
        clickAreaButton.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x,
                                     float y, int pointer, int button) {
                gifts.fire(event);
                // Returning true makes this listener receive the touch's later up and drag events;
                // the event itself is re-fired on the gift button so that button's listeners
                // react.
                return true;
            }
        });

        addActor(gifts);

        addActor(clickAreaButton);
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // The count is drawn after the children so it lands above the button, and a zero or
        // negative count draws nothing.
        if (numberOfBadges > 0) {
            font.draw(batch, numberOfBadgesString, getX() + GdxUtils.getReal(BADGE_OFFSET_X), getY() + GdxUtils.getReal(BADGE_OFFSET_Y));
        }
    }

    public void setNumberOfBadges(int numberOfBadges) {
        this.numberOfBadges = numberOfBadges;
        // Caching the string here keeps draw from building a new one every frame.
        this.numberOfBadgesString = String.valueOf(numberOfBadges);
    }

    @Override
    public void destroy() {
        gifts.destroy();
        gifts = null;
        font = null;
        numberOfBadgesString = null;
    }
}
