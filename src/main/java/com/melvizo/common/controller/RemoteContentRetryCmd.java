/*
 * Decides whether to retry the remote content download. A non-negative count in the body schedules
 * remote_content_check again after 3000 ms with that same count. A negative count sends
 * remote_content_failed instead.
 */
package com.melvizo.common.controller;

import com.melvizo.common.CommonApplicationFacade;
import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.utils.development.Logging;

import org.puremvc.java.multicore.interfaces.INotification;

public class RemoteContentRetryCmd extends CommonBaseSimpleCommand
{
	private static final String TAG = "RemoteContentRetryCmd";
	private static final String CMD = "remote_content_retry";
	
	@Override  
    public void execute( INotification notification ) 
	{
		super.execute(notification);
		Logging.d(TAG, "remote content on retry");
		Integer noTimesLeft = (Integer) notification.getBody();
		
		// Zero still retries; the first value that stops is -1. A null body throws
		// NullPointerException on unboxing.
		if(noTimesLeft >= 0)
		{
			// The delay is in milliseconds, so each retry waits 3 seconds.
			int retryDelay = 3000;
			//retry
			((CommonApplicationFacade)getFacade()).sendDelayedGameNotification("remote_content_check", noTimesLeft, retryDelay);
		}
		else
		{
			sendNotification("remote_content_failed"); 
		}
	}
}
