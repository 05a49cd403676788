/*
 * Draws one reel cell of a slot machine: a symbol image that scrolls downward each frame while
 * spinning, wraps back to the top with another region, and, after a stop is requested, lands on a
 * result sprite. spin stores the listener and starts the fast phase, and stopSpin stores the
 * results and switches to the slower stopping phase. All movement happens in draw, which moves y
 * by a fixed amount per call rather than per elapsed time. symbolIndex fixes both the cell's
 * resting offset and which entry of the results array it shows. setWin adds or removes a
 * forever-repeating rotation of a glow sprite that draw paints behind the symbol.
 */
package com.melvizo.bingo.view.components.libgdx.slot;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.melvizo.common.view.components.libgdx.IStopListener;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;

import java.util.List;
import java.util.Random;

public class Symbol extends BaseGroup {

	private static final String TAG = Symbol.class.getSimpleName();

	private static final int SYMBOL_OFFSET_Y = 60;
	private static final int SYMBOL_HEIGHT = 50;
	private static final int SYMBOL_SPACE_Y = 10;
	private static final int GROUP_START_X = 12;
	
	private static final int GROUP_START_Y = 4;
	private static final int SPIN_SPEED_FAST = 10;
	private static final int SPIN_SPEED_SLOW = 5;

	private Sprite newSprite = null;
	private BaseScreen baseScreen;
	
	private List<TextureRegion> symbolRegions;
	/**
	 * Used both as the row that sets startY and as the index into the results array.
	 */
	private int symbolIndex;
	
	private TextureRegion symbol;
	
	private float x,y, startY;
	
	/**
	 * Index into symbolRegions of the region currently shown during the fast spin.
	 */
	private int symbolPosition;
	
	private Sprite winAnimation;
	private Action winAction;
	
	private String[] results;
	
	private boolean isWin = false;
	private boolean spinning = false;
	private boolean stopping = false;
	
	private IStopListener spinListener;
	
	public Symbol(BaseScreen baseScreen
			,List<TextureRegion> symbolRegions
			, int symbolIndex) {
		
		this.baseScreen = baseScreen;
		this.symbolRegions = symbolRegions;
		this.symbolIndex = symbolIndex;
		
		setX(GdxUtils.getReal(GROUP_START_X));
		setY(GdxUtils.getReal(GROUP_START_Y));
		
		// For example, symbolIndex 2 rests at two getReal(SYMBOL_OFFSET_Y) steps above the group
		// origin.
		y = startY = symbolIndex * GdxUtils.getReal(SYMBOL_OFFSET_Y);
		
		// symbolRegions must be non-empty, since Random.nextInt throws IllegalArgumentException
		// for a bound of zero.
		symbolPosition = new Random().nextInt(symbolRegions.size());
		
		symbol = symbolRegions.get(symbolPosition);
		
		winAnimation = baseScreen.createSprite("win_anim01");
		
		// Built here so setWin(false) has an action to remove even before any win.
		winAction = getWinAction();
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		
		if(isWin){
			
			// The glow is drawn 12 left of and 12 below the symbol, and before it, so the symbol
			// stays on top.
			winAnimation.setPosition(getX()+x-GdxUtils.getReal(12)
					, getY()+y-GdxUtils.getReal(12));
			winAnimation.draw(batch);
		}

		if(spinning){

			y-=GdxUtils.getReal(SPIN_SPEED_FAST);

			// symbol left the bottom of the reel: wrap it to the top with the next region
			if(y<-GdxUtils.getReal(SYMBOL_OFFSET_Y)){
				// Steps four regions ahead, wrapping with the modulo; with 6 regions, position 4
				// becomes 8 % 6 = 2.
				symbolPosition+=4;
				symbolPosition = symbolPosition%symbolRegions.size();
				
				symbol = symbolRegions.get(symbolPosition);
				// Clearing this keeps the stop check below from matching the previous round's
				// result sprite.
				newSprite = null;
				
				// Re-enters three offsets up; getIsTop compares against this exact value.
				y = GdxUtils.getReal(SYMBOL_OFFSET_Y)*3;
			}
		}
		
		if(stopping){

			y-=GdxUtils.getReal(SPIN_SPEED_SLOW);

			if(y<-GdxUtils.getReal(SYMBOL_OFFSET_Y)){					
				// results needs an entry at symbolIndex, and that entry is used as a sprite name.
				newSprite = baseScreen.createSprite(results[symbolIndex]);
				symbol = newSprite;
				
				y = GdxUtils.getReal(SYMBOL_OFFSET_Y)*3;
			}
			
			// stop once the result symbol has reached its resting place
			if(y<=startY&&newSprite!=null){
				// Clearing the flag makes the listener fire once per stop; y can rest up to one
				// slow step below startY when the steps don't land on it exactly.
				stopping = false;
				
				if(spinListener != null){
					Logging.d(TAG, "stopped");
					spinListener.stopped();
				}
			}
		}
		
		batch.draw(symbol, getX()+x, getY()+y);
	}
	
	public void spin(IStopListener spinListener){
		this.spinListener = spinListener;
		spinning = true;
		stopping = false;
	}
	
	public void stopSpin(String[] results){
		this.results = results;
		spinning = false;
		stopping = true;
	}

	public boolean getIsTop(){
		// Exact float comparison, so this is true only while y still holds the value set by the
		// last wrap.
		return y == GdxUtils.getReal(SYMBOL_OFFSET_Y)*3;
	}
	
	public void setWin(boolean isWin){
		
		this.isWin = isWin;
		if(isWin){
			// A fresh action is made on each win, and that action is the one a later setWin(false)
			// removes.
			winAction = getWinAction();
			addAction(winAction);
		} else {
			removeAction(winAction);
		}
	}
	
	private Action getWinAction(){
		// Every 1/24 s the glow turns by -20 degrees, repeating until the action is removed.
		return Actions.repeat(RepeatAction.FOREVER, Actions.sequence(
				Actions.delay(1/24f)
				, new Action(){
				  @Override
				  public boolean act( float delta ) {
					  winAnimation.rotate(-20); 
					  return true;
				  }
			}));			
	}
	
	@Override
	public void destroy() {
		
		spinListener = null;
		baseScreen = null;
		// Clears the list object passed to the constructor, so any other holder of the same list
		// sees it empty.
		symbolRegions.clear();
		symbolRegions = null;
		symbol = null;
		winAnimation = null;
		newSprite = null;
		winAction = null;
		results = null;
	}

}
