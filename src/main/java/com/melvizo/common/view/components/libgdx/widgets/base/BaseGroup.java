package com.melvizo.common.view.components.libgdx.widgets.base;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.melvizo.common.view.interfaces.IDestroyableView;

/**
 * Base of the project's groups. Subclasses draw in draw(SpriteBatch, float), whose default draws
 * the children; the stage's draw(Batch, float) is handed on to it.
 */
public abstract class BaseGroup extends Group implements IDestroyableView
{
	public BaseGroup()
	{
		super();
	}

	public void draw(SpriteBatch batch, float parentAlpha)
	{
		super.draw(batch, parentAlpha);
	}

	@Override
	public void draw(Batch batch, float parentAlpha)
	{
		draw((SpriteBatch) batch, parentAlpha);
	}

	/**
	 * Adds the amount to both scales, so scale(0.2f) on a scale of 1 gives 1.2.
	 */
	public void scale(float scale)
	{
		scaleBy(scale);
	}
}
