/*
 * Callback that takes one untyped object to play.
 */
package com.melvizo.bingo.view.components.libgdx;

public interface ISoundListener {

    void play(Object object);

}
