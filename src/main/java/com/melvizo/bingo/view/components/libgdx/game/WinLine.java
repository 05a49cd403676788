/*
 * Highlights the cells of a winning pattern on a 5-wide grid by drawing one point texture per
 * listed cell index, and skips entries that are -1. setLine swaps in a new index array, and the
 * change is read on the next draw.
 */
package com.melvizo.bingo.view.components.libgdx.game;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;

public class WinLine extends BaseGroup {

	private static final int WINS_PER_LINE = 5;

	private static final float WINPOINT_OFFSET_Y = 9.25f;
	private static final float WINPOINT_OFFSET_X = 9.25f;
	private static final float WINLINE_START_X = 8;
	private static final float WINLINE_START_Y = 9;

	private TextureRegion winPoint;
	private int[] line;
	private float x;
	private float y;

	public WinLine(TextureRegion winPoint, int[] line) {

		this.line = line;
		this.winPoint = winPoint;
		setX(GdxUtils.getReal(WINLINE_START_X));
		setY(GdxUtils.getReal(WINLINE_START_Y));
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {

		// Index i maps to column i%5 and row i/5, with the scaled 9.25 spacing rounded to whole
		// pixels; for example, 12 draws at column 2, row 2. Rows increase upward from the start
		// position.
		for (int i = 0; i < line.length; i++) {
			if (line[i] != -1) {
				x = line[i] % WINS_PER_LINE;
				y = line[i] / WINS_PER_LINE;
				batch.draw(winPoint, getX()
						+ x * Math.round(GdxUtils.getReal(WINPOINT_OFFSET_X)),
						getY()
								+ y
								* Math.round(GdxUtils
										.getReal(WINPOINT_OFFSET_Y)));
			}
		}
	}

	public void setLine(int[] line){
		// Stores the caller's array itself, so later edits by the caller show up on the next draw.
		this.line = line;
	}

	@Override
	public void destroy() {
		winPoint = null;
	}

}
