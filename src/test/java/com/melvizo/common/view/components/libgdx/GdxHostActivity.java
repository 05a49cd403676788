package com.melvizo.common.view.components.libgdx;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.melvizo.common.view.components.libgdx.screens.interfaces.GdxGameReadyListener;

/**
 * Test host: an activity running the game's GdxGame (driven by GdxFrameDriver), and atlases made
 * of plain regions for the views under test.
 */
public class GdxHostActivity extends AndroidApplication implements GdxGameReadyListener {

	private GdxGame game;
	private int readyCalls = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		game = new GdxGame(this);
		initialize(game, new AndroidApplicationConfiguration());
	}

	@Override
	public void onGameReady() {
		readyCalls++;
	}

	public GdxGame getGame() {
		return game;
	}

	public int getReadyCalls() {
		return readyCalls;
	}

	/**
	 * An atlas with one width x height region per name.
	 */
	public static TextureAtlas atlas(int width, int height, String... names) {
		Pixmap pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);
		Texture texture = new Texture(pixmap);
		pixmap.dispose();
		TextureAtlas atlas = new TextureAtlas();
		for (String name : names) {
			atlas.addRegion(name, texture, 0, 0, width, height);
		}
		return atlas;
	}
}
