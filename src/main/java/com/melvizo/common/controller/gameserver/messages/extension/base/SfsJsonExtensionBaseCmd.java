package com.melvizo.common.controller.gameserver.messages.extension.base;

import org.json.JSONObject;
import org.puremvc.java.multicore.interfaces.INotification;

public abstract class SfsJsonExtensionBaseCmd extends SfsExtensionBaseCommand {

	@Override
	public void handleEvent(INotification notification) {
		// The notification body must be a JSONObject; any other body type fails this cast.
		JSONObject data = (JSONObject) notification.getBody();
		handleData(data);
	}

	public abstract void handleData(JSONObject data);
}
