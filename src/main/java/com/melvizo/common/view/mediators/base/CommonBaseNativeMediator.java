package com.melvizo.common.view.mediators.base;

import android.app.Activity;

import org.puremvc.java.multicore.interfaces.INotification;
import org.puremvc.java.multicore.patterns.mediator.Mediator;

/**
 * Base of the mediators of Android views. Their view component is the Activity. Notifications
 * and removal are handled on the UI thread (handleNativeNotification, onNativeRemove);
 * notifications sent with sendGameNotification are posted to the render thread.
 */
public abstract class CommonBaseNativeMediator extends Mediator
{
	public CommonBaseNativeMediator(String mediatorName, Activity activity)
	{
		super(mediatorName, activity);
	}

	protected Activity parentActivity()
	{
		return (Activity) getViewComponent();
	}

	@Override
	public void handleNotification(final INotification notification)
	{
		parentActivity().runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				handleNativeNotification(notification);
			}
		});
	}

	/**
	 * Handles the notification on the UI thread.
	 */
	public void handleNativeNotification(INotification notification)
	{
	}

	@Override
	public void onRemove()
	{
		super.onRemove();
		parentActivity().runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				onNativeRemove();
			}
		});
	}

	/**
	 * Runs on the UI thread once the mediator is removed.
	 */
	public void onNativeRemove()
	{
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
		CommonBaseGdxMediator.postNotification(this, notificationName, body);
	}
}
