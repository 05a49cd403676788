/*
 * Shows the splash art when the atlases hold a "splash_background" sprite and counts the time it
 * has been shown. Once two seconds have passed and a callback is registered, onOver is called on
 * every rendered frame until the callback is cleared by registerCallback(null) or destroy.
 */
package com.melvizo.common.view.components.libgdx.screens;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.melvizo.common.view.components.libgdx.screens.base.BaseAssetLoaderScreen;
import com.melvizo.common.view.components.libgdx.widgets.BackgroundImage;
import com.melvizo.common.view.components.libgdx.widgets.BaseStage;
import com.melvizo.common.view.mediators.loader.SplashScreenLoaderMediator;

/**
 * The first screen: the splash art (when its atlases hold a "splash_background" region) for at
 * least SPLASH_SECONDS, after which the registered callback is told the splash is over.
 */
public class SplashScreen extends BaseAssetLoaderScreen
{
	private static final float SPLASH_SECONDS = 2f;

	private SplashScreenLoaderMediator.ISplashOver callback;
	private float shownSeconds = 0;
	private BackgroundImage background;

	public SplashScreen(BaseStage stage, TextureAtlas... atlases)
	{
		super(stage, atlases);
		Sprite splash = createSprite("splash_background");
		if (splash != null)
		{
			background = new BackgroundImage(splash, stage);
			addActor(background);
		}
	}

	public void registerCallback(SplashScreenLoaderMediator.ISplashOver callback)
	{
		this.callback = callback;
	}

	@Override
	public void render(float delta)
	{
		super.render(delta);
		// At 60 frames a second, delta is about 0.0167, so the threshold is reached after about
		// 120 frames.
		shownSeconds += delta;
		// Read once, so onOver still runs on the callback it was checked against if that callback
		// clears the field while it runs.
		SplashScreenLoaderMediator.ISplashOver current = callback;
		if (shownSeconds >= SPLASH_SECONDS && current != null)
		{
			current.onOver();
		}
	}

	@Override
	public void destroy()
	{
		callback = null;
		if (background != null)
		{
			background.remove();
			background.destroy();
			background = null;
		}
	}
}
