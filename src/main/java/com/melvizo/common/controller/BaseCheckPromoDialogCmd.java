/*
 * Base command that asks the server for promo details and hands the result to a subclass. execute
 * reads the promo id from the notification body and pulls the current Activity from the activity
 * context proxy. It then sends the id, the user's credentials from the AuthServerProxy static
 * getters and the app package name in one request. The listener routes a success to
 * promoDataReady, and subclasses decide what to do with the data.
 */
package com.melvizo.common.controller;

import android.app.Activity;

import com.melvizo.common.abc.ProxyNames;
import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.model.ActivityContextProxy;
import com.melvizo.common.model.AuthServerProxy;
import com.melvizo.common.utils.connection.HttpConnectionManager;
import com.melvizo.common.utils.development.Logging;

import org.puremvc.java.multicore.interfaces.INotification;

public abstract class BaseCheckPromoDialogCmd extends CommonBaseSimpleCommand
{
	private static final String TAG = "BaseCheckPromoDialogCmd";
	
	@Override  
    public void execute( INotification notification ) 
	{
		super.execute(notification);
  
		// The Activity is resolved before the null check, so a missing activity context fails even
		// when the promo id is null.
		Activity curActivity = ((ActivityContextProxy)getFacade().retrieveProxy(ProxyNames.ACTIVIY_CONTEXT_PROXY)).getActivityContext().getActivity();
		String promoId = (String) notification.getBody();

		Logging.i(TAG, "check promo " + promoId);
		// A null body ends the command after the log line, and no request is sent.
		if (promoId == null)
		{
			return;
		}

		HttpConnectionManager.requestPromoDetails(promoId, AuthServerProxy.getUserCidForCrashOnly(), AuthServerProxy.getUserNewCidForCrashOnly(), AuthServerProxy.getUserCsigForCrashOnly(), AuthServerProxy.getUserNewCsigForCrashOnly(), curActivity.getPackageName(),  new HttpConnectionManager.IConnectionListener()
		{
			@Override
			public void onDataReady(Object obj)
			{
				promoDataReady(obj);
			}

			@Override
			public void onDataFailed(String error)
			{
				Logging.i(TAG, "bonus dialog is not valid" + error);
			}

			// A timeout is neither logged nor passed to the subclass, so promoDataReady is never
			// called in that case.
			@Override
			public void onTimeout(String error)
			{
				
			}
		});
	}

	/**
	 * Called only from onDataReady with the response object, which subclasses cast to their own
	 * type.
	 */
	protected abstract void promoDataReady(Object obj);
}
