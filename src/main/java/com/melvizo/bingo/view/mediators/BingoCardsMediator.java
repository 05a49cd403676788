/*
 * Connects the bingo cards screen to the game's proxies and server. Drawn numbers mark the screen
 * and enable the bingo button, the player's number clicks are stored per room and card in the
 * cards state proxy, and a bingo button press sends that card's checked numbers to the server.
 * When the game ends, each stored card's checked numbers go to the server, and the returned
 * results are shown together with the patterns the drawn balls completed. A short timer, started
 * when no bingos are left, raises game_ended itself unless a result clears it first.
 */
package com.melvizo.bingo.view.mediators;

import com.melvizo.bingo.controller.BingoRoomConfigVO;
import com.melvizo.bingo.model.BingoCardsStateProxy;
import com.melvizo.bingo.model.BingoGameServerProxy;
import com.melvizo.bingo.model.BingoRoomConfigProxy;
import com.melvizo.bingo.model.RoomStateProxy;
import com.melvizo.bingo.model.vo.BingoChekedCardStateVO;
import com.melvizo.bingo.utils.JsonCardParser;
import com.melvizo.bingo.view.components.libgdx.game.bingogame.BingoCardsFrame;
import com.melvizo.bingo.view.components.libgdx.game.bingogame.IBingoButtonClickedListener;
import com.melvizo.bingo.vo.BingoResultVO;
import com.melvizo.bingo.vo.CardVO;
import com.melvizo.bingo.vo.CardsResultVO;
import com.melvizo.bingo.vo.CardsVO;
import com.melvizo.bingo.vo.CheckedCardVO;
import com.melvizo.common.model.RoomConfigProxy;
import com.melvizo.common.utils.StringArrayUtil;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.interfaces.IDestroyableView;
import com.melvizo.common.view.mediators.BaseTimeMediator;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;
import org.puremvc.java.multicore.interfaces.INotification;
import org.puremvc.java.multicore.patterns.facade.Facade;

public class BingoCardsMediator extends BaseTimeMediator {

    private static final String TAG = "BingoCardsMediator";

    private static final String MED = "bingo_cards_mediator";

    /**
     * Numbers that must be drawn before the bingo button is enabled.
     */
    private static int MAX_BINGO_BALLS = 2;
    /**
     * Length passed to startTimer once no bingos are left.
     */
    private static int TIME_FOR_IDLE_GAME_END_SECONDS = 3;

    private CardsVO cardsVO;
    private RoomConfigProxy roomConfigProxy;
    private RoomStateProxy roomStateProxy;
    private BingoRoomConfigProxy bingoRoomConfigProxy;
    private BingoGameServerProxy bingoGameServerProxy;
    private BingoCardsStateProxy bingoCardsStateProxy;
    /**
     * Set once the bingo button has been enabled, so it is enabled only once per game; cleared by
     * clear_game_data.
     */
    private boolean isBingoCardVisible = false;

    private boolean animateArrow = false;

    /**
     * Winning patterns as cell indexes into a 5x5 card read row by row, cell k being [k / 5][k %
     * 5], so 13 is [2][3]. The last pattern lists 24 twice, so four marked corners still add up to
     * five.
     */
    private int[][] LINES = {
            /* rows of five */
            {0, 1, 2, 3, 4}, {5, 6, 7, 8, 9}, {10, 11, 12, 13, 14}, { 15, 16, 17, 18, 19}, { 20, 21, 22, 23, 24},
            /* columns of five */
            {4, 9, 14, 19, 24}, {3, 8, 13, 18, 23}, {2, 7, 12, 17, 22}, {1, 6, 11, 16, 21},  {0, 5, 10, 15, 20},
            /* diagonals and corners */
            { 4, 8, 12, 16, 20}, {0, 6, 12, 18, 24}, {0, 4, 20, 24, 24}};

    /**
     * Which card group a drawn number appears on: cards with id at most 1 count as UP, higher ids
     * as DOWN.
     */
    public enum eBallPosition {UP, DOWN, NEITHER, BOTH}

    /**
     * Ids of cards the player has declared bingo on; they are skipped when working out the arrow
     * position and reset when new cards arrive.
     */
    private ArrayList<Integer> declaredCards = new ArrayList<>();

    public BingoCardsMediator(String name, IDestroyableView view) {
        super(name, view);
    }

    @Override
    public void onRegister() {
        super.onRegister();
        Facade facade = getFacade();
        bingoCardsStateProxy = (BingoCardsStateProxy)facade.retrieveProxy("bingo_cards_state_proxy");
        roomStateProxy = (RoomStateProxy) facade.retrieveProxy("room_state_proxy");
        bingoRoomConfigProxy = (BingoRoomConfigProxy) facade.retrieveProxy("game_room_config_proxy");
        bingoGameServerProxy = (BingoGameServerProxy) facade.retrieveProxy("game_server_proxy");
        // Shows the numbers already drawn in the room before the listeners are attached.
        List<Integer> numbers = roomStateProxy.getRoomState().getNumbers();
        getBingoCardsScreen().updateBingoNumbers(numbers);
        getBingoCardsScreen().setListener(bingoButtonClickListener);
        getBingoCardsScreen().setMediatorBingoCardsNumberClick(bingoCardsNumberClickListener);
        // Same proxy key as bingoRoomConfigProxy, held here under its common type.
        roomConfigProxy = (RoomConfigProxy) facade.retrieveProxy("game_room_config_proxy");
        // Initial cards come from the room state's JSON card data; update_bingo_cards later
        // replaces them.
        List<CardVO> cards = JsonCardParser.parseJsonArray(roomStateProxy.getRoomState().getMyCards());
        cardsVO = new CardsVO(cards);
    }

    @Override
    public String[] listNotificationInterests() {
        return StringArrayUtil.concatIgnoreEmpty(super.listNotificationInterests(), "update_bingo_cards",
                "bingo_post_number", "clear_game_data", "bingos_left_0_delay_game_ended",
                "game_ended", "declare_bingo_result", "cards_result_update");
    }

    @Override
    public void handleNotification(INotification notification) {
        super.handleNotification(notification);
        switch (notification.getName()) {
            case "update_bingo_cards":
                cardsVO = (CardsVO) notification.getBody();
                BingoRoomConfigVO roomConfigVO = (BingoRoomConfigVO) bingoRoomConfigProxy.getRoomConfig();
                // Creates the per-room checked-number store for the new cards before the screen is
                // redrawn.
                bingoCardsStateProxy.createPlayGround(roomStateProxy.getRoomState().getRoomId(), cardsVO.getCardVOs());
                getBingoCardsScreen().updateBingoCardsNumbers(cardsVO.getCardVOs(), null, null,
                        bingoRoomConfigProxy.getBingoNumberColor(), roomConfigVO.isVIPRoom());
                sendNotification("start_new_game");
                roomConfigProxy.keepPlayingRoom();
                // New cards start undeclared.
                declaredCards.clear();
            break;
            case "bingo_post_number":
                int number = (int) notification.getBody();
                getBingoCardsScreen().update(number);
                // With MAX_BINGO_BALLS at 2, the second drawn number enables the button; later
                // numbers leave it alone while the flag is set.
                if(roomStateProxy.getRoomState().getNumbers().size() >= MAX_BINGO_BALLS && !isBingoCardVisible) {
                    isBingoCardVisible = true;
                    getBingoCardsScreen().enableBingoBtn();
                }
                if(animateArrow) {
                    animateArrow(number);
                }
                break;
            case "clear_game_data":
                getBingoCardsScreen().clearNumbers();
                // Drops the stored checked numbers so the next game starts with no clicks
                // recorded.
                clearCheckedCardVO();
                isBingoCardVisible = false;
            break;
            case "bingos_left_0_delay_game_ended":
                // When it finishes, onFinished sends game_ended unless cards_result_update clears
                // it first.
                startTimer(TIME_FOR_IDLE_GAME_END_SECONDS);
                break;
            case "game_ended":
                getBingoCardsScreen().disableClickListener();
                // Each stored card with the numbers the player marked; nothing is sent when the
                // room has no stored cards.
                CheckedCardVO[] checkedCards = returnAllCardsForRoom();
                if(checkedCards.length >0 ) {
                    bingoGameServerProxy.checkCards(checkedCards);
                }
                break;
            case "declare_bingo_result":
                BingoResultVO declareBingoResult = (BingoResultVO)notification.getBody();
                getBingoCardsScreen().declareBingoResultUpdateNumbers(declareBingoResult);
                break;
            case "cards_result_update":
                // Stops the idle timer so it cannot send a second game_ended after results have
                // arrived.
                clearTimer();
                getBingoCardsScreen().disableClickListener();
                // The round-over sound plays only when the screen reports that it started the
                // game-over animation.
                if(getBingoCardsScreen().animateGameOver()) {
                    sendNotification("play_sound", "sounds/sound_fx/game/round_over.ogg");
                }
                CardsResultVO cardsResultVO = (CardsResultVO)notification.getBody();
                // Must run before clearCheckedCardVO below, since it reads the stored checked
                // cards that the clear removes.
                addMissDaubToCardsVo(cardsResultVO);
                getBingoCardsScreen().cardsResultUpdateNumbers(cardsResultVO);
                clearCheckedCardVO();
                break;
        }
    }

    private void animateArrow(int number) {
        eBallPosition position = getBallPosition(number);
        // NEITHER means no undeclared card holds the number, so no arrow is animated.
        if(!position.equals(eBallPosition.NEITHER)) {
            getBingoCardsScreen().animateDownButton(position);
        }
    }

    /**
     * Scans every undeclared card cell by cell; each hit moves the result toward UP or DOWN by
     * card id, and hits in both groups give BOTH. For example, a number on cards 1 and 2 gives UP,
     * then BOTH.
     */
    private eBallPosition getBallPosition(int number) {
        eBallPosition position = eBallPosition.NEITHER;
        for(CardVO card: cardsVO.getCardVOs()) {
            int[][] bingoNumbers = card.getBingoNumbers();
            if(!isDeclared(card.getCid())) {
                for(int i = 0; i < bingoNumbers.length; i++) {
                    for(int j = 0; j < bingoNumbers[i].length; j++) {
                        if(bingoNumbers[i][j] == number) {
                            if(card.getCid() <= 1) {
                                if(position.equals(eBallPosition.DOWN)) {
                                    position = eBallPosition.BOTH;
                                } else {
                                    position = eBallPosition.UP;
                                }
                            } else {
                                if(position.equals(eBallPosition.UP)) {
                                    position = eBallPosition.BOTH;
                                } else {
                                    position = eBallPosition.DOWN;
                                }
                            }
                        }
                    }
                }
            }
        }
        return position;
    }

    private boolean isDeclared(int cid) {
        for(int id: declaredCards) {
            if(cid == id) {
                return true;
            }
        }
        return false;
    }

    /**
     * For each stored card still present, attaches to the result the numbers of every pattern the
     * drawn balls complete on that card.
     */
    private void addMissDaubToCardsVo(CardsResultVO cardsResultVO) {
        CheckedCardVO[] checkedCards = returnAllCardsForRoom();
        List<Integer> numbersPicked = roomStateProxy.getRoomState().getNumbers();
        for (int i = 0; i < checkedCards.length; i++) {
            int id = checkedCards[i].getCardId();
            CardVO cardVO = cardsVO.getCardVoById(id);
            // Cards that are no longer in cardsVO are skipped
            if (cardVO != null) {
                cardsResultVO.setDaubMissById(id, getMissDaubNumbers(checkedCards[i].getCheckedNumbers(),
                        cardVO.getBingoNumbers(), numbersPicked));
            }
        }
    }

    private int [] getMissDaubNumbers (int [] userClickedNumbers, int [][] cardNumbers, List<Integer> numbersPicked) {
        // Marks which cells were drawn, then collects the numbers of every complete pattern.
        int [][] mask = getMatchMask (cardNumbers, numbersPicked);
        return getMissedNumbers(mask, cardNumbers);
    }

    private int[] getMissedNumbers(int[][] mask, int[][] cardNumbers) {
        List<Integer> missedNumbers = new ArrayList<>();
        for(int i = 0; i < LINES.length; i++) {
            int sumTemp = 0;
            // Adds the five mask cells of one pattern; only a sum of 5 counts as complete.
            for(int j = 0; j < 5; j++) {
                sumTemp += mask[LINES[i][j]/5][LINES[i][j]%5];
            }
            if(sumTemp == 5) {
                for(int j = 0; j < 5; j++) {
                    missedNumbers.add(cardNumbers[LINES[i][j]/5][LINES[i][j]%5]);
                }
            }
        }
        // Returns null rather than an empty array when no pattern is complete.
        if(missedNumbers.size() > 0) {
            return ArrayUtils.toPrimitive(missedNumbers.toArray(new Integer[missedNumbers.size()]));
        } else {
            return null;
        }
    }

    private int[][] getMatchMask(int[][] cardNumbers, List<Integer> numbersPicked) {
        // Centre cell starts marked as the free space, so a pattern through it needs only four
        // drawn numbers.
        int[][] mask = {{0, 0, 0, 0, 0},
                {0, 0, 0, 0, 0},
                {0, 0, 1, 0, 0},
                {0, 0, 0, 0, 0},
                {0, 0, 0, 0, 0}};
        for(int i = 0; i < numbersPicked.size(); i++) {
            int num = numbersPicked.get(i);
            // Row index follows the number's block of fifteen: 1-15 give row 0, 16-30 row 1, and
            // 47 gives (47 - 1) / 15 = 3, so a number is looked for only in that row of the card.
            int row = (num-1)/15;
            for(int j = 0; j < 5; j++) {
                if(num == cardNumbers[row][j]) {
                    mask[row][j] = 1;
                    break;
                }
            }
        }
        return mask;
    }

    @Override
    public void onRemove() {
        // Detaches both listeners from the frame before the base removal, so later clicks no
        // longer call into this mediator.
        getBingoCardsScreen().setListener(null);
        getBingoCardsScreen().setMediatorBingoCardsNumberClick(null);
        roomConfigProxy = null;
        cardsVO = null;
        super.onRemove();
    }

    private BingoCardsFrame getBingoCardsScreen() {
        return (BingoCardsFrame) viewComponent;
    }

    private void removeNumber(Integer cardId, int number ) {
        int roomId = roomStateProxy.getRoomState().getRoomId();
        bingoCardsStateProxy.removeCheckedNumber(roomId, cardId, number);
    }

    private void updateBingoCardsProxyArrayList(Integer cardId, int incomeNumber) {
        int roomId = roomStateProxy.getRoomState().getRoomId();
        bingoCardsStateProxy.addCheckedNumber(roomId, cardId, incomeNumber);
    }

    private int[] getSpecificCardCheckedNumbers(int cardId) {
        int roomId = roomStateProxy.getRoomState().getRoomId();
        HashSet<BingoChekedCardStateVO> bingoChekedCardStateVO = bingoCardsStateProxy.getAllCardsForRoom(roomId);
        int [] cardNumbers = new int[0];
        for(BingoChekedCardStateVO currentCard : bingoChekedCardStateVO) {
            if (currentCard.getCid() == cardId) {
                return getBingoClickedNumbersArray(currentCard.getCheckedNumbers());
            }
        }
        // Empty result when no stored card has this id.
        return cardNumbers;
    }


    private void clearCheckedCardVO() {
        int roomId = roomStateProxy.getRoomState().getRoomId();
        bingoCardsStateProxy.clearRoom(roomId);
    }

    private CheckedCardVO[] returnAllCardsForRoom() {
        int roomId = roomStateProxy.getRoomState().getRoomId();
        HashSet<BingoChekedCardStateVO> allCardsForRoom = bingoCardsStateProxy.getAllCardsForRoom(roomId);
        // One entry per stored card; an empty store gives an empty array.
        CheckedCardVO [] cardsStates = new CheckedCardVO[allCardsForRoom.size()];
        int index = 0;
        for(BingoChekedCardStateVO card : allCardsForRoom) {
            int [] checkedNumbers = getBingoClickedNumbersArray(card.getCheckedNumbers());
            CheckedCardVO cardState = new CheckedCardVO(card.getCid(), checkedNumbers);
            cardsStates[index] = cardState;
            index++;
        }
        return cardsStates;
    }

    private int[] getBingoClickedNumbersArray(HashSet<Integer> checkedNumbers) {
        // A card with no stored set yields an empty array.
        if(checkedNumbers == null) {
            return new int[0];
        }
        int[] clickedNumbers = new int[checkedNumbers.size()];
        int  index = 0;
        // Order follows HashSet iteration, so the numbers are not sorted.
        for (int number : checkedNumbers) {
            clickedNumbers[index] = number;
            index++;
        }
        return clickedNumbers;
    }

    @Override
    protected void onFinished() {
        // Reached when the idle timer started by bingos_left_0_delay_game_ended runs out.
        sendNotification("game_ended");
    }

    /**
     * Bingo button press: sends the card's stored checked numbers to the server as a bingo claim
     * and records the id so the arrow logic skips that card.
     */
    private IBingoButtonClickedListener bingoButtonClickListener = new IBingoButtonClickedListener() {
        @Override
        public void updateBingoNumbers(int cardId) {
            int[] checkedNumbers = getSpecificCardCheckedNumbers(cardId);
            bingoGameServerProxy.declareBingo(new CheckedCardVO(cardId, checkedNumbers));
            declaredCards.add(cardId);
        }
    };

    /**
     * Listener for number clicks - adds and removes checked numbers in the cards state proxy.
     */
    private IBingoCardsNumberClickListener bingoCardsNumberClickListener = new IBingoCardsNumberClickListener() {
        @Override
        public void addNumbers(Integer cardId, Integer incomeNumber) {
            updateBingoCardsProxyArrayList(cardId, incomeNumber);
        }

        @Override
        public void removeNumbers(Integer cardId, Integer incomeNumber) {
            removeNumber(cardId, incomeNumber);
        }
    };

    @Override
    public void sendNotification(String name) {
        // Logs every notification name sent without a body, at error level, before passing it on.
        Logging.e(TAG, name);
        super.sendNotification(name);
    }

    @Override
    protected void onTick(long millisUntilFinished) {

    }
}
