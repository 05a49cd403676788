/*
 * Adds a full-screen DialogBackground as the group's first child, using backgroundAlpha as its
 * colour alpha. A scale-up plays each time the dialog goes from hidden to shown.
 */
package com.melvizo.common.view.dialogs.base;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.widgets.DialogBackground;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;

/**
 * libGDX dialog: a group over a dimmed backdrop of the given alpha, which pops in when it is made
 * visible unless isPopAnimationEnabled says otherwise.
 */
public abstract class GdxBaseDialog extends BaseGroup {

    private static final float POP_START_SCALE = 0.8f;
    private static final float POP_DURATION = 0.2f;

    protected BaseScreen baseScreen;
    private DialogBackground dialogBackground;

    public GdxBaseDialog(BaseScreen baseScreen, String name, float backgroundAlpha) {
        this.baseScreen = baseScreen;
        setName(name);
        dialogBackground = new DialogBackground(baseScreen);
        // DialogBackground multiplies this alpha into its tint, so 0.6 draws black at 60% opacity.
        dialogBackground.getColor().a = backgroundAlpha;
        addActor(dialogBackground);
    }

    protected boolean isPopAnimationEnabled() {
        return true;
    }

    @Override
    public void setVisible(boolean visible) {
        // This check runs before super.setVisible, so isVisible still reports the old state, and
        // showing an already visible dialog does not restart the pop.
        if (visible && !isVisible() && isPopAnimationEnabled()) {
            // Scaling is about the centre, and the origin comes from the group's size at this
            // moment.
            setOrigin(getWidth() / 2, getHeight() / 2);
            setScale(POP_START_SCALE);
            // Grows from 0.8 to full size over 0.2 seconds.
            addAction(Actions.scaleTo(1, 1, POP_DURATION));
        }
        super.setVisible(visible);
    }

    @Override
    public void destroy() {
        dialogBackground.destroy();
        dialogBackground.remove();
        dialogBackground = null;
    }
}
