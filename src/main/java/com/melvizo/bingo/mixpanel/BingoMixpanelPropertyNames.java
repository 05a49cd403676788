/*
 * Defines the Bingo-specific Mixpanel property keys on top of the shared names; BingoMixpanelProxy
 * writes event values under these exact strings.
 */
package com.melvizo.bingo.mixpanel;

import com.melvizo.common.mixpanel.MixpanelPropertyNames;

public class BingoMixpanelPropertyNames extends MixpanelPropertyNames
{
    public final static String ROOM_CARDS_NUMBER = "room_cards_number";
    

    public final static String ROOM_BINGO_BALLS_CALLED = "room_Bingo_Balls_Called";
    
    public final static String ROOM_CARD_COST = "room_Card_Cost";
    
}
