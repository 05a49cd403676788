/*
 * Base mediator for countdown timers driven by "timer_tick" notifications whose body is a
 * millisecond timestamp compared with System.currentTimeMillis values. startTimer sets a window,
 * each tick inside it may call onTick with whole seconds elapsed, and the first tick at or past
 * the end calls onFinished once. A startTime of 0 means no timer is running.
 */
package com.melvizo.common.view.mediators;

import com.melvizo.common.view.interfaces.IDestroyableView;
import com.melvizo.common.view.mediators.base.CommonBaseGdxMediator;

import org.puremvc.java.multicore.interfaces.INotification;

public abstract class BaseTimeMediator extends CommonBaseGdxMediator
{
	protected static final long SECOND_IN_MILLIS = 1000;
	private long startTime;
	private long endTime;
	private long previousTickValue;
	
	public BaseTimeMediator(String mediatorName, IDestroyableView viewComponent)
	{
		super(mediatorName, viewComponent);
		startTime = 0;
		endTime = 0;
		previousTickValue = Long.MIN_VALUE;
	}
	
	public void startTimer(long duration)
	{
		previousTickValue = Long.MIN_VALUE;
		startTime = System.currentTimeMillis() + getDelay();
		endTime = startTime + duration * SECOND_IN_MILLIS;
	}
	
	public void clearTimer()
	{
		startTime = 0;
		endTime = 0;
		previousTickValue = Long.MIN_VALUE;
	}
	
	@Override
	public void onRemove()
	{
		clearTimer();
		super.onRemove();
	}

	protected abstract void onTick(long secondsPassed);
	
	protected abstract void onFinished();

	@Override
	public String[] listNotificationInterests()
	{
		return new String[] { "timer_tick" };
	}
	
	@Override
	public void handleNotification(INotification notification)
	{
		super.handleNotification(notification);
		final String notificationName = notification.getName();
		
		if ("timer_tick".equals(notificationName))
		{
			long tick = (Long) notification.getBody();

			if ((0 != startTime) && (tick >= startTime))
			{
				if (tick < endTime)
				{	
					// onTick fires only when this bucket index grows: with the default 1000 ms
					// resolution and start 10000, ticks at 10400, 10900 and 11050 give 0, 0, 1, so
					// onTick(0) then onTick(1).
					long tickValue = (tick - startTime) / getTickResolution();
					
					if (tickValue > previousTickValue)
					{
						previousTickValue = tickValue;
						onTick((tick - startTime) / SECOND_IN_MILLIS);
					}
				}
				else
				{
					startTime = 0;
					onFinished();
				}
			}
		}
	}
	
	protected long getDelay()
	{
		return 0;
	}
	
	protected long getTickResolution()
	{
		return SECOND_IN_MILLIS;
	}
}
