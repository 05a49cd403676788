/*
 * Reacts to a failed login: after the base command's handling it logs the event and, when the
 * notification body holds a reason string, sends a Login_Unsuccessful analytics event carrying
 * that reason through a mixpanel_track_event notification.
 */
package com.melvizo.common.controller.account;

import android.os.Bundle;

import com.melvizo.common.controller.base.BaseFailedCommand;
import com.melvizo.common.mixpanel.BaseMixpanelProxy;
import com.melvizo.common.mixpanel.MixpanelPropertyVO;
import com.melvizo.common.utils.development.Logging;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 * Handles a failed account login
 * 
 */

public class AccountLoginFailed extends BaseFailedCommand {
	
	/**
	 * The name of this command (also the notification that it subscribes to)
	 */
	private final static String CMD = "account_login_failed";
	private static final String TAG = AccountLoginFailed.class.getSimpleName();

	@Override
	public void execute(INotification note) {
		super.execute(note);
		Logging.d(TAG, "Account login failed");
		
		// The body must be a String or null; a null reason skips tracking entirely.
		String failReason = (String)note.getBody();
		
		if(failReason != null){
			sendDataToMixpanel(failReason);
		}
	}
	

	private void sendDataToMixpanel(String failReason) {
		Bundle superProperties = new Bundle();
		
		// The reason is the only property put in the bundle attached to the event.
		superProperties.putString("session_Login_Failure_Reason",failReason);
		sendNotification("mixpanel_track_event", new MixpanelPropertyVO(BaseMixpanelProxy.EventName.Login_Unsuccessful,superProperties));
	}

}
