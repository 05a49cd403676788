/*
 * Draws one numbered bingo ball as a scene2d group. draw renders the sprite using the group's
 * position, origin, scale and rotation, and the number is a child label wrapped to a box centred
 * on the sprite. Because the origin is the sprite's centre, scaling and rotation pivot on the
 * middle of the ball.
 */
package com.melvizo.bingo.view.components.libgdx.game;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.melvizo.common.view.components.libgdx.fonts.BaseGdxFont;
import com.melvizo.common.view.components.libgdx.fonts.GdxFont;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.BitmapActor;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;

public class BingoBall extends BaseGroup {

	/**
	 * Start position of the ball, scaled by GdxUtils.getReal.
	 */
	private static final int BALL_START_X = 2;
	private static final int BALL_START_Y = 2;
	/**
	 * The number's wrap box is 1 unit wider and 4 units shorter than the sprite before scaling,
	 * which moves its vertical centre relative to the ball.
	 */
	private static final int NUMBER_WRAPP_OFFSET_X = 1;
	private static final int NUMBER_WRAPP_OFFSET_Y = -4;
	
	private Sprite ball;
	private int ballNumber;
	
	private BitmapActor bitmapNumber;
	
	public BingoBall(Sprite ball, GdxFont roarKingFont, int ballNumber) {
		this.ball = ball;
		this.ballNumber = ballNumber;
		
		// position the ball
		setX(GdxUtils.getReal(BALL_START_X));
		setY(GdxUtils.getReal(BALL_START_Y));
		
		setWidth(ball.getWidth());
		setHeight(ball.getHeight());
		
		// scaling animation
		setOrigin(ball.getWidth() / 2, ball.getHeight() / 2);
		setScale(GdxUtils.getReal(0.0f));
		
		bitmapNumber = new BitmapActor(roarKingFont, String.valueOf(ballNumber));
		bitmapNumber.setWrap(
				this.ball.getWidth() + GdxUtils.getReal(NUMBER_WRAPP_OFFSET_X), 
				BitmapFont.HAlignment.CENTER, 
				this.ball.getHeight() + GdxUtils.getReal(NUMBER_WRAPP_OFFSET_Y), 
				BaseGdxFont.VAlignment.CENTER
			);
		addActor(bitmapNumber);
	}
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		
		// Draws the sprite before super.draw, so the number label is painted over the ball.
		batch.draw(
				ball, 
				getX(), 
				getY(), 
				getOriginX(), 
				getOriginY(), 
				ball.getWidth(),
				ball.getHeight(), 
				getScaleX(), 
				getScaleY(), 
				getRotation()
		);
		
		super.draw(batch, parentAlpha);
	}
	public int getBallNumber() {
		return ballNumber;
	}
	/**
	 * Removes the label from the group before destroying it, then clears both references.
	 */
	@Override
	public void destroy() {
		
		bitmapNumber.remove();
		bitmapNumber.destroy();
		bitmapNumber = null;
		ball = null;
	}
}
