/*
 * Lets the Universal Tween Engine animate a scene2d Actor. getValues copies the current position,
 * scale, rotation or alpha into the engine's array and returns how many slots it filled, and
 * setValues writes interpolated values back through the Actor setters. Both methods switch on the
 * same four type constants, which callers pass when they build a tween.
 */
package com.melvizo.common.view.components.libgdx.accessors;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class ActorAccessor implements TweenAccessor<Actor> {

    public static final int	POSITION_XY	= 1;
    public static final int	SCALE_XY	= 2;
    public static final int ROTATION	= 3;
    public static final int OPACITY		= 4;

    @Override
    public int getValues(final Actor actor, final int tweenType, final float[] returnValues) {
        switch (tweenType) {
            case POSITION_XY:
                returnValues[0] = actor.getX();
                returnValues[1] = actor.getY();
                // The count returned must match the slots written: position and scale fill two,
                // while rotation and opacity fill one.
                return 2;
            case SCALE_XY:
                returnValues[0] = actor.getScaleX();
                returnValues[1] = actor.getScaleY();
                return 2;
            case OPACITY:
                returnValues[0] = actor.getColor().a;
                return 1;
            case ROTATION:
                returnValues[0] = actor.getRotation();
                return 1;
            // Any other type writes nothing and returns -1.
            default:
                return -1;
        }
    }

    @Override
    public void setValues(final Actor actor, final int tweenType, final float[] newValues) {
        switch (tweenType) {
            case POSITION_XY:
                actor.setPosition(newValues[0], newValues[1]);
                break;
            case SCALE_XY:
                actor.setScale(newValues[0], newValues[1]);
                break;
            case ROTATION:
                actor.setRotation(newValues[0]);
                break;
            case OPACITY:
                // Only alpha changes, because red, green and blue are copied from the current
                // color, so an Actor at (1, 0.5, 0, 1) tweened to 0.3 becomes (1, 0.5, 0, 0.3).
                final Color color = actor.getColor();
                color.set(color.r, color.g, color.b, newValues[0]);
                actor.setColor(color);
            default:
                break;
        }
    }
}
