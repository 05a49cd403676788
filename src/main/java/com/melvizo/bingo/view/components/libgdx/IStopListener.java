/*
 * Callback with a single no-argument method, stopped, that returns nothing.
 */
package com.melvizo.bingo.view.components.libgdx;

public interface IStopListener {
    public void stopped();
}
