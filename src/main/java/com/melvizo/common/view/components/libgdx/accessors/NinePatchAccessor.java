/*
 * Tween Engine accessor that animates only the alpha of a NinePatch's tint under type OPACITY,
 * keeping its red, green and blue.
 */
package com.melvizo.common.view.components.libgdx.accessors;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;

public class NinePatchAccessor implements TweenAccessor<NinePatch> {

    public static final int OPACITY		= 4;

    @Override
    public int getValues(final NinePatch actor, final int tweenType, final float[] returnValues) {
        switch (tweenType) {
            case OPACITY:
                returnValues[0] = actor.getColor().a;
                return 1;
            default:
                return -1;
        }
    }

    @Override
    public void setValues(final NinePatch actor, final int tweenType, final float[] newValues) {
        switch (tweenType) {
            case OPACITY:
                // The patch's Color is read, given the new alpha and passed back through setColor,
                // so transparency changes while the hue stays the same.
                final Color color = actor.getColor();
                color.set(color.r, color.g, color.b, newValues[0]);
                actor.setColor(color);
            default:
                break;
        }
    }
}
