/*
 * Draws a nine-patch dialog frame with a quit button and sends clicks to a dismiss callback
 * supplied by the caller. Subclasses draw their own content after calling super.draw, and add
 * action buttons through addButton, which puts them on one row at a fixed y. destroy detaches the
 * quit button and drops the drawing references.
 */
package com.melvizo.bingo.view.components.libgdx.game.dialogs;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;

@Deprecated
public class BingoBaseDialog extends BaseGroup {

    private static final int DIALOG_START_Y = 32;
    private static final int DIALOG_START_X = 56;
    private static final int BACKGOUND_WIDTH = 520;
    private static final int BACKGOUND_HEIGHT = 307;
    private static final int QUIT_BUTTON_X = 465;
    private static final int QUIT_BUTTON_Y = 253;
    private static final int BUTTONS_START_Y = -28;
    private NinePatch background;
    private Button closeButton;
    private IDialogDismiss dialogDissmis;
    /**
     * A single listener instance is shared by the quit button and by every button passed to
     * addButton, so clicking any of them calls dismiss.
     */
    private ClickListener closeButtonClickListener = new ClickListener() {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            BingoBaseDialog.this.dialogDissmis.dismiss();
        }
    };

    public BingoBaseDialog(BaseScreen game, IDialogDismiss dialogDismiss) {
        setBounds(game.getStage().getScreenLeft(), game.getStage().getScreenBottom(), game.getStage().getScreenWidth(),
                game.getStage().getScreenHeight());
        dialogDissmis = dialogDismiss;
        setX(GdxUtils.getReal(DIALOG_START_X));
        setY(GdxUtils.getReal(DIALOG_START_Y));
        setSize(GdxUtils.getReal(BACKGOUND_WIDTH), GdxUtils.getReal(BACKGOUND_HEIGHT));
        // The NinePatch edge sizes are, in order, left 15, right 65, top 65 and bottom 15 design
        // units; those edges keep their size while the middle stretches.
        background = new NinePatch(game.findRegion("dialog_frame_background"), (int) GdxUtils.getReal(15),
                (int) GdxUtils.getReal(65), (int) GdxUtils.getReal(65), (int) GdxUtils.getReal(15));
        closeButton = new Button(null, new TextureRegionDrawable(game.findRegion("dialog_button_quit")));
        closeButton.setPosition(GdxUtils.getReal(QUIT_BUTTON_X), GdxUtils.getReal(QUIT_BUTTON_Y));
        closeButton.addListener(closeButtonClickListener);
        addActor(closeButton);
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        // The background is drawn before super.draw, so the child buttons appear on top of it.
        background.draw(batch, getX(), getY(), getWidth(), getHeight());
        super.draw(batch, parentAlpha);
    }

    public void addButton(Button button, float x) {
        button.addListener(closeButtonClickListener);
        button.setX(x);
        // BUTTONS_START_Y is negative, so every added button sits 28 design units below the
        // dialog's origin.
        button.setY(GdxUtils.getReal(BUTTONS_START_Y));
        addActor(button);
    }

    @Override
    public void destroy() {
        closeButton.remove();
        closeButton.removeListener(closeButtonClickListener);
        closeButtonClickListener = null;

        background = null;
        closeButton = null;


    }

    /**
     * Callback run when the quit button or any button added through addButton is clicked.
     */
    public interface IDialogDismiss {
        public void dismiss();
    }
}
