package com.melvizo.common.controller.gameserver.messages.extension.base;

import com.melvizo.common.controller.base.CommonBaseSimpleCommand;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 * Base of the extension response commands. The body is the response data forwarded by
 * GameServerExtensionResponseCmd; each subclass reads it in handleEvent.
 */
public abstract class SfsExtensionBaseCommand extends CommonBaseSimpleCommand {

	@Override
	public void execute(INotification notification) {
		super.execute(notification);
		handleEvent(notification);
	}

	public abstract void handleEvent(INotification notification);
}
