/*
 * Abstract mediator for the game screen that adds nothing of its own and passes the name and view
 * straight to the base Gdx screen mediator.
 */
package com.melvizo.common.view.mediators.game;

import com.melvizo.common.view.interfaces.IDestroyableView;
import com.melvizo.common.view.mediators.base.BaseGdxScreenMediator;

/**
 * Base of the game screen's mediator.
 */
public abstract class GameBaseMediator extends BaseGdxScreenMediator
{
	public GameBaseMediator(String mediatorName, IDestroyableView viewComponent)
	{
		super(mediatorName, viewComponent);
	}
}
