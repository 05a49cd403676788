package com.melvizo.common.view.components.libgdx.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;

/**
 * An invisible button over the given bounds, used to catch touches for another actor.
 */
public class ClickAreaButton extends Button
{
	public ClickAreaButton(BaseScreen screen, float x, float y, float width, float height)
	{
		super(new ButtonStyle());
		setBounds(x, y, width, height);
	}
}
