/*
 * Game screen that shows a background image with the game lobby drawn over it. Both are created
 * only when the atlases contain a "game_background" region. Without that region the screen stays
 * empty and getGameLobby returns null.
 */
package com.melvizo.bingo.view.components.libgdx.screens;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.melvizo.bingo.view.components.libgdx.game.GameLobby;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.widgets.BackgroundImage;
import com.melvizo.common.view.components.libgdx.widgets.BaseStage;

public class GameScreen extends BaseScreen {

	private static final String TAG = "GameScreen";

	private GameLobby gameLobby;
	private BackgroundImage backgroundImage;

	public GameScreen(BaseStage stage, TextureAtlas... gameAtlas) {
		super(stage, gameAtlas);

		TextureRegion backgroundTexture = findRegion("game_background");

		if (backgroundTexture != null) {
			backgroundImage = new BackgroundImage(backgroundTexture, stage);

			gameLobby = new GameLobby(this);

			// The background is added first so it is drawn beneath the lobby.
			addActor(backgroundImage);
			addActor(getGameLobby());
		}

	}

	public GameLobby getGameLobby() {
		return gameLobby;
	}

	@Override
	public void destroy() {
	}

}
