/*
 * Wraps a BingoGameDialog in a group together with a DialogBackground, so subclasses get the
 * results dialog over a dimmed backdrop. Button placement and result data are passed straight to
 * the inner dialog.
 */
package com.melvizo.bingo.view.components.libgdx.game.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.melvizo.bingo.vo.GameResultVO;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.widgets.DialogBackground;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;

public class BaseGameResultDialog extends BaseGroup {


    /**
     * The inner dialog holds the stats and the buttons. It is protected so subclasses can read its
     * position when they place their own titles.
     */
    protected BingoGameDialog bingoGameBaseDialog;
    private DialogBackground dialogBackground;

    public BaseGameResultDialog(BaseScreen game, BingoBaseDialog.IDialogDismiss dialogDismiss) {
        bingoGameBaseDialog = new BingoGameDialog(game, dialogDismiss);
        dialogBackground = new DialogBackground(game);
        // Added before the dialog, so it is drawn underneath it.
        addActor(dialogBackground);
        addActor(bingoGameBaseDialog);
        dialogBackground.getColor().a = 0.7f;
    }

    protected void addButton(Button button, float x) {
        bingoGameBaseDialog.addButton(button, x);
    }

    public void setDialogData(GameResultVO gameResultVO) {
        bingoGameBaseDialog.setDialogData(gameResultVO);
    }

    @Override
    public void destroy() {
        bingoGameBaseDialog.destroy();
        dialogBackground.destroy();
        bingoGameBaseDialog = null;
        dialogBackground = null;
    }

}
