package com.melvizo.common.view.components.libgdx.screens;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.widgets.BackgroundImage;
import com.melvizo.common.view.components.libgdx.widgets.BaseStage;

/**
 * The lobby screen: the lobby background, over which the lobby mediators add the connecting view
 * or the main lobby.
 */
public class LobbyScreen extends BaseScreen
{
	private BackgroundImage backgroundImage;

	public LobbyScreen(BaseStage stage, TextureAtlas... atlases)
	{
		super(stage, atlases);
		TextureRegion background = findRegion("lobby_background");
		if (background != null)
		{
			backgroundImage = new BackgroundImage(background, stage);
			addActor(backgroundImage);
		}
	}

	@Override
	public void destroy()
	{
		if (backgroundImage != null)
		{
			backgroundImage.remove();
			backgroundImage.destroy();
			backgroundImage = null;
		}
	}
}
