/*
 * A single-method callback that passes one int bingo number to its implementer.
 */
package com.melvizo.bingo.view.components.libgdx.game.bingogame;

public interface IBingoButtonClickedListener {

    void updateBingoNumbers(int number);
}
