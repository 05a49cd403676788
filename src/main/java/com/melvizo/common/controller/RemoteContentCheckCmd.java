/*
 * Starts the check for remote content when the app has a download proxy, passing a retry count.
 * The count comes from the notification body, or defaults to 3 when the body is null. Without a
 * download proxy, it skips the download and sends start_connection_flow directly.
 */
package com.melvizo.common.controller;

import com.melvizo.common.abc.ProxyNames;
import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.model.DownloadProxy;
import com.melvizo.common.utils.development.Logging;

import org.puremvc.java.multicore.interfaces.INotification;

public class RemoteContentCheckCmd extends CommonBaseSimpleCommand
{
	private static final String TAG = "RemoteContentCheckCmd";
	private static final String CMD = "remote_content_check";
	private static final Integer NUMBER_OF_RETRIES = 3;
	
	@Override  
    public void execute( INotification notification ) 
	{
		super.execute(notification);
		
		if(getFacade().hasProxy(ProxyNames.DOWNLOAD_PROXY))
		{
			Integer numberOfRetries = (Integer) notification.getBody();

			// A null body means a first attempt, so it uses the default of 3;
			// RemoteContentRetryCmd sends the remaining count in the body instead.
			if (numberOfRetries == null)
			{
				numberOfRetries = NUMBER_OF_RETRIES;
			}

			DownloadProxy downloadProxy = (DownloadProxy) getFacade().retrieveProxy(ProxyNames.DOWNLOAD_PROXY);
			downloadProxy.requestRemoteContentPackage(numberOfRetries);
		}
		else
		{
			// no remote content, skipping
			Logging.i(TAG, "there is no remote content");
			// Same next step as RemoteContentFailedCmd, so startup continues whether content is
			// absent or failed.
			sendNotification("start_connection_flow");
		}
		
	}
}
