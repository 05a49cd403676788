/*
 * Tween Engine accessor that animates the single float held by a FloatValue under type NUMBER,
 * passing it through unchanged in both directions.
 */
package com.melvizo.common.view.components.libgdx.accessors;

import aurelienribon.tweenengine.TweenAccessor;

public class FloatAccessor implements TweenAccessor<FloatValue> {

    public static final int	NUMBER  = 1;

    @Override
    public int getValues(final FloatValue object, final int tweenType, final float[] returnValues) {
        switch (tweenType) {
            case NUMBER:
                returnValues[0] = object.getValue();
                return 1;
            default:
                // Other types write nothing and return -1.
                return -1;
        }
    }

    @Override
    public void setValues(final FloatValue object, final int tweenType, final float[] newValues) {
        switch (tweenType) {
            case NUMBER:
                object.setValue(newValues[0]);
                break;
            default:
                break;
        }
    }
}
