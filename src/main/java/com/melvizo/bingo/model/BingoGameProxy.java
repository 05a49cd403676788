package com.melvizo.bingo.model;

import com.melvizo.bingo.model.base.BingoBaseProxy;

/**
 * This class holds basic information about the game status
 * 
 */
public class BingoGameProxy extends BingoBaseProxy
{
    /**
     * False by default. BingoGameServerProxy clears it when the player leaves a room.
     */
    private boolean isGameOn;

    public BingoGameProxy(String proxyName)
    {
        super(proxyName);
    }

    public boolean isGameOn()
    {
        return isGameOn;
    }

    public void setGameOn(boolean isGameOn)
    {
        this.isGameOn = isGameOn;
    }
}
