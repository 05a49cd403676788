/*
 * Draws a small panel with two title lines and a seconds count, and slides it in from just off the
 * left edge or back out again. setTimerTime is the main entry point: it stores the text through
 * setTime, then calls popIn for a positive count and popOut otherwise; a tap on the panel also
 * calls popOut. The isPopped flag pairs the two relative moveBy slides, so repeated calls in the
 * same state queue no extra movement. draw places everything relative to the actor's current x and
 * y, so the slide moves background and text together.
 */
package com.melvizo.bingo.view.components.libgdx.slot;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.melvizo.common.view.components.libgdx.fonts.GdxFont;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseActor;

public class SlotTimer extends BaseActor {

	private static final String TAG = "SlotTimer";
	private static final String BINGO_STRING = "Bingo";
	private static final String ROUND_STRING = "round:";
	private static final String SECONDS_STRING = " sec";
	
	private static final float TIMER_Y_OFFSET = 10f;
	
	private static final float BACKGROUND_HEIGTH = 75f;
	private static final float BACKGROUND_WIDTH = 85f;
	
	private GdxFont title;
	private GdxFont timeBitmapFont;	
	private NinePatch background;
	private String timeString = "0";
	/**
	 * True once popIn has queued the slide in; popOut only acts while it is true, so each slide of
	 * one panel width in one direction is matched by one back.
	 */
	private boolean isPopped = false;
	
	public SlotTimer(BaseScreen baseScreen) {
		
		// starts hidden just left of the visible screen area
		setPosition(baseScreen.getStage().getScreenLeft() - GdxUtils.getReal(BACKGROUND_WIDTH), GdxUtils.getReal(TIMER_Y_OFFSET));
		// the panel's size, so that a tap on it reaches the listener below
		setSize(GdxUtils.getReal(BACKGROUND_WIDTH), GdxUtils.getReal(BACKGROUND_HEIGTH));
		
		title = baseScreen.createFont("slot_counter_title");
		
		timeBitmapFont = baseScreen.createFont("slot_seconds");
		timeBitmapFont.setColor(1f, 1f, 0.6f, 1f);
		// Digits get equal advance widths, so the count keeps the same width as it changes from
		// one value to the next.
		timeBitmapFont.setFixedWidthGlyphs("0123456789");
		
		background = new NinePatch(baseScreen.findRegion("counter_background"), (int)GdxUtils.getReal(4), (int)GdxUtils.getReal(16), (int)GdxUtils.getReal(12), (int)GdxUtils.getReal(16));

		this.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {				
				popOut();
			}
		});				
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		
		background.draw(batch, getX(), getY(), GdxUtils.getReal(BACKGROUND_WIDTH), GdxUtils.getReal(BACKGROUND_HEIGTH));
		title.drawWrapped(batch, BINGO_STRING, getX(), getY() + GdxUtils.getReal(67), GdxUtils.getReal(85), BitmapFont.HAlignment.CENTER);
		title.drawWrapped(batch, ROUND_STRING, getX(), getY() + GdxUtils.getReal(50), GdxUtils.getReal(85), BitmapFont.HAlignment.CENTER);

		// The count is centred in a 30-wide box starting 10 in, and " sec" follows it at a fixed
		// offset of 35.
		timeBitmapFont.drawWrapped(batch, timeString, getX() + GdxUtils.getReal(10), getY() + GdxUtils.getReal(30), GdxUtils.getReal(30), BitmapFont.HAlignment.CENTER);
		timeBitmapFont.draw(batch, SECONDS_STRING, getX() + GdxUtils.getReal(35), getY() + GdxUtils.getReal(30));	
	}

	
	public void popIn() {
		
		if (!isPopped) {
			isPopped = true;	
			addAction(Actions.moveBy(GdxUtils.getReal(BACKGROUND_WIDTH), 0, 0.5f));
		}
		
	}	
	
	void popOut() {
		
		if (isPopped) {
			isPopped = false;	
			addAction(Actions.moveBy(GdxUtils.getReal(-BACKGROUND_WIDTH), 0, 0.5f));
		}
		
	}
	
	public void setTime(long seconds){
		// Changes only the shown text; the panel does not move.
		timeString = String.valueOf(seconds);
	}
	
	public void setTimerTime(long seconds){
		setTime(seconds);
		// For example, setTimerTime(5) shows "5" and slides in, while setTimerTime(0) shows "0"
		// and slides out; negative values also slide out.
		if(seconds > 0){
			popIn();
		} else {
			popOut();
		}
	}
	
	@Override
	public void destroy() {
		
		// draw reads these fields, so the actor must not be drawn after destroy.
		title = null;
		timeBitmapFont = null;
		timeString = null;
	}
}
