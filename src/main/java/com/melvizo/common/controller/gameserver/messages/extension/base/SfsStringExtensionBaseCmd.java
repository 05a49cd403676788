/*
 * Unpacks the notification body as a string array and hands it to the subclass's handleData; a
 * body of any other type fails the cast.
 */
package com.melvizo.common.controller.gameserver.messages.extension.base;

import org.puremvc.java.multicore.interfaces.INotification;

public abstract class SfsStringExtensionBaseCmd extends SfsExtensionBaseCommand {

	@Override
	public void handleEvent(INotification notification) {
		String[] data = (String[]) notification.getBody();
		handleData(data);
	}
	
	public abstract void handleData(String[] data);
}
