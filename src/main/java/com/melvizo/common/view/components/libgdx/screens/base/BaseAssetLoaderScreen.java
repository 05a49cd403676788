package com.melvizo.common.view.components.libgdx.screens.base;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.melvizo.common.view.components.libgdx.widgets.BaseStage;
import com.melvizo.common.view.interfaces.IAssetLoader;

/**
 * A screen shown while assets load. Its loader registers a callback that is called on every
 * rendered frame; null unregisters it.
 */
public abstract class BaseAssetLoaderScreen extends BaseScreen
{
	private IAssetLoader callback;

	public BaseAssetLoaderScreen(BaseStage stage, TextureAtlas... atlases)
	{
		super(stage, atlases);
	}

	public void regiterCallback(IAssetLoader callback)
	{
		this.callback = callback;
	}

	@Override
	public void render(float delta)
	{
		super.render(delta);
		// Read once: the callback may unregister itself while it runs.
		IAssetLoader current = callback;
		if (current != null)
		{
			current.onRenderTick();
		}
	}
}
