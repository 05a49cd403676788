/*
 * Group of four slot control buttons (pay table, auto, spin and max) set in a row near the bottom
 * left. The constructor places the group and the buttons, and the getters expose each button so
 * callers can attach behaviour. disableAll and enableAll switch three of the buttons, and destroy
 * detaches and releases all four.
 */
package com.melvizo.bingo.view.components.libgdx.slot;

import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.StyledButton;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;

public class BottomButtons extends BaseGroup {
    private StyledButton autoButton;
    private StyledButton payTableButton;
    private StyledButton spinButton;
    private StyledButton maxButton;

    /* Button offsets */
    private static final float GROUP_START_X = 25.0f;
    private static final float GROUP_START_Y = 3f;
    private static final float BUTTONS_START_X = 58f;
    private static final float BUTTONS_OFFSET_X = 79f;

    public BottomButtons(BaseScreen screen) {
        setX(GdxUtils.getReal(GROUP_START_X));
        setY(GdxUtils.getReal(GROUP_START_Y));

        autoButton = new StyledButton(screen, "button_auto_off", "button_auto_pressed", "button_auto_on",
                "button_auto_disabled");
        payTableButton = new StyledButton(screen, "button_paytable", "button_paytable_pressed", "button_paytable");
        spinButton = new StyledButton(screen, "button_spin", "button_spin_pressed", null, "button_spin_disabled");
        maxButton = new StyledButton(screen, "button_max", "button_max_pressed", null, "button_max_disabled");

        // The x offsets 58, 137 and 216 rise in steps of BUTTONS_OFFSET_X (79). Each is scaled by
        // getReal and added to the group's own x. The pay table button keeps x 0 and, being added
        // first, is drawn beneath the others.
        maxButton.setX(this.getX() + GdxUtils.getReal(216f));
        spinButton.setX(this.getX() + GdxUtils.getReal(137f));
        autoButton.setX(this.getX() + GdxUtils.getReal(BUTTONS_START_X));

        addActor(payTableButton);
        addActor(autoButton);
        addActor(spinButton);
        addActor(maxButton);
    }

    /**
     * autoButton is not touched here; disableAll and enableAll only switch the pay table, spin and
     * max buttons.
     */
    public void disableAll() {
        payTableButton.setDisabled(true);
        spinButton.setDisabled(true);
        maxButton.setDisabled(true);
    }

    public void enableAll() {
        payTableButton.setDisabled(false);
        spinButton.setDisabled(false);
        maxButton.setDisabled(false);
    }

    public StyledButton getSpinButton() {
        return spinButton;
    }

    public StyledButton getMaxButton() {
        return maxButton;
    }

    public StyledButton getAutoButton() {
        return autoButton;
    }

    public StyledButton getPayTableButton() {
        return payTableButton;
    }

    @Override
    public void destroy() {
        payTableButton.remove();
        payTableButton.destroy();
        autoButton.remove();
        autoButton.destroy();
        spinButton.remove();
        spinButton.destroy();
        maxButton.remove();
        maxButton.destroy();

        // After this the getters return null and disableAll or enableAll would throw, so the group
        // must not be used after destroy.
        payTableButton = null;
        autoButton = null;
        spinButton = null;
        maxButton = null;
    }

}
