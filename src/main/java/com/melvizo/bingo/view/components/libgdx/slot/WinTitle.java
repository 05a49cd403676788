/*
 * Draws the title banner above the reels: a text frame with a lights border that shows either the
 * current bet or, after a win, a blinking "You Won" amount while the lights alternate between two
 * frames. setBet stores the bet text and leaves win mode. setWin(true) creates a BitmapActor child
 * with the formatted amount and starts its blink; setWin(false) removes that child. draw always
 * paints the frame and the static lights. In win mode it advances the light animation and draws
 * the children; otherwise it draws the bet text, so the two texts are never shown together.
 */
package com.melvizo.bingo.view.components.libgdx.slot;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.melvizo.common.utils.Formatter;
import com.melvizo.common.view.components.libgdx.fonts.BaseGdxFont;
import com.melvizo.common.view.components.libgdx.fonts.GdxFont;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.BitmapActor;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;

public class WinTitle extends BaseGroup {

	private static final String TAG = WinTitle.class.getSimpleName();
	
	/**
	 * Each light frame lasts 0.2 s, so the two-frame loop completes 2.5 times per second.
	 */
	private final static float LIGHTS_FRAME_DURATION = 1f/5;
	
	private static final float GROUP_START_X = 37f;
	private static final float GROUP_START_Y = 231f;
	
	private static final float LIGHTS_OFSSET_X = -7f;
	private static final float LIGHTS_OFSSET_Y = -6f;
	
	private String winText;
	private String betText;
	
	private Sprite textFrame;
	private Sprite lightsFrame;
	
	private boolean win = false;
	
	private TextureRegion[] lightsFrames = new TextureRegion[2];
	private Animation lightsAnimation;
	private TextureRegion currentFrame;
	private float stateTime;
	
	private GdxFont winBitmapFont;	
	private GdxFont betBitmapFont;
	private BitmapActor wonBitmapActor;
	
	public WinTitle(BaseScreen baseScreen) {
		
		lightsFrames[0] = baseScreen.findRegion("lights0001");
		lightsFrames[1] = baseScreen.findRegion("lights0002");
		lightsAnimation = new Animation(LIGHTS_FRAME_DURATION, lightsFrames);
		// Grows only while in win mode and is not reset, so each win's lights resume from the
		// previous phase.
		stateTime = 0f;
		
		textFrame = baseScreen.createSprite("slot_text_frame");
		lightsFrame = baseScreen.createSprite("lights0003");
		
		setX(GdxUtils.getReal(GROUP_START_X));
		setY(GdxUtils.getReal(GROUP_START_Y));		
	
		winBitmapFont = baseScreen.createFont("slot_title");
		winBitmapFont.setColor(0.99607843f, 0.9411765f, 0f, 1f);
        
        betBitmapFont = baseScreen.createFont("slot_title");
        betBitmapFont.setColor(0.99607843f, 0.87058824f, 0.4627451f, 1f);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {

		batch.draw(textFrame, getX(), getY());
		batch.draw(lightsFrame, getX()+GdxUtils.getReal(LIGHTS_OFSSET_X), getY()+GdxUtils.getReal(LIGHTS_OFSSET_Y));
		
		if(win){			
			
			// Uses the frame delta from Gdx.graphics, so the lights keep real-time speed whatever
			// the frame rate; looping getKeyFrame cycles between the two frames.
			stateTime += Gdx.graphics.getDeltaTime();
			currentFrame = lightsAnimation.getKeyFrame(stateTime, true);
			
			batch.draw(currentFrame, getX()+GdxUtils.getReal(LIGHTS_OFSSET_X), getY()+GdxUtils.getReal(LIGHTS_OFSSET_Y));
			
			// Draws the child actors, including the won text, only in win mode.
			super.draw(batch, parentAlpha);			
		} else {			
			if(betText!=null){
				// Centred both ways inside a box the size of the text frame, with its corner at
				// the group origin.
				betBitmapFont.drawWrapped(batch, betText, getX(), getY(), textFrame.getWidth(), BitmapFont.HAlignment.CENTER, textFrame.getHeight(), BaseGdxFont.VAlignment.CENTER);
			}
		}
	}
	
	public void setWin(boolean isWin, long amount){	
		
		win = isWin;
		
		if(isWin){
			winText = "You Won: "+Formatter.formatCash(amount);
			// The reference is kept so setWin(false) can remove this actor.
			wonBitmapActor = new BitmapActor(winBitmapFont, winText);
			wonBitmapActor.setWrap(textFrame.getWidth(), BitmapFont.HAlignment.CENTER, textFrame.getHeight(), BaseGdxFont.VAlignment.CENTER);
			addActor(wonBitmapActor);
			
			wonBitmapActor.addAction(getAction());				
		} else {
			removeActor(wonBitmapActor);
		}
	}
	
	// blinks the win text four times
	private Action getAction(){
		// Each cycle takes 0.5 s and ends at full scale, so after 2 s the text stays visible.
		return Actions.repeat(4, Actions.sequence(Actions.delay(1/4f)
                , Actions.scaleTo(0f, 0f)
                , Actions.delay(1/4f)
                , Actions.scaleTo(1f, 1f)));
	}
	
	public void setBet(long bet, int lines){
		
		win = false;
		// The total stake is the bet times the line count; a bet of 5 on 3 lines shows the
		// formatted amount 15.
		betText = "Bet: "+Formatter.formatCash(bet*lines);
	}
	

	@Override
	public void destroy() {
		
		// The actor is detached from this group before it is destroyed.
		if(wonBitmapActor!=null){
			wonBitmapActor.remove();
			wonBitmapActor.destroy();
		}
		
		for(int i=0;i<lightsFrames.length;i++){
			lightsFrames[i] = null;
		}
		
		lightsFrames = null;
		currentFrame = null;
		
		winBitmapFont = null;
		betBitmapFont = null;
		lightsAnimation = null;
		wonBitmapActor = null;
		lightsFrame = null;
		textFrame = null;
		betText = null;
		winText = null;
	}	
}
