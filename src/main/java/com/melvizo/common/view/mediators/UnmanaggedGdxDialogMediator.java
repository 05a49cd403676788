package com.melvizo.common.view.mediators;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.melvizo.common.view.interfaces.IDestroyableView;
import com.melvizo.common.view.mediators.base.CommonBaseGdxMediator;

/**
 * Mediator of a libGDX dialog shown on request, outside the dialog queue. The subclass marks it
 * open when it shows it; closeDialog (the Back key) hides it.
 */
public abstract class UnmanaggedGdxDialogMediator extends CommonBaseGdxMediator
{
	private boolean dialogOpen = false;

	public UnmanaggedGdxDialogMediator(String mediatorName, IDestroyableView viewComponent)
	{
		super(mediatorName, viewComponent);
	}

	protected void setDialogOpen()
	{
		dialogOpen = true;
	}

	public boolean isDialogOpen()
	{
		return dialogOpen;
	}

	public void closeDialog()
	{
		if (getViewComponent() instanceof Actor)
		{
			((Actor) getViewComponent()).setVisible(false);
		}
		dialogOpen = false;
	}
}
