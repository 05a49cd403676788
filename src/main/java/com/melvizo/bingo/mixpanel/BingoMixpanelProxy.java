/*
 * Adapts the shared Mixpanel proxy to Bingo. It supplies a Bingo-specific local storage folder and
 * exposes the global data as the Bingo value object. It extends two event payloads: the
 * sit-in-game payload gets card count, balls called, card cost and consecutive rounds, and the
 * room-displayed payload gets card cost. Each override lets the base class fill its bundle first
 * and then adds the Bingo keys to that same bundle.
 */
package com.melvizo.bingo.mixpanel;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;

import com.melvizo.common.mixpanel.BaseMixpanelProxy;
import com.melvizo.common.mixpanel.MixpanelGlobalDataVO;

import java.io.File;

public class BingoMixpanelProxy extends BaseMixpanelProxy
{
    
    
    /**
     * Built once when the class loads: the external storage root, then
     * Android/data/com.melvizo/bingo/resources, ending with a separator so callers can append a
     * file name directly.
     */
    private static final String    BINGO_LOCAL_STORAGE_PATH = "" + Environment.getExternalStorageDirectory() + File.separatorChar
                                                                    + "Android" + File.separatorChar + "data" + File.separatorChar
                                                                    + "com.melvizo" + File.separatorChar + "bingo" + File.separatorChar
                                                                    + "resources" + File.separatorChar;
    
    private final String           TAG                      = BingoMixpanelProxy.class.getSimpleName();
    
    
    
    
    public BingoMixpanelProxy(String proxyName, Activity activity, MixpanelGlobalDataVO globalDataVO)
    {
        super(proxyName, activity, globalDataVO);
        
    }
    
    @Override
    public BingoMixpanelGlobalDataVO getMixpanelGlobalDataVO()
    {
        // The cast holds only if the constructor was given a BingoMixpanelGlobalDataVO; any other
        // MixpanelGlobalDataVO makes this throw ClassCastException.
        return (BingoMixpanelGlobalDataVO) this.globalDataVO;
    }

    @Override
    protected String getApplicationLocalStoragePath()
    {
        return BINGO_LOCAL_STORAGE_PATH;
    }
    
    @Override
    protected void prepareSitInGameData(Bundle dataToSend)
    {
        super.prepareSitInGameData(dataToSend);
        
        // The card cost put below comes from getRoomCardCost, so it is the Formatter-converted
        // amount, not the raw stored one.
        dataToSend.putInt(BingoMixpanelPropertyNames.ROOM_CARDS_NUMBER, getMixpanelGlobalDataVO().getNumberOfSelectedCards());
        dataToSend.putInt(BingoMixpanelPropertyNames.ROOM_BINGO_BALLS_CALLED, getMixpanelGlobalDataVO().getRoomBingoBallsCalled());
        dataToSend.putLong(BingoMixpanelPropertyNames.ROOM_CARD_COST, getMixpanelGlobalDataVO().getRoomCardCost());
        dataToSend.putInt("room_Consecutive_Rounds", getMixpanelGlobalDataVO().getRoundsPlayedInRow());
    }
    
    @Override
    protected void prepareRoomDisplayedData(Bundle dataToSend)
    {
        super.prepareRoomDisplayedData(dataToSend);
        
        dataToSend.putLong(BingoMixpanelPropertyNames.ROOM_CARD_COST, getMixpanelGlobalDataVO().getRoomCardCost());
    }
    
}
