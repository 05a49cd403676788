/*
 * Tween Engine accessor that animates the value of a LongValue under type NUMBER, widening it to
 * float for the engine and truncating interpolated floats back to long.
 */
package com.melvizo.common.view.components.libgdx.accessors;

import aurelienribon.tweenengine.TweenAccessor;

public class LongAccessor implements TweenAccessor<LongValue> {

    public static final int	NUMBER  = 1;

    @Override
    public int getValues(final LongValue object, final int tweenType, final float[] returnValues) {
        switch (tweenType) {
            case NUMBER:
                returnValues[0] = object.getValue();
                return 1;
            default:
                return -1;
        }
    }

    @Override
    public void setValues(final LongValue object, final int tweenType, final float[] newValues) {
        switch (tweenType) {
            case NUMBER:
                // An interpolated 99.7 becomes 99, since the cast drops the fraction.
                object.setValue((long)newValues[0]);
                break;
            default:
                break;
        }
    }
}
