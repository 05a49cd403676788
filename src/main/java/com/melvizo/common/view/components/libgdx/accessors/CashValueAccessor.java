/*
 * Tween Engine accessor that animates the money amount of a CashValue under the single type
 * STRING, reading it as a float and writing each interpolated float back as a long.
 */
package com.melvizo.common.view.components.libgdx.accessors;

import aurelienribon.tweenengine.TweenAccessor;

import com.melvizo.common.view.components.libgdx.topbar.CashValue;

public class CashValueAccessor implements TweenAccessor<CashValue> {
    @SuppressWarnings("unused")
    private static final String TAG = "CashValueAccessor";

    public static final int	STRING  = 2;

    @Override
    public int getValues(final CashValue object, final int tweenType, final float[] returnValues) {
        switch (tweenType) {
            case STRING:
                // Held as a float for the engine, so amounts above 16,777,216 may not start
                // exactly.
                returnValues[0] = object.getMoney();
                return 1;
            default:
                return -1;
        }
    }

    @Override
    public void setValues(final CashValue object, final int tweenType, final float[] newValues) {
        switch (tweenType) {
            case STRING:
                // The cast drops the fraction, so an interpolated 1234.9 is set as 1234.
                object.setMoney((long)newValues[0]);
                break;
            default:
                break;
        }
    }
}
