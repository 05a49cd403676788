package com.melvizo.common.controller;

import android.app.Activity;

import com.google.android.gcm.GCMRegistrar;
import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.model.ActivityContextProxy;
import com.melvizo.common.model.AuthServerProxy;
import com.melvizo.common.utils.MetaDataReader;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 * Registers the device with GCM. A device registered before only sends its id to the game's
 * server again; a new id reaches the server through GCMIntentService.onRegistered.
 */
public class RegisterGCMCmd extends CommonBaseSimpleCommand {

	private static final String CMD = "register_gcm";

	@Override
	public void execute(INotification notification) {
		super.execute(notification);
		Activity activity = ((ActivityContextProxy) getFacade().retrieveProxy("activity_context_proxy")).getActivityContext().getActivity();
		String registrationId = GCMRegistrar.getRegistrationId(activity);

		if ("".equals(registrationId)) {
			GCMRegistrar.register(activity, (String) MetaDataReader.getMetaDataValue(activity, "gcmSenderId", ""));
		} else {
			AuthServerProxy.gcmRegistration(activity, registrationId);
		}
	}
}
