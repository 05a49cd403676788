package com.melvizo.common.view.components.libgdx.lobby;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.melvizo.common.view.components.libgdx.fonts.GdxFont;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.widgets.BitmapActor;
import com.melvizo.common.view.components.libgdx.widgets.StyledButton;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;

/**
 * A button of the lobby's bottom bar with one or two lines of text centred on it. Clicks on the
 * text reach the button's listeners too.
 */
public class LobbyBottomButton extends BaseGroup
{
	private StyledButton button;
	private BitmapActor[] labels;

	public LobbyBottomButton(BaseScreen screen, String... lines)
	{
		button = new StyledButton(screen, "lobby_bottom_button", "lobby_bottom_button_pressed");
		setSize(button.getWidth(), button.getHeight());
		addActor(button);

		GdxFont font = screen.createFont("lobby_small");
		float lineHeight = font.getLineHeight();
		// The block of lines is centred vertically: its top sits half its height above the middle.
		float top = getHeight() / 2f + lines.length * lineHeight / 2f;
		labels = new BitmapActor[lines.length];
		for (int i = 0; i < lines.length; i++)
		{
			labels[i] = new BitmapActor(font, lines[i]);
			labels[i].setWrap(getWidth(), BitmapFont.HAlignment.CENTER);
			labels[i].setPosition(0, top - i * lineHeight);
			labels[i].setTouchable(Touchable.disabled);
			addActor(labels[i]);
		}
	}

	@Override
	public void destroy()
	{
		if (button != null)
		{
			button.destroy();
			button = null;
		}
		for (BitmapActor label : labels)
		{
			label.remove();
			label.destroy();
		}
	}
}
