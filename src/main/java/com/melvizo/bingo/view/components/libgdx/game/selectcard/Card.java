/*
 * Builds one selectable card slot, which stacks a fan of ticket images, a blue number badge, an
 * invisible button that provides the hit area, and a purple "selected" badge drawn on top. Clicks
 * do not toggle the card directly: the owning frame calls clicked(), which flips isCardSelected.
 * Selecting pops the purple badge in and fans the tickets open, and unselecting shrinks and fades
 * the badge and folds the tickets back. The price label comes from setCardBet and is drawn beneath
 * the card each frame.
 */
package com.melvizo.bingo.view.components.libgdx.game.selectcard;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.melvizo.common.utils.Formatter;
import com.melvizo.common.view.components.libgdx.fonts.GdxFont;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;

public class Card extends BaseGroup {

    /**
     * Slot n is placed at x = 16 + (n - 1) * 115 design units before GdxUtils.getReal converts it.
     * For example, slot 3 sits at 16 + 230 = 246.
     */
    private static final int CARD_START_X = 16;
    private static final int CARD_START_Y = 63;

    private static final int CARD_OFFSET_X = 115;

    private static final int PRICE_OFFSET_Y = -10;

    private static final float CARD_SELECT_SCALE_DURATION = 0.3f;
    /**
     * Scale the purple badge jumps to when its pop-in or shrink-out animation starts.
     */
    private static final float CARD_SELECT_SCALE = 0.6896552f;

    private Tickets tickets;
    private CardSelect mult;

    private CardSelected cardSelectedIcon;

    private boolean isCardSelected = false;

    private Button buttonFrame;

    private TextureRegion cardSelection;

    private long minBet;

    /**
     * Text drawn under the card; setCardBet appends to it.
     */
    private StringBuilder cardBetString = new StringBuilder();

    private GdxFont priceBitmapFont;

    public Card(final BaseScreen screen, final int numberOfTickets) {

        // The size of this region sets the button hit area, the ticket images and the width the
        // price text is centred in.
        cardSelection = screen.createSprite("select_cards_card", -1);

        setX(GdxUtils.getReal(CARD_START_X) + GdxUtils.getReal((numberOfTickets - 1) * CARD_OFFSET_X));
        setY(GdxUtils.getReal(CARD_START_Y));

        // A null drawable leaves the button invisible, so it only catches input. Its name is the
        // ticket count, and because the frame gives every card the same listener, the name is what
        // tells the cards apart.
        buttonFrame = new Button((Drawable) null);
        buttonFrame.setName(String.valueOf(numberOfTickets));
        buttonFrame.setBounds(0, 0, cardSelection.getRegionWidth(), cardSelection.getRegionHeight());

        cardSelectedIcon = new CardSelected(screen, numberOfTickets);
        // Scale 0 keeps the purple badge hidden until the first selection.
        cardSelectedIcon.setScale(0);

        tickets = new Tickets(cardSelection, numberOfTickets);

        mult = new CardSelect(screen, numberOfTickets);

        addActor(tickets);
        addActor(mult);
        addActor(buttonFrame);
        // Children draw in the order they are added, so the purple badge covers the blue one and
        // the button.
        addActor(cardSelectedIcon);

        priceBitmapFont = screen.createFont("cards_price");
        priceBitmapFont.setColor(187 / 255f, 243 / 255f, 249 / 255f, 1f);
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {

        // The price is drawn before super.draw, so the children render over it. It is centred
        // across the card width, 10 design units below the group origin.
        priceBitmapFont.drawWrapped(batch, cardBetString, getX(), getY() + GdxUtils.getReal(PRICE_OFFSET_Y), cardSelection.getRegionWidth(), BitmapFont.HAlignment.CENTER);

        super.draw(batch, parentAlpha);
    }

    public void unSelectCard() {
        // click() toggles, so it is only called when the card is already selected; otherwise this
        // would select it.
        if (isCardSelected) {
            click();
        }
    }

    public boolean isCardSelected() {
        return isCardSelected;
    }

    private void click() {
        if (!isCardSelected) {
            // Alpha is reset to 1 to undo an earlier fade-out, the scale snaps to about 0.69, and
            // then it eases up to 1 over 0.3 s.
            SequenceAction sequenceAction = Actions.sequence(Actions.alpha(1), Actions.scaleTo(CARD_SELECT_SCALE, CARD_SELECT_SCALE), Actions.scaleTo(1, 1, CARD_SELECT_SCALE_DURATION, Interpolation.sineOut));
            // Clearing first stops an unfinished opposite animation from fighting the new one.
            cardSelectedIcon.clearActions();
            cardSelectedIcon.addAction(sequenceAction);

            tickets.openCards();
            isCardSelected = true;
        } else {
            // Over 0.15 s the badge shrinks to about 0.69 while, after a 0.05 s delay, it fades
            // out over 0.15 s. It then snaps to scale 0 so it stays hidden.
            SequenceAction sequenceAction = Actions.sequence(Actions.parallel(Actions.scaleTo(CARD_SELECT_SCALE, CARD_SELECT_SCALE, 0.150f, Interpolation.sineOut),
                    Actions.sequence(Actions.delay(0.050f), Actions.alpha(0, 0.150f))),
                    Actions.scaleTo(0, 0));

            cardSelectedIcon.clearActions();
            cardSelectedIcon.addAction(sequenceAction);

            tickets.closeCards();
            isCardSelected = false;
        }
    }

    @Override
    public void destroy() {
        tickets.remove();
        mult.remove();
        buttonFrame.remove();
        cardSelectedIcon.remove();

        // After this, draw, setCardBet and click would dereference null, so destroy must come
        // last.
        cardBetString = null;
        priceBitmapFont = null;
        cardSelection = null;
        cardSelectedIcon = null;
        buttonFrame = null;
        tickets = null;
        mult = null;
    }

    public long getMinBet() {
        return minBet;
    }

    public void setCardBet(long amount) {
        // Each call appends, so a second call adds to the existing label rather than replacing it.
        cardBetString.append(Formatter.formatCash(amount).toString());
    }

    public void setClickListener(ClickListener clickListener) {
        buttonFrame.addListener(clickListener);
    }

    public void clicked() {
        click();
    }
}
