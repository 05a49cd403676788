package com.melvizo.common.view.interfaces;

/**
 * Called on every rendered frame while registered with a loader screen.
 */
public interface IAssetLoader
{
	void onRenderTick();
}
