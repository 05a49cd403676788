package com.melvizo.bingo.model;

import com.melvizo.bingo.model.base.BingoBaseProxy;
import com.melvizo.bingo.model.vo.BingoChekedCardStateVO;
import com.melvizo.bingo.model.vo.BingoGameRoomStateVO;
import com.melvizo.bingo.vo.CardVO;

import java.util.HashSet;
import java.util.List;

/**
 * This proxy is manage bingo state if you left room for some reason return back to the room with
 * marked numbers.
 * 
 */
public class BingoCardsStateProxy extends BingoBaseProxy
{
    private int totalGameCards;
    /**
     * Rooms are found by a linear scan on roomId, so each roomId is expected to appear once in the
     * set.
     */
    private HashSet<BingoGameRoomStateVO> bingoStateVO = new HashSet<BingoGameRoomStateVO>() ;

    public BingoCardsStateProxy(String proxyName)
    {
        super(proxyName);
    }

    public HashSet<BingoGameRoomStateVO> getBingoStateVO()
    {
        return bingoStateVO;
    }

    public void setBingoStateVO(HashSet<BingoGameRoomStateVO> bingoStateVO)
    {
        this.bingoStateVO = bingoStateVO;
    }

    /**
     * add existing room to proxy
     */
    public void addRoom(BingoGameRoomStateVO gameRoomVO)
    {
        bingoStateVO.add(gameRoomVO);
    }

    /**
     * remove number from specific room and card, does nothing if the room does not exist
     */
    public void removeCheckedNumber(final int roomId, Integer checkedNumber, final int boardId)
    {
        // search room
        final BingoGameRoomStateVO prepareGroom = getCurrentRoom(roomId);
        // return if room not exist
        if (prepareGroom == null)
        {
            return;
        }
        // get current card
        BingoChekedCardStateVO currentCard = prepareGroom.getCurrentCard(boardId);
        // remove checked number
        currentCard.removeCheckedNumber(checkedNumber);
        // set all cards to current room
        prepareGroom.addRoomCards(currentCard);
        // set current room to the proxy
        bingoStateVO.add(prepareGroom);
    }
    
    /**
     * add checked number to specific room and card, if the room does not exist it will be created
     */
    public void addCheckedNumber(final int roomId, Integer checkedNumber, final int boardId)
    {
        // search room
        final BingoGameRoomStateVO prepareGroom = createPlayRoom(roomId);
        // get current card
        BingoChekedCardStateVO currentCard = prepareGroom.getCurrentCard(boardId);
        // add checked number
        currentCard.setCheckedNumbers(checkedNumber);
        // set all cards to current room
        prepareGroom.addRoomCards(currentCard);
        // set current room to the proxy
        bingoStateVO.add(prepareGroom);
        
        
    }

    /**
     * i f room exist return it if not create new room
     */
    public BingoGameRoomStateVO createPlayRoom(int roomId)
    {
        final BingoGameRoomStateVO prepareGroom = getCurrentRoom(roomId);
        if (prepareGroom != null)
        {
            return prepareGroom;
        }
        return createCurrentRoom(roomId);
    }

    /**
     * create room if not exist and insert cards from array list to the room. set total cards
     */
    public void createPlayGround(int roomId, List<CardVO> playGroundCards)
    {
        // The count is reset to the number of cards given, even if the room already held state.
        totalGameCards = playGroundCards.size();
        final BingoGameRoomStateVO prepareGroom = createPlayRoom(roomId);
        for (int index = 0; index < playGroundCards.size(); index++)
        {
            // Cards are keyed by their position 0..size-1. The CardVO contents are not read here.
            prepareGroom.addRoomCards(prepareGroom.getCurrentCard(index));
        }
        bingoStateVO.add(prepareGroom);
    }
    
    private BingoGameRoomStateVO createCurrentRoom(int roomId)
    {
        BingoGameRoomStateVO gameRoomVO = new BingoGameRoomStateVO();
        gameRoomVO.setRoomId(roomId);
        return gameRoomVO;
    }

    private BingoGameRoomStateVO getCurrentRoom(int roomId)
    {
        for (BingoGameRoomStateVO gameRoomVO : bingoStateVO)
        {
            if (gameRoomVO.getRoomId() == roomId)
            {
                return gameRoomVO;
            }
        }

        return null;
    }

    /**
     * return HashSet of cards for specific room
     */
    public HashSet<BingoChekedCardStateVO> getAllCardsForRoom(int roomId)
    {
        BingoGameRoomStateVO prepareGroom = getCurrentRoom(roomId);
        if (prepareGroom == null)
        {
            // An unknown room gets the empty card set of a fresh room, so callers never receive
            // null.
            return new BingoGameRoomStateVO().getLstRoomCards();
        }
        return prepareGroom.getLstRoomCards();
    }

    /**
     * clear room from all it's cards
     */
    public void clearRoom(int roomId)
    {
        BingoGameRoomStateVO prepareGroom = getCurrentRoom(roomId);
        if (prepareGroom != null)
        {
            prepareGroom.clearRoomCards();
            // The room is also dropped from the proxy, so a later addCheckedNumber starts a new
            // empty room.
            bingoStateVO.remove(prepareGroom);
        }
    }
    
    /**
     * decrease the number of cards still in play
     */
    public void reduceTotalGameCards()
    {
        // There is no lower bound. Extra calls go below zero, and isCardsLeft stays false.
        totalGameCards--;
    }

    /**
     * 
     * @return true if there are still cards in play
     */
    public boolean isCardsLeft()
    {
        return totalGameCards > 0;
    }
}
