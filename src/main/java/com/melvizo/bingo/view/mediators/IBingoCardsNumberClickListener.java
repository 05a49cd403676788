/*
 * Callback for adding or removing a pair of card numbers.
 */
package com.melvizo.bingo.view.mediators;

public interface IBingoCardsNumberClickListener {
    void addNumbers(Integer left, Integer right);

    void removeNumbers(Integer left, Integer right);
}
