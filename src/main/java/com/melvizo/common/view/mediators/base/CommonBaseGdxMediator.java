package com.melvizo.common.view.mediators.base;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.melvizo.common.view.interfaces.IDestroyableView;

import org.puremvc.java.multicore.patterns.mediator.Mediator;

/**
 * Base of the mediators of libGDX views (the view may be null). Notifications sent with
 * sendGameNotification are posted to the render thread. On removal the view is taken off the
 * stage and destroyed.
 */
public abstract class CommonBaseGdxMediator extends Mediator
{
	public CommonBaseGdxMediator(String mediatorName, IDestroyableView viewComponent)
	{
		super(mediatorName, viewComponent);
	}

	protected void sendGameNotification(String notificationName)
	{
		sendGameNotification(notificationName, null);
	}

	/**
	 * Sent later, on the render thread; dropped when there is no libGDX application.
	 */
	protected void sendGameNotification(String notificationName, Object body)
	{
		postNotification(this, notificationName, body);
	}

	/**
	 * Has the mediator send the notification on the render thread.
	 */
	static void postNotification(final Mediator mediator, final String notificationName, final Object body)
	{
		if (Gdx.app != null)
		{
			Gdx.app.postRunnable(new Runnable()
			{
				@Override
				public void run()
				{
					mediator.sendNotification(notificationName, body);
				}
			});
		}
	}

	@Override
	public void onRemove()
	{
		IDestroyableView view = (IDestroyableView) getViewComponent();
		if (view != null)
		{
			if (view instanceof Actor)
			{
				((Actor) view).remove();
			}
			view.destroy();
		}
		super.onRemove();
	}
}
