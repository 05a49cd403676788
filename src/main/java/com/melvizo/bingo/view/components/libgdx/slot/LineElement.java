/*
 * Shows a NinePatch image stretched to the given length as this group's only child; destroy
 * detaches it and clears its actions and listeners.
 */
package com.melvizo.bingo.view.components.libgdx.slot;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;

public class LineElement extends BaseGroup {

    private Image image;

    /**
     * Only the width is set; the height stays at the size the Image takes from the nine-patch.
     */
    public LineElement(NinePatch ninePatch, float length) {
        image = new Image(ninePatch);
        image.setWidth(length);
        addActor(image);
    }

    @Override
    public void draw(SpriteBatch batch, float alpha) {
        super.draw(batch, alpha);
    }

    @Override
    public void destroy() {
        removeActor(image);
        image.clear();
        image = null;
    }
}
