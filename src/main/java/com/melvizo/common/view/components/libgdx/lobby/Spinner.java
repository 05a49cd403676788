package com.melvizo.common.view.components.libgdx.lobby;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.melvizo.common.view.components.libgdx.widgets.base.Image;

/**
 * An image that turns about its centre: by the rotate actions given to it, or on its own between
 * start and stop.
 */
public class Spinner extends Image
{
	private static final float SECONDS_PER_TURN = 1f;

	private Action spin;

	public Spinner(TextureRegion region)
	{
		super(region);
		setOrigin(getWidth() / 2f, getHeight() / 2f);
	}

	/**
	 * Turns clockwise once a second until stop. A running spin is kept.
	 */
	public void start()
	{
		if (spin == null)
		{
			spin = Actions.forever(Actions.rotateBy(-360f, SECONDS_PER_TURN));
			addAction(spin);
		}
	}

	public void stop()
	{
		if (spin != null)
		{
			removeAction(spin);
			spin = null;
		}
	}

	public boolean isSpinning()
	{
		return spin != null;
	}
}
