package com.melvizo.common.view.mediators.topbar;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.melvizo.common.model.GameUserProxy;
import com.melvizo.common.view.components.libgdx.topbar.BaseTopBar;
import com.melvizo.common.view.components.libgdx.topbar.ExperienceBar;
import com.melvizo.common.view.interfaces.IDestroyableView;
import com.melvizo.common.view.mediators.base.CommonBaseGdxMediator;
import com.melvizo.common.vo.GameUserVO;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 * Mediator of the top bar. It registers the cash part's mediator ("topbar_cash_mediator") for as
 * long as it lives, fills the experience bar with the player's experience, adds gained experience
 * to it (sending "level_up" with the new level when one is reached) and opens the options from
 * the options button.
 */
public class TopBarGdxMediator extends CommonBaseGdxMediator
{
	private static final String MED = "topbar_mediator";

	private ClickListener optionsClickListener = new ClickListener()
	{
		@Override
		public void clicked(InputEvent event, float x, float y)
		{
			sendNotification("launch_options_dialog");
		}
	};

	public TopBarGdxMediator(String mediatorName, IDestroyableView viewComponent)
	{
		super(mediatorName, viewComponent);
	}

	private BaseTopBar getTopBar()
	{
		return (BaseTopBar) getViewComponent();
	}

	private GameUserVO getGameUser()
	{
		return ((GameUserProxy) getFacade().retrieveProxy("game_user_proxy")).getGameUserVo();
	}

	@Override
	public String[] listNotificationInterests()
	{
		return new String[] { "experience_gained" };
	}

	@Override
	public void handleNotification(INotification notification)
	{
		super.handleNotification(notification);
		if ("experience_gained".equals(notification.getName()))
		{
			// The body is the experience gained; the player's stored experience grows by it.
			GameUserVO user = getGameUser();
			long experience = user.getExperience() + ((Number) notification.getBody()).longValue();
			user.setExperience(experience);
			int level = getTopBar().getExperienceBar().updateExperienceBar(experience);
			if (level != ExperienceBar.SAME_LEVEL)
			{
				sendNotification("level_up", Integer.valueOf(level));
			}
		}
	}

	@Override
	public void onRegister()
	{
		super.onRegister();
		getFacade().registerMediator(new TopBarCashGdxMediator("topbar_cash_mediator", getTopBar().getCashValue()));
		getTopBar().getExperienceBar().initExperienceBar(getGameUser().getExperience());
		getTopBar().getOptionsButton().addListener(optionsClickListener);
	}

	@Override
	public void onRemove()
	{
		getTopBar().getOptionsButton().removeListener(optionsClickListener);
		getFacade().removeMediator("topbar_cash_mediator");
		super.onRemove();
	}
}
