/*
 * Sends Bingo requests to the SmartFox game server and reacts to a few server and room events.
 * Each request method turns its arguments into strings and passes them to sendXtMessage under a
 * short command code. The class also stores the minimum bet and the achievement level for other
 * code to read. When a post-cards response arrives, it records the time it was received. Leaving a
 * room also switches off the game flag in the proxy registered as "bingo_gmae_proxy".
 */
package com.melvizo.bingo.model;

import android.app.Activity;

import com.melvizo.bingo.controller.sfs.SfsBingoPostCards;
import com.melvizo.bingo.vo.CheckedCardVO;
import com.melvizo.common.model.GameServerProxy;

import it.gotoandplay.smartfoxclient.SFSEvent;

import org.json.JSONObject;

public class BingoGameServerProxy extends GameServerProxy
{
    private static final String TAG                 = "BingoGameServerProxy";
    private static final String REQUEST_BUY_CARD    = "qbbc";
    private static final String REQUEST_ROOM_STATE  = "qbrs";
    private static final String REQUEST_SLOT_SPIN   = "ss";
    private static final String REQUEST_CARDS_CHECK = "qbcc";
    private static final String REQUEST_DECLARE_BINGO = "qbdb";
    private static final String BINGO_CLIENT_VERSION = ",android3.1";    
    
    private long                minBet;
    
    private int                 achievementLevel;

    public BingoGameServerProxy(String proxyName, Activity activity)
    {
        super(proxyName,activity);
    }
    
    
    public void requestRoomState()
    {
        sendXtMessage(REQUEST_ROOM_STATE);
    }
    
    public void requestBuyCards(int cardsToBuy)
    {
        sendXtMessage(REQUEST_BUY_CARD, String.valueOf(cardsToBuy));
    }

    public void spinRequest(long betAmount, int remainingFreeCards)
    {
        sendXtMessage(REQUEST_SLOT_SPIN, String.valueOf(betAmount), String.valueOf(remainingFreeCards));
    }
    
    public void declareBingo(CheckedCardVO obj)
    {
        // Builds a list with the card id first and then each marked number. For example, card 12
        // marked with 5 and 33 is sent as "12", "5", "33".
        int[] lastMarkedNumbers = obj.getCheckedNumbers();
        String[] objBuilder = new String[lastMarkedNumbers.length + 1];
        objBuilder[0] = String.valueOf(obj.getCardId());
        for (int i = 0; i < lastMarkedNumbers.length; i++)
        {
            objBuilder[i+1] = String.valueOf(lastMarkedNumbers[i]);
        }
        
        sendXtMessage(REQUEST_DECLARE_BINGO, objBuilder);
    }
    
    public void checkCards(CheckedCardVO[] obj)
    {
        int arrSize = obj.length;

        // Each card becomes one colon-joined string: for example, card 7 marked with 4 and 19
        // gives "7:4:19", and a card with no marks gives "7:". The single builder is cleared at
        // the start of every pass.
        String[] objBuilder = new String[arrSize];
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < arrSize; i++)
        {
            out.delete(0, out.length());
            out.append(obj[i].getCardId());
            out.append(":");
            int[] markedNumbers = obj[i].getCheckedNumbers();
            for (int j = 0; j < markedNumbers.length; j++)
            {
                out.append(markedNumbers[j]);
                if (j < markedNumbers.length - 1)
                    out.append(":");
            }
            objBuilder[i] = out.toString();
        }
        sendXtMessage(REQUEST_CARDS_CHECK, objBuilder);
    }
    
    public long getMinBet()
    {
        return minBet;
    }

    public void setMinBet(long minBet)
    {
        this.minBet = minBet;
    }
    /**
     * @return the achievementLevel
     */
    public int getAchievementLevel() {
        return this.achievementLevel;
    }

    /**
     * @param achievementLevel the achievementLevel to set
     */
    public void setAchievementLevel(int achievementLevel) {
        this.achievementLevel = achievementLevel;
    }

    @Override
    protected void handleEventLocally(SFSEvent sfsEvent)
    {
        final String eventType = sfsEvent.getName();

        // Only extension responses whose dataObj is a JSONObject are examined. optString returns
        // an empty string when "cmd" is missing, so those responses, like all other events, fall
        // through without action.
        if ("onExtensionResponse".equals(eventType))
        {
            final Object extObj = sfsEvent.getParams().get("dataObj");

            if (extObj instanceof JSONObject)
            {
                final JSONObject jsonObj = (JSONObject) extObj;
                final String cmd = jsonObj.optString("cmd");

                if ("sbpc".equals(cmd))
                {
                    SfsBingoPostCards.saveReceivedTimestamp();
                }
            }
        }
    }
    
    @Override
    public void requestLeaveRoom()
    {
        super.requestLeaveRoom();
        // The base leave request is sent first, and then the game flag is cleared. The cast
        // requires the proxy registered under this exact name to be a BingoGameProxy.
        final BingoGameProxy bingoGameProxy = (BingoGameProxy)this.getFacade().retrieveProxy("bingo_gmae_proxy");
        bingoGameProxy.setGameOn(false);
    }
    
    
    
    
    @Override
    protected String clientVersion()
    {
        return BINGO_CLIENT_VERSION;
    }
    
    
}
