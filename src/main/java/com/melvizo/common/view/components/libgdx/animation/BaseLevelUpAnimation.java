package com.melvizo.common.view.components.libgdx.animation;

import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;

/**
 * The overlay played when the player reaches a new level. It is added to its parent, started,
 * and takes itself off when it ends.
 */
public abstract class BaseLevelUpAnimation extends BaseGroup
{
	public BaseLevelUpAnimation()
	{
		super();
	}

	public abstract void startAnimation();
}
