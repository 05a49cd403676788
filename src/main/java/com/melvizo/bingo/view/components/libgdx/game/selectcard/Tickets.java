/*
 * Draws a stack of `index` copies of the card image, each starting 3 degrees further clockwise
 * than the one before. openCards and closeCards run the same per-card rotateBy offsets with
 * opposite signs. Because rotateBy is relative, a close started while an open is still running
 * still returns the cards to rest once both actions finish.
 */
package com.melvizo.bingo.view.components.libgdx.game.selectcard;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;
import com.melvizo.common.view.components.libgdx.widgets.base.Image;

import java.util.ArrayList;
import java.util.List;

public class Tickets extends BaseGroup {

    private Image image;

    private static final int CARD_OFFEST_ANGLE = 5;
    private static final int CARD_START_ANGLE = -3;

    private static final float CARD_OPEN_DURATION = 0.4f;
    private static final float CARD_CLOSE_DURATION = 0.2f;

    private static final int CLOCKWISE = 1;
    private static final int COUNTER_CLOCKWISE = -1;

    private int index;

    private List<Image> images = new ArrayList<Image>();

    public Tickets(final TextureRegion textureRegion, int index) {

        this.index = index;

        // For example, index 3 gives starting rotations of 0, -3 and -6 degrees about each image's
        // centre.
        for (int i = 0; i < index; i++) {
            image = new Image(textureRegion);
            image.setOrigin(textureRegion.getRegionWidth() / 2, textureRegion.getRegionHeight() / 2);
            image.rotate(i * CARD_START_ANGLE);
            images.add(image);
            addActor(image);
        }
    }

    public void openCards() {
        animateCards(CLOCKWISE, Interpolation.circleOut);
    }

    public void closeCards() {
        animateCards(COUNTER_CLOCKWISE, Interpolation.sineOut);
    }

    private void animateCards(int MODE, Interpolation mode) {
        // Four tickets get offsets of +10, +5, 0 and -5. Open takes them from 0, -3, -6 and -9 to
        // 10, 2, -6 and -14.
        if (index == 4) {
            images.get(0).addAction(Actions.parallel(Actions.rotateBy(MODE * (CARD_OFFEST_ANGLE * 2), CARD_OPEN_DURATION, mode)));
            images.get(1).addAction(Actions.parallel(Actions.rotateBy(MODE * CARD_OFFEST_ANGLE, CARD_OPEN_DURATION, mode)));
            images.get(2).addAction(Actions.parallel(Actions.rotateBy(MODE * 0, CARD_OPEN_DURATION, mode)));
            images.get(3).addAction(Actions.parallel(Actions.rotateBy(MODE * -(CARD_OFFEST_ANGLE), CARD_OPEN_DURATION, mode)));

        } else if (index == 3) {
            // Three tickets get offsets of +5, 0 and -5. Open takes them from 0, -3 and -6 to 5,
            // -3 and -11.
            images.get(0).addAction(Actions.parallel(Actions.rotateBy(MODE * (CARD_OFFEST_ANGLE), CARD_OPEN_DURATION, mode)));
            images.get(1).addAction(Actions.parallel(Actions.rotateBy(MODE * 0, CARD_OPEN_DURATION, mode)));
            images.get(2).addAction(Actions.parallel(Actions.rotateBy(MODE * -(CARD_OFFEST_ANGLE), CARD_OPEN_DURATION, mode)));

        } else if (index == 2) {
            // Two tickets get offsets of +2.5 and -2.5. Open takes them from 0 and -3 to 2.5 and
            // -5.5.
            images.get(0).addAction(Actions.parallel(Actions.rotateBy(MODE * (CARD_OFFEST_ANGLE / 2f), CARD_OPEN_DURATION, mode)));
            images.get(1).addAction(Actions.parallel(Actions.rotateBy(MODE * (-CARD_OFFEST_ANGLE / 2f), CARD_OPEN_DURATION, mode)));

        } else {
            // Any other index lands here. With one ticket, the card turns by -5 degrees on open
            // and +5 on close, over the shorter 0.2 s duration.
            images.get(0).addAction(Actions.parallel(Actions.rotateBy(MODE * -CARD_OFFEST_ANGLE, CARD_CLOSE_DURATION, mode)));
        }
    }

    @Override
    public void destroy() {

        // The images are removed from this group before the list is emptied.
        for (Image ticket : images) {
            ticket.remove();
        }
        image = null;

        images.clear();

        image = null;
    }
}
