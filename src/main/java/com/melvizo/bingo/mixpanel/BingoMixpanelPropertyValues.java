/*
 * Holds fixed string values for Bingo Mixpanel properties, extending the shared values;
 * BingoMixpanelGlobalDataVO reports BINGO_GAME and BINGO_GAME_ZONE as its game name and zone.
 */
package com.melvizo.bingo.mixpanel;

import com.melvizo.common.mixpanel.MixpanelPropertyValues;

public class BingoMixpanelPropertyValues extends MixpanelPropertyValues
{
    
    public final static String BINGO_GAME = "Bingo";
    
    public final static String BINGO_GAME_ZONE = "bingoZ";
    
    public final static String TRIGGER_ACTION_ENTER_UNLOCKED_ROOM = "Room Unlocked Dialog";
    
    public final static String GAME_LOBBY_SCREEN = "Bingo Card Selection Screen";
    
}
