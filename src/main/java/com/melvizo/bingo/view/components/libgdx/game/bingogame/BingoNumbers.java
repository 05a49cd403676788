/*
 * Draws one bingo card as a 5x5 grid of number buttons without the centre cell, and handles
 * daubing. The constructor picks colours (green or blue for unchecked numbers by room setting,
 * white for checked, faint for disabled) and builds the buttons with their bonus cells and checked
 * numbers. A touch toggles a button; a new daub is reported through IBingoCardNumberClick, and if
 * that reports the number as called, a coin or experience sound plays and an animation is added
 * that removes itself when it signals its end. setBingoNumberImage later marks end-of-round
 * results on matching buttons.
 */
package com.melvizo.bingo.view.components.libgdx.game.bingogame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.melvizo.bingo.controller.BingoRoomConfigVO;
import com.melvizo.bingo.view.components.libgdx.ISoundListener;
import com.melvizo.bingo.view.components.libgdx.game.bingogameanimation.BonusAnimation;
import com.melvizo.bingo.view.components.libgdx.game.bingogameanimation.ExpireanceAnimation;
import com.melvizo.bingo.vo.CardVO;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Every bingo card, which shows numbers (e.g. 1,12,23 ....)
 *
 */
public class BingoNumbers extends BaseGroup {

	private static final int MIDDLE_CARDS_ROW_COL_NUMBER = 2;
	private static final int BUTTON_OFFSET_Y = 44;
    private static final int BUTTON_OFFSET_X = 44;
    private static final float NUMBER_START_Y = 55;
	private static final int NUMBER_START_X = 8;
    private static final int CARDS_ROW_COL_NUMBER = 5;
	private static final int ANIMATION_EXPIRIENCE_OFFSET_X = 2;
	private static final int ANIMATION_OFFSET_X = 7;
	private static final int ANIMATION_OFFSET_Y = 10;
	private List<BingoNumbersButton> bingoNumbers;
	private Color checkedNumbersColor;
	private Color invisibleNumberColor;
	private Color unCheckedNumbersColor;
	private int bingoCardId;
	private IBingoCardNumberClick bingoNumberClicked;
    private BaseScreen baseScreen;
	/**
	 * Passed with the checked keys to each button as it is built.
	 */
	private List<Integer> fallOutNumbers;
    private ISoundListener iSoundListener;

	/**
	 * Called by an animation when it finishes, handing back the group to remove.
	 */
	public interface AnimationEvent {
		
		public void animationEvent(BaseGroup baseGroup);
	}
		
	public BingoNumbers(final BaseScreen baseScreen, CardVO bingoCard, final IBingoCardNumberClick cardNumbers, HashSet<Integer> checkedKeys, List<Integer> fallOutNumbers, BingoRoomConfigVO.eBingoNumberColor bingoNumberColor, ISoundListener iSoundListener) {
		
		bingoNumbers = new ArrayList<BingoNumbersButton>();	
		
		this.fallOutNumbers = fallOutNumbers;
		this.iSoundListener = iSoundListener;
		
		setBingoNumberClicked(cardNumbers);
		this.baseScreen = baseScreen;
		bingoCardId = bingoCard.getCid();
		// Disabled numbers use this light tint at 10% alpha.
		invisibleNumberColor = new Color(210f / 255.0f, 240f / 255.0f, 249f / 255.0f, 0.1f);
		checkedNumbersColor = new Color(1, 1, 1, 1);
		
		if (BingoRoomConfigVO.eBingoNumberColor.GREEN.equals(bingoNumberColor)) {
			
			unCheckedNumbersColor = new Color(4f / 255.0f, 104f / 255.0f, 52f / 255.0f, 1f);
			
		} else {
			
			unCheckedNumbersColor = new Color(2f / 255.0f, 94f / 255.0f, 170f / 255.0f, 1f);
		}		
		
		addBingoNumbers(bingoCard, checkedKeys);
	}

	public void setDisableButtonStyle() {
		
		for (BingoNumbersButton bingoNumbersBtn : bingoNumbers) {
			
			bingoNumbersBtn.setDisableButtonStyle(invisibleNumberColor);
		}
	}
	
	/**
	 * With clicks disallowed, the touch handler returns false at once, so taps are ignored.
	 */
	public void disableClickListener() {
		
		for (BingoNumbersButton bingoNumbersBtn : bingoNumbers) {
			
			bingoNumbersBtn.setClickListenerAllowed(false);
		}
	}
	
	/**
	 * Each list is compared with every button, costing buttons times list length; missNumbers and
	 * badCallNumbers must be non-null, while a null daubMissNumbers is skipped.
	 */
	public void setBingoNumberImage(int[] missNumbers, int[] badCallNumbers, int[] daubMissNumbers) {

		for (BingoNumbersButton currBtn : bingoNumbers) {
			
			for (int missNum = 0; missNum < missNumbers.length; missNum++) {
				
				if (currBtn.getNumberBtn() == missNumbers[missNum]) {
					
					currBtn.addMissIcon(missNumbers[missNum]);
				} 
			}
		}
		
		for (BingoNumbersButton currBtn : bingoNumbers) {
			
			for (int badCallNumber = 0; badCallNumber < badCallNumbers.length; badCallNumber++) {
				
				if (currBtn.getNumberBtn() == badCallNumbers[badCallNumber]) {
					
					currBtn.addBadCallIcon(badCallNumbers[badCallNumber]);
				}
			}
		}
		
		if (daubMissNumbers != null)
		for (BingoNumbersButton currBtn : bingoNumbers) {

			for (int daubMiss = 0; daubMiss < daubMissNumbers.length; daubMiss++) {
				
				if (currBtn.getNumberBtn() == daubMissNumbers[daubMiss]) {
					
					currBtn.addDaubMissIcon(daubMissNumbers[daubMiss]);
				}
			}
		}
	}

	public void setBingoNumberClicked(IBingoCardNumberClick bingoNumberClicked) {
		
		this.bingoNumberClicked = bingoNumberClicked;
	}
	
	@Override
	public void destroy() {

        for (int counter = 0; counter < bingoNumbers.size(); counter++) {
            
        	bingoNumbers.get(counter).remove();
        	bingoNumbers.get(counter).clear();
        	bingoNumbers.get(counter).destroy();
        }
				
		bingoNumbers = null;
		unCheckedNumbersColor = null;
		checkedNumbersColor = null;
		
		clearActions();
		clearChildren();
	}

	private void addBingoNumbers(CardVO bingoCard, HashSet<Integer> checkedKeys) {
				
		// Regions are looked up once and shared by all 24 buttons of this card.
		final TextureRegion dailyBonusCoinImage = this.baseScreen.findRegion("game_screen_coins_bonus");
		final TextureRegion daubIcon = baseScreen.findRegion("game_screen_daub_icon");
		final TextureRegion wrongDaubIcon = baseScreen.findRegion("game_screen_wrong_daub_icon");
		final TextureRegion missDaubIcon = baseScreen.findRegion("game_screen_miss_icon");
		final TextureRegion daubMissIcon = baseScreen.findRegion("game_screen_daub_miss_mask");
		int[][] bingoNumber = bingoCard.getBingoNumbers();
		int[] bonusNumber = bingoCard.getBonuses();
				
		for (int currRow = 0; currRow < CARDS_ROW_COL_NUMBER; currRow++) {
			
			for (int currCol = 0; currCol < CARDS_ROW_COL_NUMBER; currCol++) {
				
				// Skip the middle cell, it has no number button
				if (currRow == MIDDLE_CARDS_ROW_COL_NUMBER && currCol == MIDDLE_CARDS_ROW_COL_NUMBER) {

					continue;
				}
                // The card array is indexed column first, bingoNumber[col][row]. Positions step 44
                // units per cell from (8, 55), so row 0 col 0 sits at (8, 55) and row 4 col 4 at
                // (184, 231) before getReal scaling; since scene2d Y grows upward, row 0 is the
                // bottom row.
                final BingoNumbersButton bingoNumbersBtn = new BingoNumbersButton(bingoNumber[currCol][currRow], baseScreen, unCheckedNumbersColor, checkedNumbersColor, dailyBonusCoinImage, daubIcon, wrongDaubIcon, missDaubIcon, daubMissIcon);
				bingoNumbersBtn.addBonusCell(bonusNumber);				
				bingoNumbersBtn.addCheckedNumbers(checkedKeys, fallOutNumbers);
				bingoNumbersBtn.setPosition(GdxUtils.getReal(NUMBER_START_X + BUTTON_OFFSET_X * currCol), GdxUtils.getReal(NUMBER_START_Y + BUTTON_OFFSET_Y * currRow));
				
				// Toggle the daub state of the number when it is touched
				bingoNumbersBtn.addListener(new InputListener() {
					
					@Override
					public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
						
						BingoNumbersButton bingoNumber = (BingoNumbersButton) event.getListenerActor();
						
						if (!bingoNumber.isClickListenerAllowed()) {
							
							return false;
						}
						
						// A checked button is unchecked and the removal reported only when a
						// callback is set; with no callback it stays checked. An unchecked button
						// is checked and passed to animateNumber.
						if (bingoNumberClicked != null && bingoNumber.isNumberBtnChecked()) {
							
							bingoNumber.unCheckButton();
							bingoNumberClicked.removeUncheckedNumber(bingoNumber.getNumberBtn(), bingoCardId);
							
						} else if (!bingoNumber.isNumberBtnChecked()) {
							
							bingoNumber.checkButton();
							
							animateNumber(bingoNumber, bingoCardId);
						}
						
						// Returning true claims the touch, which in scene2d is what lets this
						// listener receive the matching touchUp.
						return true;
					}

					@Override
					public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					}
				});
				
				addActor(bingoNumbersBtn);
				bingoNumbers.add(bingoNumbersBtn);
			}
		}
	}
	
	/**
	 * Reports the daubed number and, if it was called, plays the bonus or experience sound and animation
	 *
	 */
	private void animateNumber(final BingoNumbersButton bingoNumbersButton, int cardId) {
		
		if (bingoNumberClicked == null) return;
		
		// The callback both reports the daub and says whether the number was called; only a true
		// answer brings sound and animation.
		boolean daabed = bingoNumberClicked.addCheckedNumber(bingoNumbersButton.getNumberBtn(), cardId);

		if (daabed) {

			// Bonus cells get the coin sound and the bonus animation at offset (7, 10); other
			// cells get the experience sound and animation at (2, 10). Sound is skipped when no
			// listener is set.
			if (bingoNumbersButton.isBonusCell()) {
				
				if (iSoundListener != null){
					
					iSoundListener.play("sounds/sound_fx/game/card_interaction/coin_bonus.ogg");
				}
				
				createBonusAnimation(bingoNumbersButton.getX() + GdxUtils.getReal(ANIMATION_OFFSET_X), bingoNumbersButton.getY() + GdxUtils.getReal(ANIMATION_OFFSET_Y));
				
			} else if (!bingoNumbersButton.isBonusCell()) {
				
				if (iSoundListener != null){
					
					iSoundListener.play("sounds/sound_fx/game/card_interaction/experience.ogg");
				}
				
				createExperienceAnimation(bingoNumbersButton.getX() + GdxUtils.getReal(ANIMATION_EXPIRIENCE_OFFSET_X), bingoNumbersButton.getY() + GdxUtils.getReal(ANIMATION_OFFSET_Y));
			}
		}
	}

	private void createExperienceAnimation(float startX, float startY) {
		
		ExpireanceAnimation expireanceAnimation = new ExpireanceAnimation(baseScreen);
		// The animation hands itself back when done, and removeBaseGroup detaches and destroys it.
		expireanceAnimation.setInterestingEvent(new AnimationEvent() {

			@Override
			public void animationEvent(BaseGroup baseGroup) {
								
				removeBaseGroup(baseGroup);
			}

		}, expireanceAnimation);
		expireanceAnimation.setOrigin(expireanceAnimation.getOriginX() / 2, expireanceAnimation.getOriginY() / 2);
		expireanceAnimation.setScale(0.7f);
		expireanceAnimation.setX(startX);
		expireanceAnimation.setY(startY);
		addActor(expireanceAnimation);

		expireanceAnimation.startAnimation();
	}

	/**
	 * Detaches and clears the finished animation, drops it from this card's children, then
	 * destroys it.
	 */
	private void removeBaseGroup(BaseGroup baseGroup) {
		
		baseGroup.remove();
		baseGroup.clear();
		removeActor(baseGroup);
		baseGroup.destroy();
	}
	
	private void createBonusAnimation(float startX, float startY) {
		
		BonusAnimation bonusAnimation = new BonusAnimation(baseScreen);		
		bonusAnimation.setInterestingEvent(new AnimationEvent() {

			@Override
			public void animationEvent(BaseGroup baseGroup) {
				
				removeBaseGroup(baseGroup);
			}

		}, bonusAnimation);
		bonusAnimation.setOrigin(bonusAnimation.getWidth() / 2, bonusAnimation.getHeight() / 2);
		// scale() adds to the current scale, so from 1 it drops to 0.8, shrinking around the
		// centre origin set above.
		bonusAnimation.scale(-0.2f);
		bonusAnimation.setX(startX);
		bonusAnimation.setY(startY);
		addActor(bonusAnimation);
		
		bonusAnimation.startAnimation();
	}
}
