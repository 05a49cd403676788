/*
 * Bingo user proxy that wraps incoming user data in a BingoUserVO and reads max-coins, next-room
 * and achievement data from it. It also tracks the last played room and decides whether the next
 * room should unlock.
 */
package com.melvizo.bingo.model;

import com.melvizo.bingo.controller.BingoRoomConfigVO;
import com.melvizo.bingo.vo.BingoUserVO;
import com.melvizo.common.model.GameUserProxy;
import com.melvizo.common.vo.GameUserVO;

public class BingoUserProxy extends GameUserProxy
{
    private static final String TAG                   = BingoUserProxy.class.getSimpleName();

    private int        lastPlayedRoom         = -1;

    public BingoUserProxy(String proxyName)
    {
        super(proxyName);
    }

    
    @Override
    public void setData(GameUserVO userVO)
    {
        // Wrapping here is what makes the cast in getBingoUserVO valid, so every method that reads
        // user data depends on setData having been called first.
        super.setData(new BingoUserVO(userVO));
    }
    
    private BingoUserVO getBingoUserVO()
    {
        return (BingoUserVO) this.getGameUserVo();
    }
    
    
    public int getLastPlayedRoom()
    {
        
        return lastPlayedRoom;
    }

    
    public void setLastPlayedRoom(int roomId)
    {
        // Stores one less than the given id: passing 3 stores 2, and passing 0 stores -1, the same
        // as the starting value.
        this.lastPlayedRoom = roomId - 1;
    }


    
    public long getMaxCoinsEver()
    {
        return this.getBingoUserVO().getMaxCoinsEver();
    }

    public void setMaxCoinsEver(final long maxCoinsEver)
    {
        this.getBingoUserVO().setMaxCoinsEver(maxCoinsEver);
        // The "launch_room_unlocked" notification is sent on every call, whatever value was set.
        sendNotification("launch_room_unlocked", true);
    }
    
    public BingoRoomConfigVO getNextRoomToUnlock()
    {
        return this.getBingoUserVO().getNextRoomToUnlock();
    }
    
    public void setNextRoomToUnlock(BingoRoomConfigVO nextRoomToUnlock)
    {
        this.getBingoUserVO().setNextRoomToUnlock(nextRoomToUnlock);
    }
    
    
    
    public boolean shouldUnlockTheRoom()
    {
        final boolean shouldUnlockTheRoom;
        
        if(this.getBingoUserVO().getAchievements().size() < 1)
        {
            shouldUnlockTheRoom = false;
        }
        else if(this.getBingoUserVO().getNextRoomToUnlock() == null)
        {
            shouldUnlockTheRoom = false;
        }
        else
        {
            // Unlocks only when there is at least one achievement, a next room exists, and the
            // coin peak reaches that room's bet; for example, 2000 against a bet of 2000 gives
            // true, and 1999 gives false.
            shouldUnlockTheRoom = this.getMaxCoinsEver() >= this.getBingoUserVO().getNextRoomToUnlock().getBetAmount();
        }
        
        return shouldUnlockTheRoom;
    }
    

}
