package com.melvizo.common.view.components.libgdx.widgets;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.interfaces.IDestroyableView;

/**
 * A button whose up, down, checked and disabled looks are regions of the screen's atlases, looked
 * up by name (a null name leaves that look empty). Its size is the first look's region size.
 */
public class StyledButton extends Button implements IDestroyableView
{
	public StyledButton(BaseScreen screen, String up, String down)
	{
		this(screen, up, down, null, null);
	}

	public StyledButton(BaseScreen screen, String up, String down, String checked)
	{
		this(screen, up, down, checked, null);
	}

	public StyledButton(BaseScreen screen, String up, String down, String checked, String disabled)
	{
		super(new ButtonStyle());
		ButtonStyle style = getStyle();
		style.up = drawable(screen, up);
		style.down = drawable(screen, down);
		style.checked = drawable(screen, checked);
		style.disabled = drawable(screen, disabled);
		setStyle(style);

		for (Drawable look : new Drawable[] { style.up, style.down, style.checked, style.disabled })
		{
			if (look != null)
			{
				setSize(look.getMinWidth(), look.getMinHeight());
				break;
			}
		}
	}

	private static Drawable drawable(BaseScreen screen, String regionName)
	{
		if (regionName == null)
		{
			return null;
		}
		TextureRegion region = screen.findRegion(regionName);
		return region == null ? null : new TextureRegionDrawable(region);
	}

	@Override
	public void destroy()
	{
		clearActions();
		clearListeners();
		remove();
	}
}
