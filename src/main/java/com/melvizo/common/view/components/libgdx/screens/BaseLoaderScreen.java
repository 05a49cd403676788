package com.melvizo.common.view.components.libgdx.screens;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.melvizo.common.view.components.libgdx.lobby.Connecting;
import com.melvizo.common.view.components.libgdx.screens.base.BaseAssetLoaderScreen;
import com.melvizo.common.view.components.libgdx.widgets.BackgroundImage;
import com.melvizo.common.view.components.libgdx.widgets.BaseStage;

/**
 * A loading screen: a background and the connecting view with its spinner turning and a loading
 * text.
 */
public abstract class BaseLoaderScreen extends BaseAssetLoaderScreen
{
	protected Connecting connecting;
	private BackgroundImage background;

	public BaseLoaderScreen(BaseStage stage, TextureAtlas... atlases)
	{
		super(stage, atlases);
		connecting = new Connecting(this);
		connecting.startSpinner();
		addActor(connecting);
	}

	/**
	 * Puts the named region behind the connecting view.
	 */
	public void setBackground(String regionName)
	{
		background = new BackgroundImage(findRegion(regionName), getStage());
		addActor(background);
		background.toBack();
	}

	@Override
	public void destroy()
	{
		if (connecting != null)
		{
			connecting.remove();
			connecting.destroy();
			connecting = null;
		}
		if (background != null)
		{
			background.remove();
			background.destroy();
			background = null;
		}
	}
}
