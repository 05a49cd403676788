package com.melvizo.common.view.components.libgdx.widgets.base;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.melvizo.common.view.interfaces.IDestroyableView;

/**
 * Base of the project's actors. Subclasses draw in draw(SpriteBatch, float); the stage's
 * draw(Batch, float) is handed on to it (the stage batch is a SpriteBatch).
 */
public abstract class BaseActor extends Actor implements IDestroyableView
{
	public BaseActor()
	{
		super();
	}

	/**
	 * Draws nothing by default.
	 */
	public void draw(SpriteBatch batch, float parentAlpha)
	{
	}

	@Override
	public void draw(Batch batch, float parentAlpha)
	{
		draw((SpriteBatch) batch, parentAlpha);
	}
}
