/*
 * Lays out up to four BingoCard children in a two-by-two grid and clips their drawing to a fixed
 * rectangle. createBingoCards builds the cards from CardVOs and restores each card's checked
 * numbers. It hands every card the click and sound listeners that were set earlier, so
 * setBingoCardClicked and setSoundListener must be called first. Later calls reach individual
 * cards by card id or loop over all of them. Each method that walks the cards returns early while
 * the array is still null.
 */
package com.melvizo.bingo.view.components.libgdx.game.bingogame;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.melvizo.bingo.controller.BingoRoomConfigVO;
import com.melvizo.bingo.model.vo.BingoChekedCardStateVO;
import com.melvizo.bingo.view.components.libgdx.ISoundListener;
import com.melvizo.bingo.vo.CardResultVO;
import com.melvizo.bingo.vo.CardVO;
import com.melvizo.bingo.vo.CardsResultVO;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;

import java.util.HashSet;
import java.util.List;

public class BingoCards extends BaseGroup {

	private final static String	TAG						= BingoCards.class.getSimpleName();
	private final int			X_BINGO_CARDS			= 20;
	private final int			Y_BINGO_CARDS			= 0;
	private final int			WIDTH_BINGO_CARDS		= 700;
	private final int			HEIGHT_BINGO_CARDS		= 300;

	private BingoCard[]			bingoCards;
	private IBingoCardNumberClick	bingoNumberClicked;

	private BaseScreen			baseScreen;

	private Rectangle		scissors, clipBounds;
	
	private ISoundListener iSoundListener;

	public BingoCards(final BaseScreen baseScreen) {
		setX(GdxUtils.getReal(320)); 
		setY(GdxUtils.getReal(-2));
		this.baseScreen = baseScreen;
		scissors = new Rectangle();
		// Clip area in this group's local units, scaled to the screen; draw converts it to screen
		// scissors each frame.
		clipBounds = new Rectangle(GdxUtils.getReal(X_BINGO_CARDS), GdxUtils.getReal(Y_BINGO_CARDS), GdxUtils.getReal(WIDTH_BINGO_CARDS), GdxUtils.getReal(HEIGHT_BINGO_CARDS));
	}

	/**
	 * Returns the checked-number set saved for card cid, or null when there is no saved state or
	 * no entry matches.
	 */
	private HashSet<Integer> getCheckedNumbersForCards(int cid, HashSet<BingoChekedCardStateVO> checkedStateCards) {
		if (checkedStateCards == null)
			return null;
		for (BingoChekedCardStateVO card : checkedStateCards) {
			if (card.getCid() == cid)
				return card.getCheckedNumbers();
		}
		return null;
	}

	public void createBingoCards(final List<CardVO> cards, final HashSet<BingoChekedCardStateVO> checkedStateCards, final List<Integer> numbers, final BingoRoomConfigVO.eBingoNumberColor eBingoNumberColor, boolean isVIP) {
		final int length = cards.size();
		bingoCards = new BingoCard[length];
		for (int i = 0; i < length; i++) {
			final HashSet<Integer> checkedNumbers = getCheckedNumbersForCards(cards.get(i).getCid(), checkedStateCards);
			bingoCards[i] = new BingoCard(baseScreen, cards.get(i), bingoNumberClicked, checkedNumbers, numbers, eBingoNumberColor, iSoundListener, isVIP);
			// Cards start at x = -12 scaled, relative to the group's x of 320. One card is centred
			// at -width/2 - 6. With several cards, card 0 is top-left at -width - 10, card 1 keeps
			// the default top-right spot, card 2 sits below card 0, and card 3 sits below card 1.
			bingoCards[i].setX(GdxUtils.getReal(-12));
			if(length == 1)
				bingoCards[i].setX(-bingoCards[i].getCardWidth() / 2 + GdxUtils.getReal(-6));
			else if (i == 0)
				bingoCards[i].setX(-bingoCards[i].getCardWidth() - GdxUtils.getReal(10));
			else if(i == 2) {
				bingoCards[i].setX(-bingoCards[i].getCardWidth() - GdxUtils.getReal(10));
				bingoCards[i].setY(-bingoCards[i].getCardHeight());
			}
			else if(i == 3) {
				bingoCards[i].setY(-bingoCards[i].getCardHeight());
			}
			addActor(bingoCards[i]);
		}
	}

	public void setBingoCardClicked(final IBingoCardNumberClick bingoNumberClicked2) {
		bingoNumberClicked = bingoNumberClicked2;
	}

	public boolean checkBingoCardsAnimation() {
		if(bingoCards == null)
			return false;
		// Stops at the first card still playing its win animation.
		boolean isAnimating = false;
		for (int i = 0; i < bingoCards.length; i++) {
			isAnimating = bingoCards[i].checkBingoCardsAnimation();
			if (isAnimating)
				break;
		}
		return isAnimating;
	}
	public void cardsResultUpdateNumbers(CardsResultVO cardsResultVO) {
		List<CardResultVO> cardResultList = cardsResultVO.getCardResultVO();
		for (CardResultVO cardResultVO : cardResultList) {
			// Server results carry no win numbers, so each card takes the null-win branch and
			// shows missed, wrong and daub-missed marks.
			updateGameEndNumbers(null, cardResultVO.getMiss(), cardResultVO.getWrong(), cardResultVO.getDaubMiss(), cardResultVO.getCid());
			
		}
	}
	
	public void disableClickListener() {
		if(bingoCards == null)
			return;
		for (int i = 0; i < bingoCards.length; i++)
			bingoCards[i].disableClickListener();
	}

	public void enableBingoBtn() {
		if(bingoCards == null)
			return;
		for (int i = 0; i < bingoCards.length; i++)
			bingoCards[i].enableBingoBtn();
	}

	public void updateGameEndNumbers(int[] winNumbers, int[] missNumbers, int[] wrongNumbers, int[] daubMiss, int cid) {
		if(bingoCards == null)
			return;
		for (int i = 0; i < bingoCards.length; i++) {
			// Only the first card whose id equals cid is updated, and its number clicks are then
			// turned off.
			if(bingoCards[i].getCardId() == cid) {
				bingoCards[i].updateGameEndBingoNumbers(winNumbers, missNumbers, wrongNumbers, daubMiss);
				bingoCards[i].disableClickListener();
				break;
			}
		}
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		baseScreen.getStage().calculateScissors(clipBounds, scissors);
		// Flushes before pushing the scissors so sprites batched earlier are not clipped, and
		// flushes again before popping so the cards are drawn while the clip is active.
		batch.flush();
		ScissorStack.pushScissors(scissors);
		super.draw(batch, parentAlpha);
		batch.flush();
		ScissorStack.popScissors();
	}

	@Override
	public void destroy() {
		Logging.d(TAG, "destroy bingo cards");
		if (bingoCards != null) {
			for (int i = 0; i < bingoCards.length; i++) {
				bingoCards[i].remove();
				bingoCards[i].destroy();
			}
			bingoCards = null;
		}
	}

	public void setSoundListener(ISoundListener iSoundListener) {
		this.iSoundListener = iSoundListener;
	}

}
