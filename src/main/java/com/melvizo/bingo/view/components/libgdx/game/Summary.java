/*
 * Draws a slide-out side panel that lists the 75 bingo numbers in five colored columns of 15, with
 * a mark behind each number that has been called. Callers feed marks through mark, markBalls and
 * clearMarks, and must set a BLUE or GREEN summary type before anything is drawn. The panel starts
 * one width left of the screen edge. popIn slides it right into view, and popOut slides it back
 * and detaches it from its parent. Clicking it calls popOut and stores false in the shared
 * "summary_flag" preference. The isMoving and isSummaryShown flags are only updated when a slide
 * finishes, so a second popIn or popOut during a slide is ignored.
 */
package com.melvizo.bingo.view.components.libgdx.game;

import android.content.SharedPreferences;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.melvizo.bingo.controller.BingoRoomConfigVO;
import com.melvizo.common.CommonBaseApplication;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.components.libgdx.fonts.BaseGdxFont;
import com.melvizo.common.view.components.libgdx.fonts.GdxFont;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;

import java.util.ArrayList;
import java.util.List;

public class Summary extends BaseGroup {

	private static final String TAG = "Summary";
	private static final int BACKGROUND_WIDTH = 96;
	private static final int BACKGROUND_HEIGHT = 292;

	private static final int NUMBER_OF_LETTERS = 5;
	private static final int NUMBERS_PER_LETTER = 15;

	private static final String SUMMARY_FLAG = "summary_flag";

	private static final int SUMMARY_BACKGROUND_Y = 3;
	private static final int SUMMARY_ELEMENT_Y = 267;
	private static final int SUMMARY_ELEMENT_X = 4;
	private static final int ELEMENT_OFFSET = 2;
	private static final int ELEMENT_SIZE = 15;
	private NinePatch rectangle;

	private BaseScreen baseScreen; 
	
	/**
	 * Called numbers in the order they were marked; a duplicate is kept and draws a second mark on
	 * the same cell.
	 */
	private List<Integer> numbers = new ArrayList<Integer>();

	private BingoRoomConfigVO.eSummaryType roomType = BingoRoomConfigVO.eSummaryType.NONE;

	private NinePatch background;
	private GdxFont bitmapFont;
	private NinePatch blueNinePatch;
	private NinePatch redNinePatch;
	private NinePatch purpleNinePatch;
	private NinePatch greenNinePatch;
	private NinePatch yellowNinePatch;
	private StringBuilder text;
	private boolean isSummaryShown = false;
	private boolean isMoving = false;
	
	/**
	 * Reads the stored flag from the common shared preferences and returns false when it was never
	 * stored.
	 */
	public static final boolean getSummarylag(){
		return CommonBaseApplication.commonPrefs.getBoolean(SUMMARY_FLAG, false);
	}
	
	public boolean isSummaryShown(){
		return isSummaryShown;
	}

	public void setSummaryShown(boolean isSummaryShown){
		this.isSummaryShown = isSummaryShown;
	}
	
	public Summary(BaseScreen baseScreen) {
		this.baseScreen = baseScreen;
		// Starts fully off-screen to the left; popIn moves it right by exactly its width.
		setX(baseScreen.getStage().getScreenLeft() +GdxUtils.getReal(-BACKGROUND_WIDTH));
		setY(GdxUtils.getReal(SUMMARY_BACKGROUND_Y));
		setWidth(GdxUtils.getReal(BACKGROUND_WIDTH));
		setHeight(GdxUtils.getReal(BACKGROUND_HEIGHT));

		bitmapFont = baseScreen.createFont("game_lobby_summary");

		blueNinePatch = new NinePatch(
				baseScreen.findRegion("summary_mark_blue"), 1, 1, 1, 1);
		redNinePatch = new NinePatch(
				baseScreen.findRegion("summary_mark_red"), 1, 1, 1, 1);
		purpleNinePatch = new NinePatch(
				baseScreen.findRegion("summary_mark_purple"), 1, 1, 1, 1);
		greenNinePatch = new NinePatch(
				baseScreen.findRegion("summary_mark_green"), 1, 1, 1, 1);
		yellowNinePatch = new NinePatch(
				baseScreen.findRegion("summary_mark_yellow"), 1, 1, 1, 1);

		text = new StringBuilder();
		
		addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
			
				Logging.i(TAG, "summary clicked " + isSummaryShown);
			
				popOut();
			
				storeSummaryFlag(false);
			}
		});
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {

		// With the type still NONE, nothing is drawn at all; background is assigned only for BLUE
		// and GREEN.
		if (!BingoRoomConfigVO.eSummaryType.NONE.equals(roomType)) {

			background.draw(batch, getX(), getY(), getWidth(), getHeight());

			drawRectangles(batch);

			drawNumber(batch);
		}
	}

	public void setSummaryType(BingoRoomConfigVO.eSummaryType roomType) {

		this.roomType = roomType;

		if (BingoRoomConfigVO.eSummaryType.BLUE.equals(roomType)) {

			background = new NinePatch(
					baseScreen
							.findRegion("game_screen_summary_background_blue"),
					(int) GdxUtils.getReal(3), (int) GdxUtils.getReal(4),
					(int) GdxUtils.getReal(19), (int) GdxUtils.getReal(10));
		} else if (BingoRoomConfigVO.eSummaryType.GREEN.equals(roomType)) {

			background = new NinePatch(
					baseScreen
							.findRegion("game_screen_summary_background_green"),
					(int) GdxUtils.getReal(3), (int) GdxUtils.getReal(4),
					(int) GdxUtils.getReal(19), (int) GdxUtils.getReal(10));
		}
	}

	/**
	 * Maps each number n to column (n-1)/15 and row (n-1)%15+1, with a pitch of 17 units between
	 * cells. For example, 37 gives column 2 (purple) and row 7, drawn at X+4+34 and Y+267-119. Any
	 * column index of 4 or higher uses yellow.
	 */
	private void drawRectangles(SpriteBatch batch) {

		for (int i = 0; i < numbers.size(); i++) {

			int x = (numbers.get(i) - 1) / NUMBERS_PER_LETTER;
			int y = ((numbers.get(i) - 1) % NUMBERS_PER_LETTER) + 1;

			if (x == 0) {
				rectangle = blueNinePatch;
			} else if (x == 1) {
				rectangle = redNinePatch;
			} else if (x == 2) {
				rectangle = purpleNinePatch;
			} else if (x == 3) {
				rectangle = greenNinePatch;
			} else {
				rectangle = yellowNinePatch;
			}

			rectangle.draw(
					batch,
					getX() + GdxUtils.getReal(SUMMARY_ELEMENT_X)
							+ GdxUtils.getReal((x * 17)),
					getY() + GdxUtils.getReal(SUMMARY_ELEMENT_Y)
							- GdxUtils.getReal((y * 17)),
					GdxUtils.getReal(ELEMENT_SIZE),
					GdxUtils.getReal(ELEMENT_SIZE));
		}
	}

	/**
	 * Writes all 75 numbers into the same cells the marks use, so each number sits centered over
	 * its mark. It reuses one StringBuilder to avoid building a string per cell.
	 */
	private void drawNumber(SpriteBatch batch) {

		for (int i = 0; i < (NUMBER_OF_LETTERS * NUMBERS_PER_LETTER); i++) {

			int x = i / NUMBERS_PER_LETTER;
			int y = (i % NUMBERS_PER_LETTER) + 1;

			text.append(i + 1);

			bitmapFont.drawWrapped(
					batch,
					text,
					getX() + GdxUtils.getReal(SUMMARY_ELEMENT_X)
							+ GdxUtils.getReal((x * 17)),
					getY() + GdxUtils.getReal(SUMMARY_ELEMENT_Y)
							- GdxUtils.getReal((y * 17)),
					GdxUtils.getReal(ELEMENT_SIZE),
					BitmapFont.HAlignment.CENTER,
					GdxUtils.getReal(ELEMENT_SIZE), BaseGdxFont.VAlignment.CENTER);

			// Numbers have at most two digits
			text.delete(0, 2);
		}
	}

	public void mark(int num) {

		numbers.add(num);
	}

	public void clearMarks() {
		numbers.clear();
	}

	/**
	 * Appends each ball in order; earlier marks stay until clearMarks is called.
	 */
	public void markBalls(List<Integer> winingBalls) {

		for (int i = 0; i < winingBalls.size(); i++) {
			mark(winingBalls.get(i));
		}
	}

	
	public void popIn() {

		if (!isSummaryShown && !isMoving) {
			
			Logging.i(TAG, "starting");
			isMoving = true;
			
			// The custom action runs only after the 0.4 s move ends and returns true so the
			// sequence finishes. Until then isSummaryShown stays false, so a click during the
			// slide does nothing in popOut.
			addAction(
					Actions.sequence(
							Actions.moveBy(getWidth(),0f, 0.4f, Interpolation.pow2),
							new Action() {
								
								@Override
								public boolean act(float delta) {
									isMoving = false;
									isSummaryShown  = true;
									return true;
								}
						}));
		}
	}
	
	public void popOut() {
		
		if (isSummaryShown && !isMoving) {
			
			isMoving = true;
			
			addAction(
					Actions.sequence(
							Actions.moveBy(GdxUtils.getReal(-BACKGROUND_WIDTH),0f, 0.4f, Interpolation.pow2),
							new Action() {
								
							@Override
							public boolean act(float delta) {
								// Detaching requires a parent at this point. After popOut, the
								// caller must add the panel back to a group before popIn can make
								// it visible again.
								Summary.this.getParent().removeActor(Summary.this);
								isMoving = false;
								isSummaryShown  = false;
								return true;
							}
					}));
		}
	}

	public void storeSummaryFlag(boolean flag){
		SharedPreferences.Editor editor = CommonBaseApplication.commonPrefs.edit();
		editor.putBoolean(SUMMARY_FLAG, flag);
		// commit writes the preference synchronously before returning.
		editor.commit();
	}
	
	@Override
	public void destroy() {
		numbers.clear();
		numbers = null;
		rectangle = null;
		background = null;
		blueNinePatch = null;
		redNinePatch = null;
		purpleNinePatch = null;
		greenNinePatch = null;
		yellowNinePatch = null;
		bitmapFont = null;
		text = null;
	}

}
