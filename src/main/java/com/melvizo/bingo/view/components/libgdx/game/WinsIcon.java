/*
 * Shows an animated legend of winning patterns. A WinLine child displays one pattern of five cell
 * indices over a background sprite. A repeating action switches to the next pattern once per
 * second and wraps around after the last one, so the patterns cycle forever.
 */
package com.melvizo.bingo.view.components.libgdx.game;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;

public class WinsIcon extends BaseGroup {

	public static final int	START_X			= 10;
	public static final int	START_Y			= 191;
	public static final int	END_X			= 10;
	public static final int	END_Y			= 235;

	private WinLine winLine;

	private Sprite background;
	private TextureRegion winPoint;
	
	/**
	 * Each entry lists five cell indices from 0 to 24. The entries are five runs of consecutive
	 * indices, five sets spaced five apart, two diagonals, and the four corners padded with -1 to
	 * keep a length of five.
	 */
	private int lines[][] = {
			{20, 21, 22, 23, 24},
			{15, 16, 17, 18, 19},
			{10, 11, 12, 13, 14},
			{5, 6, 7, 8, 9},
			{0, 1, 2, 3, 4},
			
			{0, 5, 10, 15, 20},
			{1, 6, 11, 16, 21},
			{2, 7, 12, 17, 22},
			{3, 8, 13, 18, 23},
			{4, 9, 14, 19, 24},
			
			{20, 16, 12, 8, 4},
			{0, 6, 12, 18, 24},
			{0, 4, 20, 24, -1}
	};
			
	/**
	 * Index of the next pattern to show; it is shared between the constructor and the repeating
	 * action.
	 */
	private int currentLine = 0;
			
	public WinsIcon(BaseScreen baseScreen) {
		background = baseScreen.createSprite("game_screen_win_paterns_icon");
		setX(GdxUtils.getReal(START_X));
		setY(GdxUtils.getReal(START_Y));
		
		Action action = new Action() {
			
			@Override
			public boolean act(float delta) {
				winLine.setLine(lines[currentLine]);
				// Wraps after the thirteenth pattern: index 12 becomes 13, and 13 % 13 gives 0.
				currentLine++;
				currentLine = currentLine % lines.length;
				return true;
			}
		};
		
		winPoint = baseScreen.findRegion("game_screen_win_paterns_dot");
		// Shows pattern 0 at once and leaves currentLine at 1, so the first timed step shows
		// pattern 1.
		winLine = new WinLine(winPoint, lines[currentLine++]);
		addActor(winLine);
		// A repeat count of -1 means repeat forever: each cycle waits one second and then advances
		// the pattern.
		addAction(Actions.repeat(-1, Actions.sequence(Actions.delay(1), action)));
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		batch.draw(background, getX(), getY());
		super.draw(batch, parentAlpha);
	}
	
	@Override
	public void destroy() {
		winLine.remove();
		winLine.destroy();
		winPoint = null;
		background = null;
		winLine = null;
	}
	
}
