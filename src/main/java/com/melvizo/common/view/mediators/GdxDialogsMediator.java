/*
 * A dialog counts as displayed only when it is both visible and attached to a stage. The close
 * notification only hides it, leaving it on the stage, so isDialogDisplayed turns false
 * afterwards.
 */
package com.melvizo.common.view.mediators;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.melvizo.common.view.interfaces.IDestroyableView;
import com.melvizo.common.view.mediators.base.CommonBaseGdxMediator;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 * Mediator of a libGDX dialog that the Back key closes: "gdx_managed_dialog_close" hides the
 * dialog while it is shown.
 */
public class GdxDialogsMediator extends CommonBaseGdxMediator
{
	public GdxDialogsMediator(String mediatorName, IDestroyableView viewComponent)
	{
		super(mediatorName, viewComponent);
	}

	public boolean isDialogDisplayed()
	{
		Actor dialog = (Actor) getViewComponent();
		// Both checks are needed: a hidden actor still on the stage, or a visible one already
		// removed from it, both report false.
		return dialog.isVisible() && dialog.getStage() != null;
	}

	@Override
	public String[] listNotificationInterests()
	{
		return new String[] { "gdx_managed_dialog_close" };
	}

	@Override
	public void handleNotification(INotification notification)
	{
		super.handleNotification(notification);
		if ("gdx_managed_dialog_close".equals(notification.getName()))
		{
			((Actor) getViewComponent()).setVisible(false);
		}
	}
}
