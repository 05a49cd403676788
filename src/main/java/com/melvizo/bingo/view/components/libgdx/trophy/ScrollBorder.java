/*
 * Image showing a nine-patch, placed and stretched to the position and size given to its
 * constructor.
 */
package com.melvizo.bingo.view.components.libgdx.trophy;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class ScrollBorder extends Image {
    public ScrollBorder(NinePatch np, float x, float y, float width, float height) {
        super(np);

        setPosition(x, y);
        setSize(width, height);
    }
}
