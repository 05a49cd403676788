/*
 * Bonus command for the bingo game whose only change is returning the AD_WORDS_LABEL constant as
 * the label SfsBonusCmd asks for.
 */
package com.melvizo.bingo.controller;

import com.melvizo.common.controller.gameserver.messages.extension.SfsBonusCmd;

public class SfsBingoBonusCmd extends SfsBonusCmd {

    public final static String AD_WORDS_LABEL = "YOUR_ADWORDS_LABEL";

    @Override
    protected String getAdWordsLabel() {
        return SfsBingoBonusCmd.AD_WORDS_LABEL;
    }
}
