/*
 * A result dialog for a finished round: the base stats dialog topped by a framed "Round Over!"
 * title, with a single OK button that dismisses it.
 */
package com.melvizo.bingo.view.components.libgdx.game.dialogs;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.melvizo.common.view.components.libgdx.fonts.GdxFont;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.StyledButton;

public class RoundOverGameResultDialog extends BaseGameResultDialog {

    private static final int TITLE_START_Y = 233;
    private static final int FONT_OFFSET_Y = 16;
    private static final int OK_BUTTON_START_X = 193;
    private static final int TITLE_WIDTH = 220;
    private static final int TITLE_HEIGHT = 49;
    private static final int TITLE_START_X = 153;


    private GdxFont titleBitmapFont;

    private NinePatch frame;
    private StyledButton naturalButton;

    public RoundOverGameResultDialog(BaseScreen game, BingoBaseDialog.IDialogDismiss dialogDismiss) {
        super(game, dialogDismiss);

        titleBitmapFont = game.createFont("dialogs_round_over");
        titleBitmapFont.setColor(.96862745f, .58039216f, .11764706f,1f);
        frame = new NinePatch(game.findRegion("dialog_frame_text"), (int) GdxUtils.getReal(15),
                (int) GdxUtils.getReal(15), (int) GdxUtils.getReal(15), (int) GdxUtils.getReal(15));

        naturalButton = new StyledButton(game,"dialog_button_ok","dialog_button_ok_selected");
        // Added through addButton, so clicking OK runs the dismiss callback passed to the
        // constructor.
        addButton(naturalButton, GdxUtils.getReal(OK_BUTTON_START_X));
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // The title frame is 220 by 49 units at (153, 233), measured from the inner dialog's
        // corner, which is why both the group's and the inner dialog's positions are added.
        frame.draw(batch, bingoGameBaseDialog.getX() + getX() + GdxUtils.getReal(TITLE_START_X)
                , bingoGameBaseDialog.getY() + getY() +GdxUtils.getReal(TITLE_START_Y), GdxUtils.getReal(TITLE_WIDTH), GdxUtils.getReal(TITLE_HEIGHT));
        // The text uses the frame's left edge and width with CENTER alignment, so it is centred
        // horizontally. Adding the cap height puts its baseline 16 units above the frame bottom.
        titleBitmapFont.drawWrapped(batch, "Round Over!", bingoGameBaseDialog.getX() + getX() + GdxUtils.getReal(TITLE_START_X),
                bingoGameBaseDialog.getY() + getY() +GdxUtils.getReal(TITLE_START_Y + FONT_OFFSET_Y) + titleBitmapFont.getCapHeight(),
                GdxUtils.getReal(TITLE_WIDTH) , BitmapFont.HAlignment.CENTER);
    }


    @Override
    public void destroy() {
        // This drops the references and destroys the OK button. After this, draw must not run,
        // because the font and frame are null.
        titleBitmapFont = null;
        frame = null;
        naturalButton.destroy();
        naturalButton = null;

    }
}
