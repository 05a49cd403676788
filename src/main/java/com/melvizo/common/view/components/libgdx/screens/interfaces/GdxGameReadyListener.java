package com.melvizo.common.view.components.libgdx.screens.interfaces;

/**
 * Told on the render thread that the game has its stage and size and no screen yet.
 */
public interface GdxGameReadyListener
{
	void onGameReady();
}
