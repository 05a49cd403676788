package com.melvizo.common.controller;

import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.model.ActivityContextProxy;
import com.melvizo.common.utils.MetaDataReader;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 * Registers for push messages with the service of the store the game comes from (meta-data
 * "marketType"): Amazon's ADM, or Google's GCM.
 */
public class RegisterPushMessagingCmd extends CommonBaseSimpleCommand {

	private static final String CMD = "register_push_messaging";

	@Override
	public void execute(INotification notification) {
		super.execute(notification);
		String marketType = (String) MetaDataReader.getMetaDataValue(
				((ActivityContextProxy) getFacade().retrieveProxy("activity_context_proxy")).getActivityContext().getActivity(), "marketType", "google");
		if ("amazon".equalsIgnoreCase(marketType)) {
			sendNotification("register_adm");
		} else {
			sendNotification("register_gcm");
		}
	}
}
