/*
 * Draws one podium slot for a winner at 1st, 2nd or 3rd place, stacked 76 scaled units lower for
 * each place. A slot starts by showing its place's trophy image and an ordinal label. setWinner
 * swaps in the winner's picture, a ribbon and a name that is shortened with an ellipsis to fit 63
 * scaled units. setPrize replaces the text with a formatted cash amount. clearWinner returns the
 * slot to its trophy and default label.
 */
package com.melvizo.bingo.view.components.libgdx.game;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.melvizo.common.utils.Formatter;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.components.libgdx.fonts.GdxFont;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;

public class WinnerIcon extends BaseGroup {
	private static final String TAG = "WinnerIcon";
	private TextureRegion winnerPicture;
	private GdxFont prizeBitmapFont;
	private TextureRegion ribon;
	private String winnerNameAndPrize;
	private TextureRegion iconFrame;
	private TextureRegion[] trophies;

	private static final int ICON_FRAME_OFFSET_Y = -76;
	private static final int RIBBON_OFFSET_Y = 18;
	private static final int RIBBON_OFFSET_X = 16;
	private static final int WINNER_ICON_START_Y = 174;
	private static final int WINNER_ICON_START_X = 7;
	private static final int TROPHY_START_Y = 3;
	private static final int TROPHY_START_X = 3;
	private static final int TITLE_OFFSET_Y = -6;
	private static final int WINNER_BOUND = 63;

	private int place;

	public WinnerIcon(BaseScreen baseScreen, TextureRegion[] trophies,
			int place, GdxFont bitmapFont) {

		this.trophies = trophies;

		this.place = place;

		// Indexes the trophies by place; clearWinner reads the same entry to restore the default
		// picture.
		winnerPicture = trophies[place];

		this.prizeBitmapFont = bitmapFont;

		setX(GdxUtils.getReal(WINNER_ICON_START_X));

		setY(GdxUtils.getReal(WINNER_ICON_START_Y));

		iconFrame = baseScreen.findRegion("game_screen_frame_user");

		setPrizeDefaultValue();
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {

		// The picture is drawn at 50x50 and inset by 3 units, and the frame drawn next sits on top
		// of it.
		batch.draw(winnerPicture, getX()
				+ GdxUtils.getReal(TROPHY_START_X), getY()
				+ GdxUtils.getReal(TROPHY_START_Y) + GdxUtils.getReal(place * ICON_FRAME_OFFSET_Y),
				GdxUtils.getReal(50), GdxUtils.getReal(50));
		
		batch.draw(iconFrame, getX(), getY()
				+ GdxUtils.getReal(place * ICON_FRAME_OFFSET_Y));

		if (ribon != null) {
			batch.draw(ribon, getX() + GdxUtils.getReal(RIBBON_OFFSET_X),
					getY() + GdxUtils.getReal(place * ICON_FRAME_OFFSET_Y + RIBBON_OFFSET_Y));
		}

		// The text is centered in a 70-unit box that starts 7 units left of the slot, so it can
		// spread a little past the frame.
		prizeBitmapFont.drawWrapped(batch, winnerNameAndPrize, getX() - GdxUtils.getReal(7), getY() + GdxUtils.getReal(place * ICON_FRAME_OFFSET_Y) + GdxUtils.getReal(TITLE_OFFSET_Y),
				GdxUtils.getReal(70), BitmapFont.HAlignment.CENTER);
	}

	public void setWinner(TextureRegion winnerPicture, String prize,
			TextureRegion ribon) {
		this.ribon = ribon;
		this.winnerPicture = winnerPicture;
		this.winnerNameAndPrize = cropeName(prize);
	}

	// Shortens the name with an ellipsis so it fits within the winner bound
	private String cropeName(String name) {
	
		if (name == null) {
			return "";
		}
		BitmapFont.TextBounds textBounds = prizeBitmapFont.getBounds(name);
		Logging.i(TAG, "Text Bound " + textBounds.width + " "
				+ (GdxUtils.getReal(WINNER_BOUND)) + " " + name);
		if (textBounds.width <= GdxUtils.getReal(WINNER_BOUND)) {
			return name;
		} else {
			char[] nameChars = name.toCharArray();
			String winner = "";
			String fitting = "";
			textBounds = prizeBitmapFont.getBounds(winner + "...");
			int i = 0;
			// Grows a prefix one character at a time while prefix+"..." stays narrower than the
			// bound. fitting keeps the last prefix that passed, so if "Ab..." fits and "Abc..."
			// reaches the bound, the result is "Ab...".
			while (textBounds.width < GdxUtils.getReal(WINNER_BOUND)) {
				fitting = winner;
				winner += nameChars[i];
				i++;
				textBounds = prizeBitmapFont.getBounds(winner + "...");
			}
			winner = fitting.concat("...");
			textBounds = prizeBitmapFont.getBounds(winner);
			Logging.i(TAG, "Text Bound " + textBounds.width + " " + winner);
			return winner;
		}
	}

	public void setPrize(int prize) {

		if (prize != 0) {
			// A prize of 0 leaves the current name or label in place.
			winnerNameAndPrize = Formatter.formatCashK(prize).toString();
		}
	}

	@Override
	public void destroy() {

		this.prizeBitmapFont = null;

		this.winnerPicture = null;

		this.iconFrame = null;

		this.ribon = null;

		this.winnerNameAndPrize = null;

		this.trophies = null;
	}

	public void clearWinner() {

		setPrizeDefaultValue();
		ribon = null;
		winnerPicture = trophies[place];
	}

	private void setPrizeDefaultValue() {

		// Places outside 0 to 2 leave the text unchanged, and at construction that means it stays
		// null.
		switch (place) {

		case 0:
			winnerNameAndPrize = "1st";
			break;
		case 1:
			winnerNameAndPrize = "2nd";
			break;
		case 2:
			winnerNameAndPrize = "3rd";
			break;
		}
	}
}
