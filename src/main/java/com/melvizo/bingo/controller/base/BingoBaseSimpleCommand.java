/*
 * Bingo-side base command that adds no behaviour of its own: execute forwards each notification
 * straight to BaseSimpleCommand.
 */
package com.melvizo.bingo.controller.base;

import com.melvizo.common.controller.base.BaseSimpleCommand;

import org.puremvc.java.multicore.interfaces.INotification;

public class BingoBaseSimpleCommand extends BaseSimpleCommand {

    @Override
    public void execute(INotification notification) {
        super.execute(notification);
    }
}
