/*
 * A result dialog for a won game: the base stats dialog plus a winning title image, with either
 * share and skip buttons or a single centred skip button. The title image is drawn after the base
 * content, so it sits on top of it.
 */
package com.melvizo.bingo.view.components.libgdx.game.dialogs;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.StyledButton;

public class BingoWonGameResultDialog extends BaseGameResultDialog {

    private static final int TITLE_START_X = 129;
    private static final int TITLE_START_Y = 227;
    private static final int  SKIP_START_X = 267;
    private static final int SHARE_START_X = 120;

    private Button shareButton;

    private TextureRegion region;
    private StyledButton naturalButton;

    public BingoWonGameResultDialog(BaseScreen game, BingoBaseDialog.IDialogDismiss dialogDismiss, boolean addShareSkip) {

        super(game, dialogDismiss);
        TextureRegionDrawable shareTextureRegionDrawable = new TextureRegionDrawable(game.findRegion("dialog_button_share"));
        TextureRegionDrawable shareTextureRegionDrawablePressed = new TextureRegionDrawable(game.findRegion("dialog_button_share_selected"));
        naturalButton = new StyledButton(game,"dialog_button_skip","dialog_button_skip_selected");

        // With sharing on, the two buttons sit at fixed x 120 and 267. Both go through addButton,
        // so clicking share also runs the dismiss callback.
        if(addShareSkip) {
            shareButton = new Button(shareTextureRegionDrawable, shareTextureRegionDrawablePressed);
            addButton(shareButton, GdxUtils.getReal(SHARE_START_X));
            addButton(naturalButton,GdxUtils.getReal(SKIP_START_X));

        }else{
            // This centres the skip button at half the inner dialog's width minus half the
            // button's width. For example, a 520-wide dialog and a 100-wide button give x 210.
            addButton(naturalButton,bingoGameBaseDialog.getWidth()/2-naturalButton.getWidth()/2);
        }
        region = game.findRegion("dialog_title_bingo_win");

    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        // The title offset is measured from the inner dialog's corner, so both the group's
        // position and the inner dialog's position are added.
        batch.draw(region, bingoGameBaseDialog.getX() + getX() + GdxUtils.getReal(TITLE_START_X)
                , bingoGameBaseDialog.getY() + getY() +GdxUtils.getReal(TITLE_START_Y));


    }


    /**
     * Returns null when the dialog was built without the share and skip buttons.
     */
    public Button getShareButton() {
        return shareButton;
    }

    @Override
    public void destroy(){

        if(shareButton != null) {
            shareButton.remove();
            shareButton = null;
        }
        naturalButton.remove();
        naturalButton.destroy();
        region = null;

    }


}
