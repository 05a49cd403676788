/*
 * Exit command for the bingo game that adds no behaviour of its own: execute passes the
 * notification straight to ExitApplicationCmd.
 */
package com.melvizo.bingo.controller;

import com.melvizo.common.controller.general.ExitApplicationCmd;

import org.puremvc.java.multicore.interfaces.INotification;

public class BingoExitApplicationCmd extends ExitApplicationCmd {

    @SuppressWarnings("unused")
    private static final String TAG = BingoExitApplicationCmd.class.getSimpleName();

    @Override
    public void execute(INotification notification) {
        super.execute(notification);
    }
}
