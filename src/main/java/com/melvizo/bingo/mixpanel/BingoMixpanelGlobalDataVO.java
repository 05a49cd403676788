/*
 * Carries Bingo room values (number of selected cards, balls called, card cost) for Mixpanel
 * events, on top of the shared global data. It also fixes the game name and zone to the Bingo
 * constants. BingoMixpanelProxy reads these values when it fills event bundles, and each one stays
 * at zero until its setter is called.
 */
package com.melvizo.bingo.mixpanel;

import com.melvizo.common.mixpanel.MixpanelGlobalDataVO;
import com.melvizo.common.utils.Formatter;

public class BingoMixpanelGlobalDataVO extends MixpanelGlobalDataVO
{
    
    private int numberOfSelectedCards = 0;
    
    private int roomBingoBallsCalled = 0;
    
    private long roomCardCost = 0L;

    public int getNumberOfSelectedCards()
    {
        return this.numberOfSelectedCards;
    }

    public void setNumberOfSelectedCards(final int numberOfSelectedCards)
    {
        this.numberOfSelectedCards = numberOfSelectedCards;
    }

    public int getRoomBingoBallsCalled()
    {
        return this.roomBingoBallsCalled;
    }

    public void setRoomBingoBallsCalled(final int roomBingoBallsCalled)
    {
        this.roomBingoBallsCalled = roomBingoBallsCalled;
    }

    public long getRoomCardCost()
    {
        // Returns the stored cost after passing it through Formatter.getPresentationMoney, so the
        // result can differ from the raw value given to setRoomCardCost.
        return Formatter.getPresentationMoney(this.roomCardCost);
    }

    public void setRoomCardCost(final long roomCardCost)
    {
        this.roomCardCost = roomCardCost;
    }

    @Override
    public String getGameName()
    {
        return BingoMixpanelPropertyValues.BINGO_GAME;
    }

    @Override
    public String getGameZone()
    {
        return BingoMixpanelPropertyValues.BINGO_GAME_ZONE;
    }
    
}
