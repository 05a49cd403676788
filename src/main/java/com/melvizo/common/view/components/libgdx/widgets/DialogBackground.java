/*
 * Stretches a one-pixel black texture over the stage's screen area and tints it with the actor's
 * colour, so that colour's alpha sets how dark the layer is. Its touch-down listener always
 * returns true, so it claims every touch that lands on it. destroy frees the texture.
 */
package com.melvizo.common.view.components.libgdx.widgets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseActor;

/**
 * A black layer over the whole screen, drawn with its colour's alpha, that dims what lies behind a
 * dialog and keeps touches from reaching it.
 */
public class DialogBackground extends BaseActor
{
	private Texture texture;

	public DialogBackground(BaseScreen screen)
	{
		Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
		pixmap.setColor(Color.BLACK);
		pixmap.fill();
		texture = new Texture(pixmap);
		pixmap.dispose();

		BaseStage stage = screen.getStage();
		setBounds(stage.getScreenLeft(), stage.getScreenBottom(), stage.getScreenWidth(), stage.getScreenHeight());

		addListener(new InputListener()
		{
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{
				return true;
			}
		});
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha)
	{
		Color color = getColor();
		// Multiplying by parentAlpha makes this layer fade along with a fading parent.
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		batch.draw(texture, getX(), getY(), getWidth(), getHeight());
		// Resetting to white keeps the tint off whatever the batch draws next.
		batch.setColor(Color.WHITE);
	}

	@Override
	public void destroy()
	{
		clearListeners();
		if (texture != null)
		{
			texture.dispose();
			// Clearing the field makes a second destroy skip the dispose.
			texture = null;
		}
	}
}
