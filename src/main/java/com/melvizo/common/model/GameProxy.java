package com.melvizo.common.model;

import com.melvizo.common.model.base.CommonBaseProxy;
import com.melvizo.common.view.components.libgdx.GdxGame;

/**
 * Holds the libGDX game ("game_proxy"), whose screens the screen commands set.
 */
public class GameProxy extends CommonBaseProxy {

	public GameProxy(String proxyName, GdxGame gdxGame) {
		super(proxyName, gdxGame);
	}

	public GdxGame getGdxGame() {
		return (GdxGame) getData();
	}
}
