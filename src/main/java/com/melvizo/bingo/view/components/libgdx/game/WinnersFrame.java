/*
 * Builds the winners panel with three slots, one per trophy rank from first to third, drawn over a
 * nine-patch shade. The constructor creates one WinnerIcon per rank and passes the shared trophy
 * regions and name font to each. updateWinner fills one slot from a WinnerVO, updatePrize sets all
 * three prize amounts, and clearWinners empties every slot. Each slot may own a Texture loaded
 * from external storage, which is tracked in winnerTextures so it can be disposed when the slot is
 * refilled, cleared or destroyed.
 */
package com.melvizo.bingo.view.components.libgdx.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.melvizo.bingo.vo.WinnerVO;
import com.melvizo.common.utils.ThumbnailUtil;
import com.melvizo.common.view.components.libgdx.fonts.GdxFont;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;

public class WinnersFrame extends BaseGroup {

	public static final int	START_X			= 563;
	public static final int	START_Y			= 80;
	public static final int	END_X			= 563;
	public static final int	END_Y			= 62;

	private static final int NUMBER_OF_TROPHIES = 3;
	
	/**
	 * Stretchable panel behind the icons; its corner insets are scaled to the screen by
	 * GdxUtils.getReal.
	 */
	private NinePatch shadeBackground;
	private TextureRegion[] trophies = new TextureRegion[NUMBER_OF_TROPHIES];
	private TextureRegion[] ribons = new TextureRegion[NUMBER_OF_TROPHIES];

	private WinnerIcon[] winnerIcons = new WinnerIcon[NUMBER_OF_TROPHIES];
	/**
	 * Textures this frame loaded itself, indexed by rank slot; a null entry means the slot shows
	 * an atlas region that must not be disposed.
	 */
	private final Texture[] winnerTextures = new Texture[NUMBER_OF_TROPHIES];
	
	private BaseScreen		baseScreen;
	
	public static final int SHADE_WIDTH = 70;
	public static final int SHADE_HEIGHT = 236;

	public WinnersFrame(final BaseScreen baseScreen) {
		this.baseScreen = baseScreen;
		setX(GdxUtils.getReal(START_X));
		setY(GdxUtils.getReal(START_Y));

		shadeBackground = new NinePatch(baseScreen.findRegion("game_screen_element_background"), (int)GdxUtils.getReal(10), (int)GdxUtils.getReal(10), (int)GdxUtils.getReal(10), (int)GdxUtils.getReal(10));

		trophies[0] = baseScreen.findRegion("game_screen_1st_win_icon");
		trophies[1] = baseScreen.findRegion("game_screen_2nd_win_icon");
		trophies[2] = baseScreen.findRegion("game_screen_3rd_win_icon");

		// One font instance is shared by all three icons.
		final GdxFont winnersNameFont = baseScreen.createFont("game_lobby_winners_price_names");
		
		for (int i = 0; i < NUMBER_OF_TROPHIES; i++) {
			// Each icon gets the whole trophies array plus its own index i.
			winnerIcons[i] = new WinnerIcon(baseScreen, trophies, i, winnersNameFont);
			addActor(winnerIcons[i]);
		}
		
		ribons[0] = baseScreen.findRegion("game_screen_1st_ribbon");
		ribons[1] = baseScreen.findRegion("game_screen_2nd_ribbon");
		ribons[2] = baseScreen.findRegion("game_screen_3rd_ribbon");
	}

	@Override
	public void draw(final SpriteBatch batch, final float parentAlpha) {
		// The width and height literals match SHADE_WIDTH and SHADE_HEIGHT; the shade is drawn
		// before super.draw so the icons appear on top of it.
		shadeBackground.draw(batch, getX(), getY(), GdxUtils.getReal(70), GdxUtils.getReal(236));
		super.draw(batch, parentAlpha);
	}

	public void updateWinner(final WinnerVO winner) {
		// The rank is 1-based, so rank 1 maps to slot 0 and rank 3 to slot 2; any other rank would
		// index outside the three-element arrays.
		int i = winner.getWinner() - 1;
		TextureRegion picture;
		// Releases the slot's previous picture before a new one is loaded, so refilling a slot
		// does not keep the old texture alive.
		disposeTexture(i);
		if (winner.getImageUrl() != null) {
			try {
				// The picture is read from the local thumbnail path for this rank, not from the
				// image URL; the URL only decides whether a load is tried.
				final Texture t = new Texture(Gdx.files.external(ThumbnailUtil.getWinnerPath(winner.getWinner())));
				winnerTextures[i] = t;
				picture = new TextureRegion(t);
			} catch (final Exception e) {
				// If loading fails, the slot falls back to the default user icon region, and
				// winnerTextures[i] stays null because disposeTexture already cleared it.
				picture = baseScreen.findRegion("user_icon_facebook");
			}
		} else
			picture = baseScreen.findRegion("user_icon_facebook");
		winnerIcons[i].setWinner(picture, winner.getFirstName(), ribons[i]);
	}

	public void updatePrize(final int[] prizes) {
		// prizes must hold at least three entries, one per rank in slot order.
		for (int i = 0; i < NUMBER_OF_TROPHIES; i++)
			winnerIcons[i].setPrize(prizes[i]);
	}
	
	public void clearWinners()  {
		for (int i = 0; i < NUMBER_OF_TROPHIES; i++) {
			winnerIcons[i].clearWinner();
			disposeTexture(i);
		}
	}

	/**
	 * Disposes and forgets the loaded texture for slot i, and does nothing if the slot has none.
	 */
	private void disposeTexture(final int i) {
		if (winnerTextures[i] != null) {
			winnerTextures[i].dispose();
			winnerTextures[i] = null;
		}
	}

	@Override
	public void destroy() {
		shadeBackground = null;
		trophies = null;
		for (int i = 0; i < winnerIcons.length; i++) {
			winnerIcons[i].remove();
			winnerIcons[i].destroy();
			winnerIcons[i] = null;
			// The icon is destroyed first, then the texture it displayed is disposed.
			disposeTexture(i);
		}
		
		winnerIcons = null;
		ribons = null;
		baseScreen = null;
	}
	
}
