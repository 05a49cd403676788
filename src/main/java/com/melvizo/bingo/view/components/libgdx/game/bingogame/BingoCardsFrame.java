/*
 * Hosts one player's bingo cards inside a group placed at (START_X, START_Y) and keeps the list of
 * numbers called so far. updateBingoCardsNumbers installs a tap callback on the cards that checks
 * daubs against that list and forwards them to a mediator. It then builds the cards and, for more
 * than two cards, adds a scroll button whose clicks slide the cards 300 units up or down.
 * clearMarks tears down the cards and button for the next round, and animateGameOver places a
 * round-over banner whose height depends on the cards' state.
 */
package com.melvizo.bingo.view.components.libgdx.game.bingogame;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.melvizo.bingo.controller.BingoRoomConfigVO;
import com.melvizo.bingo.model.vo.BingoChekedCardStateVO;
import com.melvizo.bingo.view.components.libgdx.ISoundListener;
import com.melvizo.bingo.view.components.libgdx.game.bingogameanimation.RoundOverAnimation;
import com.melvizo.bingo.view.mediators.BingoCardsMediator;
import com.melvizo.bingo.view.mediators.IBingoCardsNumberClickListener;
import com.melvizo.bingo.vo.BingoResultVO;
import com.melvizo.bingo.vo.CardVO;
import com.melvizo.bingo.vo.CardsResultVO;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class BingoCardsFrame extends BaseGroup{
	public static final float START_X = 6;
	
	@SuppressWarnings("unused")
	private static final String TAG = BingoCardsFrame.class.getSimpleName();
	
	private static final float ANIMATION_GAME_OVER_Y_OFFSET = 6;
	public static final float START_Y = -324;
	public static final float END_X = START_X;
	public static final float END_Y = 0;
	private static final float ANIMATION_GAME_OVER_Y_OFFSET_DOWN = -85;
	private RoundOverAnimation roundOver;			
	private final BaseScreen baseScreen;

	private BingoCards bingoCards;	
	private IBingoButtonClickedListener bingoClickListener;
	private BingoCardsDownButton bingoCardsDownTriangle;
	private List<Integer> numbers;
	private IBingoCardsNumberClickListener imediatorBingoCardClickNumber;
	
	/**
	 * Receives the direction flag from the scroll button: true slides the cards up by getReal(300)
	 * over 0.2 s, and false slides them down by the same amount, so two clicks return them to
	 * where they began.
	 */
	private IBingoDownButtonClick bingoButtonDownClick = new IBingoDownButtonClick() {					
		
		@Override
		public void click(boolean bingoCardsUp) {
			
			if (bingoCardsUp) {
				
				bingoCards.addAction(Actions.sequence(Actions.moveBy(0, GdxUtils.getReal(300), 0.2f)));
								
			} else {
				
				bingoCards.addAction(Actions.sequence(Actions.moveBy(0, GdxUtils.getReal(-300), 0.2f)));
			}
		}
	};
	
	public BingoCardsFrame(BaseScreen baseScreen) {		
		
		setPosition(START_X, START_Y);
		this.baseScreen = baseScreen;
		bingoCards = new BingoCards(baseScreen);
		numbers = new ArrayList<Integer>();
	}
	
	/**
	 * Restores a game in progress: the cards are rebuilt from the saved states and numbers, then
	 * the bingo button is enabled straight away.
	 */
	public void continueOldGame(HashSet<BingoChekedCardStateVO> cardsStates, List<CardVO> bingoCardsVO, List<Integer> cardsNumbers, BingoRoomConfigVO.eBingoNumberColor bingoColor, boolean watchMode) {
		
		updateBingoCardsNumbers(bingoCardsVO, cardsStates, cardsNumbers, bingoColor, watchMode);
		enableBingoBtn();
	}
	
	public void setListener(IBingoButtonClickedListener listener) {
		
		bingoClickListener = listener;
	}
	
	public void disableClickListener() {
		
		bingoCards.disableClickListener();
	}
	
	public void enableBingoBtn() {
		
		bingoCards.enableBingoBtn();
	}
	
	/**
	 * Appends a called number to the list that daubs are checked against; duplicates are kept, and
	 * the list is emptied by clearNumbers, clearMarks or destroy.
	 */
	public void update(int number) {
		
		numbers.add(number);
	}
	
	public void updateBingoNumbers(List<Integer> numbers) {
		
		for (int numberCounter = 0; numberCounter < numbers.size(); numberCounter++) {
			
			update(numbers.get(numberCounter));
		}
	}
	
	public void clearMarks() {
				
		// Y goes back to 0 first so scroll offsets from the down button do not carry into the next
		// layout. The field keeps its instance, which updateBingoCardsNumbers later fills with
		// createBingoCards and adds back.
		bingoCards.setY(0);
		bingoCards.remove();
		bingoCards.destroy();
		
		if (bingoCardsDownTriangle != null) {
			
			bingoCardsDownTriangle.remove();
			bingoCardsDownTriangle.destroy();
			bingoCardsDownTriangle = null;
		}
		
		clearNumbers();
	}
	
	public void clearNumbers() {
		numbers.clear();
	}
	
	public void declareBingoResultUpdateNumbers(BingoResultVO bingoResultVO) {
		
		bingoCards.updateGameEndNumbers(bingoResultVO.getWon(), bingoResultVO.getMiss(),  bingoResultVO.getWrong(), null, bingoResultVO.getCid());
	}
	
	public void cardsResultUpdateNumbers(CardsResultVO cardResultVO) {
		
		bingoCards.cardsResultUpdateNumbers(cardResultVO);
	}
	
	public void setMediatorBingoCardsNumberClick(IBingoCardsNumberClickListener listener) {
		this.imediatorBingoCardClickNumber = listener;
	}

	public void updateBingoCardsNumbers(final List<CardVO> bingoCardsVO, HashSet<BingoChekedCardStateVO> cardsStates, List<Integer> cardsNumbers, BingoRoomConfigVO.eBingoNumberColor bingoColor,
			boolean watchMode) {
		
		bingoCards.setBingoCardClicked(new IBingoCardNumberClick() {

            @Override
            public boolean  addCheckedNumber(int bingoNumberBtn, int bingoCardId) {

                // A daub counts as real only if the number is in the called list, found by a
                // linear scan; with calls [5, 17, 42], tapping 17 returns true and tapping 8
                // returns false. The mediator hears about the tap either way.
                boolean isRealDaubed = false;

                for (int counter = 0; counter < numbers.size(); counter++) {

                    if (bingoNumberBtn == numbers.get(counter)) {

                        isRealDaubed = true;
                        break;
                    }
                }

                // Notify the mediator of the daubed number
                if (imediatorBingoCardClickNumber != null) {
                    imediatorBingoCardClickNumber.addNumbers(bingoNumberBtn, bingoCardId);
                }

                return isRealDaubed;
            }

            @Override
			public void getAllCheckedBingoNumbers(int bingoCardId) {
				
				if (bingoClickListener == null) return;
				
				bingoClickListener.updateBingoNumbers(bingoCardId);
			}

			@Override
			public void removeUncheckedNumber(int bingoNumberBtn, int bingoCardId) {
				
				if (imediatorBingoCardClickNumber == null) return;
				
				imediatorBingoCardClickNumber.removeNumbers(bingoNumberBtn, bingoCardId);
			}
			
		});
	
		/* Create bingo cards */
		bingoCards.createBingoCards(bingoCardsVO, cardsStates, cardsNumbers, bingoColor, watchMode);
		addActor(bingoCards);
		
		addDownCardsButton(bingoCardsVO.size());
	}
	
	public void animateDownButton(BingoCardsMediator.eBallPosition cardsPosition) {
		
		if (bingoCardsDownTriangle != null) {
			
			bingoCardsDownTriangle.animate(cardsPosition);
		}
	}

	/**
	 * Only more than two cards get a scroll button, so with one or two none exists and
	 * animateDownButton does nothing. The button sits left of the cards, overlapping them by
	 * getReal(12), with its Y the negated scaled Y of the cards.
	 */
	private void addDownCardsButton(int bingoCardsSize) {
		
		if (bingoCardsSize > 2) {
			
			bingoCardsDownTriangle = new BingoCardsDownButton(baseScreen);
			bingoCardsDownTriangle.setPosition(bingoCards.getX() - bingoCardsDownTriangle.getWidth() + GdxUtils.getReal(12), -GdxUtils.getReal(bingoCards.getY()));
			bingoCardsDownTriangle.setBingoDownButtonClickListener(bingoButtonDownClick);
			addActor(bingoCardsDownTriangle);
		}
	}

	/**
	 * Adds a new round-over banner on every call. When the cards report a running animation it
	 * goes low, at getReal(-85), and false is returned; otherwise it sits at getReal(6) and true
	 * is returned.
	 */
	public boolean animateGameOver() {
		
		roundOver = new RoundOverAnimation(baseScreen);	
        boolean isModified = true;
		
		if (bingoCards != null && bingoCards.checkBingoCardsAnimation()) {
			roundOver.setY(GdxUtils.getReal(ANIMATION_GAME_OVER_Y_OFFSET_DOWN));
            isModified = false;
		}
        else {
            roundOver.setY(GdxUtils.getReal(ANIMATION_GAME_OVER_Y_OFFSET));
        }

        addActor(roundOver);

        return isModified;
	}
	
	@Override
	public void destroy() {
		
		bingoCards.remove();
		bingoCards.setBingoCardClicked(null);
		bingoCards.destroy();
		bingoCards = null;
		
		if (bingoCardsDownTriangle != null) {
			
			bingoCardsDownTriangle.remove();
			// The listener is dropped here, so a later click on the button no longer reaches the
			// scroll callback.
			bingoCardsDownTriangle.setBingoDownButtonClickListener(null);
			bingoCardsDownTriangle.clear();
			bingoCardsDownTriangle = null;
		}
		
		numbers.clear();
		numbers = null;
	}

	public void setSoundListener(ISoundListener soundListener) {
		
		bingoCards.setSoundListener(soundListener);
	}
}
