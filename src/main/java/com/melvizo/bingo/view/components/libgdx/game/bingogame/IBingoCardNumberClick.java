/*
 * Card-indexed mark and unmark callbacks; removeUncheckedNumber takes the number first, while
 * addCheckedNumber takes cardIndex first.
 */
package com.melvizo.bingo.view.components.libgdx.game.bingogame;

public interface IBingoCardNumberClick {

    boolean addCheckedNumber(int cardIndex, int number);

    void removeUncheckedNumber(int number, int cardIndex);

    void getAllCheckedBingoNumbers(int cardIndex);
}
