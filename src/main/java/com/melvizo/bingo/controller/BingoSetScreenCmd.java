/*
 * Supplies SetScreenCmd with a fresh BingoScreenFactory on every call, so screens are built by the
 * bingo factory.
 */
package com.melvizo.bingo.controller;

import com.melvizo.bingo.BingoScreenFactory;
import com.melvizo.common.ScreenFactory;
import com.melvizo.common.controller.SetScreenCmd;

public class BingoSetScreenCmd extends SetScreenCmd {

    @Override
    protected ScreenFactory getScreenFactory() {
        return new BingoScreenFactory();
    }
}
