/*
 * Builds the purple badge shown on a selected card from scene2d Image children. Because they are
 * children, the scale and alpha actions Card runs on this group affect all three at once.
 */
package com.melvizo.bingo.view.components.libgdx.game.selectcard;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;

public class CardSelected extends BaseGroup {

    private static final String TAG = "CardSelected";

    private Image background;
    private Image selectedNumber;
    private Image selectedX;

    /**
     * It is offset 10 units left and 10 units lower than the blue badge, so it sits over it.
     */
    private static final int GROUP_START_X = 46;
    private static final int GROUP_START_Y = -15;

    private static final int SELECTED_NUMBER_OFFSET_X = 32;

    public CardSelected(BaseScreen screen, int number) {

        background = new Image(screen.findRegion("select_cards_number_background_purple"));
        selectedNumber = new Image(screen.findRegion("select_cards_purple", number));
        selectedX = new Image(screen.findRegion("select_cards_x_purple"));

        setX(GdxUtils.getReal(GROUP_START_X));
        setY(GdxUtils.getReal(GROUP_START_Y));

        // Putting the origin at the background's centre makes Card's scale animations grow and
        // shrink the badge around its middle rather than its lower-left corner.
        setOrigin(background.getWidth() / 2f, background.getHeight() / 2f);

        // The digit is shifted 32 units right, while the background and "x" stay at the group
        // origin.
        selectedNumber.setX(GdxUtils.getReal(SELECTED_NUMBER_OFFSET_X));

        addActor(background);
        addActor(selectedNumber);
        addActor(selectedX);
    }

    @Override
    public void destroy() {
        background = null;
        selectedNumber = null;
        selectedX = null;
    }
}
