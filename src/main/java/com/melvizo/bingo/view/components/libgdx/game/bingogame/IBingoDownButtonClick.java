/*
 * A single click callback that carries a boolean doAuto flag.
 */
package com.melvizo.bingo.view.components.libgdx.game.bingogame;

public interface IBingoDownButtonClick {
    void click(boolean doAuto);
}
