/*
 * Bingo error command that handles no server error locally: isHandledLocally returns false for
 * every code, message and details.
 */
package com.melvizo.bingo.controller.sfs;

import com.melvizo.common.controller.gameserver.messages.extension.SfsErrorCmd;

public class SfsBingoErrorCmd extends SfsErrorCmd {


    @Override
    protected boolean isHandledLocally(int errorCode, String errorMessage, String details) {

        boolean handledLocally = false;

        return handledLocally;
    }
}
