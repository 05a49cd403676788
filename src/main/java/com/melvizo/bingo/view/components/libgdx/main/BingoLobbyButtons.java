/*
 * Lays out the bingo lobby's bottom row of buttons and the two pulsing badges over the More Coins
 * button. The constructor anchors the group at half the stage's virtual width, just above the
 * screen bottom. createButtons then spreads the buttons around the group's x and adds Friends only
 * for social accounts. getAction supplies each badge's endless zoom loop.
 */
package com.melvizo.bingo.view.components.libgdx.main;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.melvizo.common.view.components.libgdx.lobby.BaseLobbyButtons;
import com.melvizo.common.view.components.libgdx.lobby.LobbyBottomButton;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;

public class BingoLobbyButtons extends BaseLobbyButtons {

    private final static int BUTTON_START_X = 30;
    private final static float BUTTON_START_Y = 15f;
    private final static float RIBBON_START_Y = 3f;

    public BingoLobbyButtons(BaseScreen screen, boolean isSocial) {
        super(screen, isSocial);
        this.setPosition(screen.getStage().getVirtualWidth() / 2,
                screen.getStage().getScreenBottom() + GdxUtils.getReal(RIBBON_START_Y));
    }

    @Override
    public void createButtons(BaseScreen screen, boolean isSocial) {
        friends = new LobbyBottomButton(screen, "Friends");
        moreCoins = new LobbyBottomButton(screen, "More", "Coins");
        events = new LobbyBottomButton(screen, "Events");

        // The row width is the sum of the button widths plus one gap between each pair, halved so
        // the first button starts half a row left of getX(). Example without Friends, with widths
        // 100 and 120 and a gap of 30: 250 halved is 125. More Coins starts at getX()-125 and
        // Events at getX()+5, so the row ends at getX()+125.
        float totalWidth = 0 + moreCoins.getWidth() + events.getWidth() + GdxUtils.getReal(BUTTON_START_X);
        if (isSocial) {
            totalWidth = totalWidth + friends.getWidth() + GdxUtils.getReal(BUTTON_START_X);
            totalWidth = totalWidth / 2;
            friends.setPosition(this.getX() - (totalWidth), BUTTON_START_Y);
            moreCoins.setPosition(friends.getX() + friends.getWidth() + GdxUtils.getReal(BUTTON_START_X), BUTTON_START_Y);
            events.setPosition(moreCoins.getX() + moreCoins.getWidth() + GdxUtils.getReal(BUTTON_START_X), BUTTON_START_Y);
        } else {
            totalWidth = totalWidth / 2;
            moreCoins.setPosition(this.getX() - (totalWidth), BUTTON_START_Y);
            events.setPosition(moreCoins.getX() + moreCoins.getWidth() + GdxUtils.getReal(BUTTON_START_X),
                    BUTTON_START_Y);
        }

        // Both badges are centred on this x and hang a third of their own height below the
        // button's bottom edge. Their centred origin makes the scale pulse grow and shrink around
        // the badge's middle.
        final float moreCoinsCenterX = moreCoins.getX() + moreCoins.getWidth() / 2;

        sale = new Image(screen.findRegion("lobby_sale_badge"));
        sale.setPosition(moreCoinsCenterX - sale.getWidth() / 2, moreCoins.getY() - sale.getHeight() / 3);
        sale.setOrigin(sale.getWidth() / 2, sale.getHeight() / 2);
        sale.addAction(getAction());

        specialOffer = new Image(screen.findRegion("lobby_offer_badge"));
        specialOffer.setPosition(moreCoinsCenterX - specialOffer.getWidth() / 2, moreCoins.getY()
                - specialOffer.getHeight() / 3);
        specialOffer.setOrigin(specialOffer.getWidth() / 2, specialOffer.getHeight() / 2);
        specialOffer.addAction(getAction());
    }

    /**
     * Builds a fresh loop on each call: snap to 0.8 scale, grow to 1 in 0.25 s, shrink back in
     * 0.35 s, wait 5 s, then repeat forever. Each badge needs its own instance because a libGDX
     * action belongs to one actor.
     */
    public Action getAction() {
        SequenceAction zoomInOut = Actions.sequence(Actions.scaleTo(0.8f, 0.8f), Actions.scaleTo(1f, 1f, 0.25f), Actions.scaleTo(
                0.8f, 0.8f, 0.35f), Actions.delay(5f));
        return Actions.repeat(RepeatAction.FOREVER, zoomInOut);
    }
}
