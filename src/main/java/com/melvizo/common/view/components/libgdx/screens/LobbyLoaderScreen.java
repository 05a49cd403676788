package com.melvizo.common.view.components.libgdx.screens;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.melvizo.common.view.components.libgdx.widgets.BaseStage;

/**
 * The loading screen shown on the way back to the lobby.
 */
public class LobbyLoaderScreen extends BaseLoaderScreen
{
	public LobbyLoaderScreen(BaseStage stage, String bgName, TextureAtlas... atlases)
	{
		super(stage, atlases);
		setBackground(bgName);
		connecting.getLoadingText().setText("loading lobby...");
	}
}
