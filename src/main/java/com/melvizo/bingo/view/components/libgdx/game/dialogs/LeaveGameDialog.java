/*
 * Asks the player to confirm leaving the game. A two-line message sits inside a framed panel, with
 * Yes and No buttons below it. Both buttons are added through addButton, so clicking either one
 * runs the shared dismiss callback.
 */
package com.melvizo.bingo.view.components.libgdx.game.dialogs;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.melvizo.common.view.components.libgdx.fonts.GdxFont;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.StyledButton;

public class LeaveGameDialog extends BingoBaseDialog {

    private static final int FRAME_START_Y = 53;
    private static final int TEXT_OFFSET_Y = 133;
    private static final int FRAME_HEIGHT = 221;
    private static final int FRAME_START_X = 33;
    private static final int TEXT_OFFSET_X = 33;
    private static final int FRAME_WIDTH = 453;
    private static final int TEXT_WRAP_WIDTH = 453;
    private static final int YES_START_X = 120;
    private static final int NO_START_X = 267;


    private GdxFont gdxFont;

    private NinePatch frame;
    private StyledButton yesButton;
    private StyledButton noButton;

    public LeaveGameDialog(BaseScreen game, BingoBaseDialog.IDialogDismiss dialogDismiss) {
        super(game, dialogDismiss);

        // The edge sizes are left 13, right 37, top 37 and bottom 13 design units.
        frame = new NinePatch(game.findRegion("dialog_frame_text2"), (int) GdxUtils.getReal(13),
                (int) GdxUtils.getReal(37), (int) GdxUtils.getReal(37), (int) GdxUtils.getReal(13));

        yesButton = new StyledButton(game, "dialog_button_yes", "dialog_button_yes_selected");
        noButton = new StyledButton(game, "dialog_button_no", "dialog_button_no_selected");

        gdxFont = game.createFont("dialogs_leave_game");
        gdxFont.setColor(.96862745f, .58039216f, .11764706f,1f);

        addButton(yesButton, GdxUtils.getReal(YES_START_X));
        addButton(noButton, GdxUtils.getReal(NO_START_X));

    }


    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        frame.draw(batch, getX() + GdxUtils.getReal(FRAME_START_X)
                , getY() + GdxUtils.getReal(FRAME_START_Y), GdxUtils.getReal(FRAME_WIDTH), GdxUtils.getReal(FRAME_HEIGHT));
        // The message starts at x 33 with a wrap width of 453, the same span as the frame, so
        // CENTER alignment centres each line within the frame.
        gdxFont.drawMultiLine(batch, "Are you sure you want\nto leave the game?",
                 getX() + GdxUtils.getReal(TEXT_OFFSET_X),
                 getY() + gdxFont.getLineHeight() + gdxFont.getCapHeight() + GdxUtils.getReal(TEXT_OFFSET_Y),
                GdxUtils.getReal(TEXT_WRAP_WIDTH), BitmapFont.HAlignment.CENTER);
    }

    @Override
    public void destroy() {

        // Each button is detached from the group before it is destroyed, and super.destroy then
        // deals with the quit button.
        yesButton.remove();
        yesButton.destroy();
        yesButton = null;

        noButton.remove();
        noButton.destroy();
        noButton = null;

        frame = null;
        gdxFont = null;

        super.destroy();

    }

}
