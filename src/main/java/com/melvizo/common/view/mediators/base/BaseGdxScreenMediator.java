package com.melvizo.common.view.mediators.base;

import com.melvizo.common.model.GameProxy;
import com.melvizo.common.view.interfaces.IDestroyableView;

/**
 * Base of the mediators that own a whole screen. Screens only add actors to the game's one
 * stage, so when the screen's mediator is removed the stage is cleared for the next screen.
 */
public abstract class BaseGdxScreenMediator extends CommonBaseGdxMediator
{
	public BaseGdxScreenMediator(String mediatorName, IDestroyableView viewComponent)
	{
		super(mediatorName, viewComponent);
	}

	@Override
	public void onRemove()
	{
		super.onRemove();
		GameProxy gameProxy = (GameProxy) getFacade().retrieveProxy("game_proxy");
		if (gameProxy != null && gameProxy.getGdxGame().getStage() != null)
		{
			gameProxy.getGdxGame().getStage().clear();
		}
	}
}
