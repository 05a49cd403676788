/*
 * Scrolls the card column: a StyledButton sits under a hidden glow image and an arrow image, in a
 * group as wide as the glow. A click stops any arrow bounce, turns the arrow 180 degrees and
 * reports the direction flag to the listener before inverting it. animate() bounces the arrow
 * while the glow shows, and saves the arrow's Y so a click can put it back.
 */
package com.melvizo.bingo.view.components.libgdx.game.bingogame;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.melvizo.bingo.view.mediators.BingoCardsMediator;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.StyledButton;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;
import com.melvizo.common.view.components.libgdx.widgets.base.Image;

/**
 * Button that lets the user scroll the cards up and down when there are more than 2 cards
 * 
 */
public class BingoCardsDownButton extends BaseGroup {

	private static final String TAG = BingoCardsDownButton.class.getSimpleName();
	private StyledButton button;
	private Image arrow;
	private Image background;
	/**
	 * The next click reports this value and then inverts it, so clicks alternate true, false,
	 * true; it flips only when a listener is set.
	 */
	private boolean isBingoCardsUp = true;
	/** Arrow's Y before the running bounce started; the bounce moves it away from here. */
	private float arrowRestY;
	private IBingoDownButtonClick bingoShowNextCards;

	public BingoCardsDownButton(BaseScreen game) {
		
		arrow = new Image(game.findRegion("game_screen_button_up_down_icon"));
		button = new StyledButton(game, "game_screen_button_up_down", "game_screen_button_up_down_selected");
		background = new Image(game.findRegion("game_screen_button_up_down_animation"));
		
		addActor(button);
		addActor(background);
		addActor(arrow);
		
		setWidth(background.getWidth());
		
		arrow.setTouchable(null);
		background.setTouchable(null);
		arrow.setOrigin(arrow.getWidth() / 2, arrow.getHeight() / 2);
		background.setVisible(false);
		
		button.addListener(new ClickListener() {
						
			@Override
			public void clicked(InputEvent event, float x, float y) {
				
				boolean wasAnimating = arrow.getActions().size > 0;
				arrow.clearActions();
				// A bounce stopped midway leaves the arrow offset, so it goes back to the Y saved
				// when that bounce began.
				if (wasAnimating) {
					arrow.setY(arrowRestY);
				}
				background.setVisible(false);
				arrow.rotate(180);			
				if (bingoShowNextCards != null) {
					
					bingoShowNextCards.click(isBingoCardsUp);
					isBingoCardsUp = !isBingoCardsUp;
				}
			}
		});
	}

	public void setBingoDownButtonClickListener(IBingoDownButtonClick bingoShowNextCards) {
		
		this.bingoShowNextCards = bingoShowNextCards;
	}

	public void animate(BingoCardsMediator.eBallPosition cardsPosition) {
		
		int deltaMovement = 0;
		
		// Bounce down (-1) when the cards are up but the position is not UP, and up (+1) when they
		// are down but it is not DOWN; otherwise nothing runs.
		if (isBingoCardsUp && !cardsPosition.equals(BingoCardsMediator.eBallPosition.UP)) {
			
			deltaMovement = -1;
			
		} else if (!isBingoCardsUp && !cardsPosition.equals(BingoCardsMediator.eBallPosition.DOWN)) {
			
			deltaMovement = 1;
			
		} else {
			
			return;
		}
		
		// Rest Y is saved only when no bounce is running, so an overlapping call never records an
		// offset position.
		if (arrow.getActions().size == 0) {
			arrowRestY = arrow.getY();
		}
		// Eight round trips of getReal(2) along deltaMovement, 0.15 s each way, 2.4 s in all, with
		// the glow shown throughout; each pair cancels, so the arrow ends where it started.
		arrow.addAction(Actions.sequence(Actions.run(new Runnable() {
			
			@Override
			public void run() {

				background.setVisible(true);
				
			}
		}), Actions.repeat(8, Actions.sequence(Actions.moveBy(0, GdxUtils.getReal(2) * deltaMovement, 0.15f), Actions.moveBy(0, -GdxUtils.getReal(2) * deltaMovement, 0.15f))), Actions.run(new Runnable() {
			
			@Override
			public void run() {

				background.setVisible(false);
				
			}
		})));
	}

	@Override
	public void destroy() {
		
		bingoShowNextCards = null;
		button.remove();
		button.destroy();
		button = null;
		arrow.remove();
		arrow.clear();
		arrow = null;
		background.remove();
		background = null;
	}
}
