/*
 * Lays out the card-selection panel: a nine-patch background, a CardsTitle ribbon and four Card
 * slots holding one to four tickets. ClickCard(index) is the entry point. It selects the card,
 * unselects every other card, updates the title, reports the 1-based card number to the buy
 * listener, and then toggles the chosen card on. isCardSelected here mirrors what the title shows,
 * and unSelectCards resets both the title and every card. setMinBet labels slot i with (i + 1)
 * times the minimum bet.
 */
package com.melvizo.bingo.view.components.libgdx.game.selectcard;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.melvizo.bingo.view.mediators.gamelobby.CardsSelectionFrameMediator;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;

public class CardsSelectionFrame extends BaseGroup {

    /**
     * Size in design units that the nine-patch is stretched to.
     */
    private static final int BACKGROUND_WITH = 474;
    private static final int BACKGROUND_HEIGHT = 226;

    public static final int NUMBER_OF_CARDS = 4;

    private static final int CARDS_START_X = 78;
    private static final int CARDS_START_Y = 28;

    /**
     * getEndX uses this: 78 - 600 = -522 design units, far to the left of the start position.
     */
    private static final int ANIMATION_X_SIZE = 600;

    private Card[] cards = new Card[NUMBER_OF_CARDS];

    private boolean isCardSelected = false;

    private CardsSelectionFrameMediator.IBuyCardsListener iBuyCardsListener;

    private CardsTitle cardsTitle;

    private NinePatch cardSelectionBackground;

    private long minBet;

    public CardsSelectionFrame(BaseScreen screen) {

        this.setX(getStartX());
        this.setY(getStartY());

        // The NinePatch borders are left 40, right 16, top 16 and bottom 41 (scaled), so those
        // edges keep their size when the patch is stretched to 474 x 226.
        cardSelectionBackground = new NinePatch(screen.findRegion("select_cards_frame_cards_background"), (int) GdxUtils.getReal(40), (int) GdxUtils.getReal(16), (int) GdxUtils.getReal(16), (int) GdxUtils.getReal(41));

        cardsTitle = new CardsTitle(screen);

        addActor(cardsTitle);

        for (int i = 0; i < NUMBER_OF_CARDS; i++) {
            // Index 0 gets card number 1, which is one ticket, up to index 3 with four tickets.
            cards[i] = new Card(screen, i + 1);
            addActor(cards[i]);
        }
    }

    public float getStartX() {
        return GdxUtils.getReal(CARDS_START_X);
    }

    public float getStartY() {
        return GdxUtils.getReal(CARDS_START_Y);
    }

    public float getEndX() {
        return GdxUtils.getReal(CARDS_START_X - ANIMATION_X_SIZE);
    }

    /**
     * cardID is the 0-based array index.
     */
    private void selectCard(int cardID) {
        // Toggle selecting card
        isCardSelected = true;

        // Tell title to change what is shows
        cardsTitle.setCardSelection(isCardSelected);

        // When we select a new card, we MUST unselect all other cards
        unselectCards(cardID);

        // Remember to tell the game listener that this card was selected
        if (iBuyCardsListener != null) {
            iBuyCardsListener.cardSelected(cardID + 1); // +1 Because index is not same as card.number
        }
    }

    /**
     * Card.unSelectCard does nothing on an unselected card, so every card except skipID can be
     * passed safely.
     */
    private void unselectCards(int skipID) {
        for (int i = 0; i < NUMBER_OF_CARDS; i++) {
            if (i != skipID) {
                cards[i].unSelectCard();
            }
        }
    }

    public void unSelectCards() {
        // Clearing the flag before the title update returns the ribbon to the "Select number of
        // cards" prompt.
        isCardSelected = false;

        // Tell title to change what is shows
        cardsTitle.setCardSelection(isCardSelected);

        for (int i = 0; i < NUMBER_OF_CARDS; i++) {
            if (cards[i].isCardSelected()) {
                cards[i].unSelectCard();
            }
        }
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {

        // The background is drawn before super.draw so the title and cards render over it.
        cardSelectionBackground.draw(batch, getX(), getY(), GdxUtils.getReal(BACKGROUND_WITH), GdxUtils.getReal(BACKGROUND_HEIGHT));

        super.draw(batch, parentAlpha);
    }

    public boolean isCardSelected() {
        return isCardSelected;
    }

    public void setStartGameTime(long time) {
        cardsTitle.setTime(time);
    }

    public void setBuyListener(CardsSelectionFrameMediator.IBuyCardsListener iBuyCardsListener) {
        this.iBuyCardsListener = iBuyCardsListener;
    }

    @Override
    public void destroy() {

        cardsTitle.remove();
        // Each child is removed from this group before its own destroy nulls its fields.
        cardsTitle.destroy();

        for (int i = 0; i < cards.length; i++) {
            cards[i].remove();
            cards[i].destroy();
            cards[i] = null;
        }

        cards = null;
        iBuyCardsListener = null;

        cardSelectionBackground = null;
        cardsTitle = null;
    }

    public long getMinBet() {
        return minBet;
    }

    public void setMinBet(long minBet) {

        this.minBet = minBet;

        for (int i = 0; i < NUMBER_OF_CARDS; i++) {
            // For example, a minimum bet of 50 labels the cards 50, 100, 150 and 200.
            // Card.setCardBet appends, so calling this again extends the labels instead of
            // replacing them.
            cards[i].setCardBet((i + 1) * minBet);
        }
    }

    public void setCardsClickListener(ClickListener clickListener) {
        for (int i = 0; i < NUMBER_OF_CARDS; i++) {
            // Every card gets the same listener; the button name, which is the ticket count,
            // identifies the card.
            cards[i].setClickListener(clickListener);
        }
    }

    /**
     * cardId must be 0 to 3, or the array access throws. Clicking a card that is already selected
     * does nothing, so a click never deselects.
     */
    public void ClickCard(int cardId) {
        if (!cards[cardId].isCardSelected()) {
            // selectCard runs first so the other cards are folded back before this one opens.
            // clicked() then toggles this still-unselected card on.
            selectCard(cardId);

            // Open the card after selection
            cards[cardId].clicked();
        }
    }
}
