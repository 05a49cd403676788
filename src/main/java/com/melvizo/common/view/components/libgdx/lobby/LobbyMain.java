package com.melvizo.common.view.components.libgdx.lobby;

import com.melvizo.common.view.components.libgdx.animation.BaseLevelUpAnimation;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.topbar.BaseTopBar;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;

/**
 * The main lobby. The subclass creates the parts in createComponents, which runs inside this
 * constructor after isSocial is set; the top bar, bottom buttons, thumbnail and (for social
 * accounts) the gifts button are then added. The hourly bonus is added by the subclass, and the
 * level-up overlay only when a level is reached.
 */
public abstract class LobbyMain extends BaseGroup
{
	protected BaseTopBar topBar;
	protected BaseLobbyButtons lobbyButtons;
	protected Gifts gifts;
	protected BaseLevelUpAnimation levelUp;
	protected BaseThumbnail thumbnail;
	protected HourlyBonus hourlyBonus;
	protected boolean isSocial;

	public LobbyMain(BaseScreen screen, boolean isSocial)
	{
		this.isSocial = isSocial;
		createComponents(screen);

		addActor(topBar);
		addActor(lobbyButtons);
		addActor(thumbnail);
		if (isSocial)
		{
			addActor(gifts);
		}
	}

	public abstract void createComponents(BaseScreen screen);

	public BaseTopBar getTopBar()
	{
		return topBar;
	}

	public BaseLobbyButtons getLobbyButtons()
	{
		return lobbyButtons;
	}

	public HourlyBonus getHourlyBonus()
	{
		return hourlyBonus;
	}

	public Gifts getGifts()
	{
		return gifts;
	}

	public BaseThumbnail getThumbnail()
	{
		return thumbnail;
	}

	public void levelUp()
	{
		addActor(levelUp);
		levelUp.startAnimation();
	}

	/**
	 * The top bar, bottom buttons and hourly bonus belong to their own mediators, which destroy
	 * them.
	 */
	@Override
	public void destroy()
	{
		if (gifts != null)
		{
			gifts.remove();
			gifts.destroy();
			gifts = null;
			levelUp.remove();
			levelUp.destroy();
			thumbnail.remove();
			thumbnail.destroy();
		}
	}
}
