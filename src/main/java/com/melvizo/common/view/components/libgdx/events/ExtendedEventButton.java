package com.melvizo.common.view.components.libgdx.events;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.widgets.BitmapActor;
import com.melvizo.common.view.components.libgdx.widgets.StyledButton;

/**
 * An event button with a number on it. The subclass gives the number its font and wrap; the
 * number's y inside the button is set with setFontYOffset.
 */
public abstract class ExtendedEventButton extends EventButton
{
	protected StyledButton styledButton;
	protected BitmapActor bitmapNumber;

	public ExtendedEventButton(BaseScreen screen)
	{
		styledButton = new StyledButton(screen, "game_screen_button_event", "game_screen_button_event_selected");
		setSize(styledButton.getWidth(), styledButton.getHeight());
		// Scaling pops about the middle of the button.
		setOrigin(getWidth() / 2f, getHeight() / 2f);
		addActor(styledButton);

		bitmapNumber = new BitmapActor(null, "");
		bitmapNumber.setTouchable(Touchable.disabled);
		addActor(bitmapNumber);
	}

	public void setFontYOffset(float offset)
	{
		bitmapNumber.setY(offset);
	}

	@Override
	public void setCounter(CharSequence counter)
	{
		bitmapNumber.setText(counter);
	}

	@Override
	public void destroy()
	{
		clearActions();
		if (styledButton != null)
		{
			styledButton.destroy();
			styledButton = null;
			bitmapNumber.remove();
			bitmapNumber.destroy();
		}
	}
}
