/*
 * Handles a remote content download that gave up. It marks the download proxy as failed and
 * continues startup with start_connection_flow, so the app proceeds without the content.
 */
package com.melvizo.common.controller;

import com.melvizo.common.abc.ProxyNames;
import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.model.DownloadProxy;

import org.puremvc.java.multicore.interfaces.INotification;

public class RemoteContentFailedCmd extends CommonBaseSimpleCommand
{
	private static final String TAG = "RemoteContentFailedCmd";
	private static final String CMD = "remote_content_failed";
	
	@Override  
    public void execute( INotification notification ) 
	{
		super.execute(notification);

		// Not guarded by hasProxy, so it relies on the download proxy being registered, as
		// RemoteContentCheckCmd does before it requests content.
		DownloadProxy downloadProxy = (DownloadProxy) getFacade().retrieveProxy(ProxyNames.DOWNLOAD_PROXY);
		downloadProxy.setRemoteContentFailed(true);
		
		sendNotification("start_connection_flow");
	}
}
