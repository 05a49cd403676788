/*
 * Displays one bingo card: the card image, its numbers grid, an optional VIP star, a BINGO button
 * and two end-of-game animations. A press on the button reports the card id through
 * IBingoCardNumberClick once claims are enabled. updateGameEndBingoNumbers then marks the card as
 * a win, a bad call or an unclaimed card. A Timer fed from act delays the bad-call animation.
 * Children are added in a fixed order, so later ones are drawn over earlier ones.
 */
package com.melvizo.bingo.view.components.libgdx.game.bingogame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.melvizo.bingo.controller.BingoRoomConfigVO;
import com.melvizo.bingo.view.components.libgdx.ISoundListener;
import com.melvizo.bingo.view.components.libgdx.game.bingogameanimation.BadCallBingoAnimation;
import com.melvizo.bingo.view.components.libgdx.game.bingogameanimation.BingoAnimation;
import com.melvizo.bingo.vo.CardVO;
import com.melvizo.common.utils.Timer;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.StyledButton;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;
import com.melvizo.common.view.interfaces.IDestroyableView;

import java.util.HashSet;
import java.util.List;

public class BingoCard extends BaseGroup implements IDestroyableView {

	private static final int	BINGO_BUTTON_OFFSET_Y	= 5;
	private static final int	STAR_OFFSET_Y			= 14;
	private Image				bingoImage;
	private StyledButton		bingoButtonStyled;
	private BingoAnimation		bingoAnimation;
	private BadCallBingoAnimation badCallAnimation;
	private BingoNumbers		bingoNumbers;
	/**
	 * Stays false until enableBingoBtn is called, so clicks before then are ignored.
	 */
	private boolean				isBingoButtonClickEnable	= false;
	
	private IBingoCardNumberClick	bingoNumberClickListener;

	private Color tint;
	private Image tintImage;

	private Image silverStar;
	
	private int cardId;
	
	private boolean isVIP;
	
	/**
	 * Disables the button before notifying the listener, so one claim is sent per card even if the
	 * button is pressed again.
	 */
	private ClickListener bingoButtonClickListener = new ClickListener() {
		@Override
		public void clicked(final InputEvent event, final float x, final float y) {
			final StyledButton button = (StyledButton) event.getListenerActor();
			if (!isBingoButtonClickEnable || button.isDisabled())
				return;
			bingoButtonStyled.setDisabled(true);
			
			if (bingoNumberClickListener != null) 
				bingoNumberClickListener.getAllCheckedBingoNumbers(getCardId());
		}
	};
	
	private Timer timer;

	public BingoCard(BaseScreen baseScreen, final CardVO cardVO, final IBingoCardNumberClick bingoNumberClickListener, HashSet<Integer> checkedNumbers, List<Integer> numbers, final BingoRoomConfigVO.eBingoNumberColor eBingoNumbersColor, final ISoundListener iSoundListener2, boolean isVIP) {
		this.bingoNumberClickListener = bingoNumberClickListener;
		setCardId(cardVO.getCid());
		
		// Translucent cyan overlay colour, alpha 0.6, used to dim a card after a bad call.
		tint = new Color(0.31764707f, 0.84313726f, 0.9019608f, 0.6f);
		
		final TextureRegionDrawable regionDrawable = new TextureRegionDrawable(baseScreen.findRegion("game_screen_card"));
		bingoImage = new Image(regionDrawable);
		addActor(bingoImage);
		
		// The overlay reuses the card drawable and is sized to the card image, so it covers the
		// whole card once it is made visible.
		tintImage = new Image(regionDrawable);
		tintImage.setWidth(bingoImage.getWidth());
		tintImage.setHeight(bingoImage.getHeight());
		tintImage.setColor(tint);
		tintImage.setVisible(false);
		
		bingoNumbers = new BingoNumbers(baseScreen, cardVO, bingoNumberClickListener, checkedNumbers, numbers, eBingoNumbersColor, iSoundListener2);
		addActor(bingoNumbers);
		// Added after bingoNumbers so the tint is drawn over the numbers.
		addActor(tintImage);
		
		this.isVIP = isVIP;
		if(isVIP) createSilverStar(baseScreen);
		
		bingoButtonStyled = new StyledButton(baseScreen, "game_screen_button_bingo", "game_screen_button_bingo_selected", null, "game_screen_button_bingo_disabeld");
		// Centres the button horizontally on the card, a small scaled offset above the bottom
		// edge.
		bingoButtonStyled.setPosition(bingoImage.getWidth() / 2 - bingoButtonStyled.getWidth() / 2, GdxUtils.getReal(BINGO_BUTTON_OFFSET_Y));
		bingoButtonStyled.addListener(bingoButtonClickListener);
		addActor(bingoButtonStyled);

		bingoAnimation = new BingoAnimation(baseScreen);
		// The animation is placed at the card centre, which relies on bingoImage being created
		// earlier in this constructor.
		bingoAnimation.setPosition(getCardWidth() / 2, getCardHeight() / 2);
		bingoAnimation.setVisible(false);
		addActor(bingoAnimation);
		
		badCallAnimation = new BadCallBingoAnimation(baseScreen);
		badCallAnimation.setVisible(false);
		addActor(badCallAnimation);

	}

	private void createSilverStar(BaseScreen baseScreen) {
		silverStar = new Image(baseScreen.findRegion("card_silver_star"));
		// Centres the star on the card image and raises it by the scaled STAR_OFFSET_Y.
		silverStar.setPosition(bingoImage.getX() + bingoImage.getWidth() / 2 - silverStar.getWidth() / 2 , bingoImage.getY() + bingoImage.getHeight() / 2 - silverStar.getHeight() / 2 + GdxUtils.getReal(STAR_OFFSET_Y));
		addActor(silverStar);
	}

	public void enableBingoBtn() {
		isBingoButtonClickEnable = true;
	}

	public boolean checkBingoCardsAnimation() {
		// Returns true only while the win animation is visible and still playing.
		if(bingoAnimation == null || !bingoAnimation.isVisible())
			return false;
		else
			return bingoAnimation.isAnimationPlaying();
	}

	public void disableClickListener() {
		bingoNumbers.disableClickListener();
	}
	
	public void updateGameEndBingoNumbers(int[] winNumbers, int[] missNumbers, int[] wrongNumbers, int[] daubMiss) {
		// A winNumbers array longer than one counts as a real bingo and plays the win animation. A
		// non-null array of length zero or one counts as a bad call: the card is tinted and
		// dimmed, and the bad-call animation follows. A null array marks an unclaimed card, and
		// only this case passes daubMiss to the numbers grid.
		if(winNumbers != null && winNumbers.length > 1) {
			bingoAnimation.setVisible(true);
			bingoAnimation.showAnimation();
			bingoNumbers.setBingoNumberImage(missNumbers, wrongNumbers, null);
		} else if(winNumbers != null) {
			tintImage.setVisible(true);
			bingoNumbers.setBingoNumberImage(missNumbers, wrongNumbers, null);
			bingoNumbers.setDisableButtonStyle();
			setTime();
		} else if (winNumbers == null) {
			bingoNumbers.setBingoNumberImage(missNumbers, wrongNumbers, daubMiss);
		}
			
		// In every branch the claim button ends up disabled.
		bingoButtonStyled.setDisabled(true);
	}

	private void setTime() {
		timer = new Timer();
		// The bad-call animation starts half a second after the tint appears.
		timer.scheduleTask(new Timer.Task() {
			@Override
			public void run() {
				badCallAnimation.setVisible(true);
				badCallAnimation.showAnimation();
			}
		}, 0.5f);
	}

	@Override
	public void act(float delta) {
		// The timer advances only by the frame delta given here, so the scheduled task runs only
		// while this card is being acted on.
		if (timer != null)
			timer.updateTime(delta);
		super.act(delta);
	}

	public float getCardWidth() {
		return bingoImage.getWidth();
	}

	public float getCardHeight() {
		return bingoImage.getHeight();
	}

	@Override
	public void destroy() {
		if (timer != null)
			timer.stop();
		timer = null;
		// Detaches the listener from the numbers grid before destroying it, so no number click can
		// reach the controller afterwards.
		bingoNumbers.setBingoNumberClicked(null);
		bingoNumberClickListener = null;
		bingoImage.remove();
		bingoImage = null;
		bingoButtonStyled.remove();
		bingoButtonStyled.removeListener(bingoButtonClickListener);
		bingoButtonStyled = null;
		bingoNumbers.remove();
		bingoNumbers.destroy();
		bingoNumbers = null;
		badCallAnimation.remove();
		badCallAnimation.destroy();
		badCallAnimation = null;
		// The star exists only for VIP cards, so it is removed only in that case.
		if(isVIP) {
			silverStar.remove();
			silverStar = null;
		}
	}

	public int getCardId() {
		return cardId;
	}

	public void setCardId(int cardId) {
		this.cardId = cardId;
	}
}
