package com.melvizo.common.view.components.libgdx.widgets.base;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * A scene2d image that also takes relative scale and rotation steps.
 */
public class Image extends com.badlogic.gdx.scenes.scene2d.ui.Image
{
	public Image(TextureRegion region)
	{
		super(region);
	}

	/**
	 * Adds the amount to both scales.
	 */
	public void scale(float scale)
	{
		scaleBy(scale);
	}

	public void scale(float scaleX, float scaleY)
	{
		scaleBy(scaleX, scaleY);
	}

	/**
	 * Adds the degrees to the rotation.
	 */
	public void rotate(float degrees)
	{
		rotateBy(degrees);
	}
}
