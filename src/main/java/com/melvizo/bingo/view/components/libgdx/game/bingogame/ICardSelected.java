/*
 * A single callback that reports a card selection as an int offset.
 */
package com.melvizo.bingo.view.components.libgdx.game.bingogame;

public interface ICardSelected {
    void cardSelected(int offset);
}
