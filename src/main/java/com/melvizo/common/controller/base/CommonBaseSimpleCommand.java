package com.melvizo.common.controller.base;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 * Base of the common layer's commands.
 */
public class CommonBaseSimpleCommand extends BaseSimpleCommand {

	@Override
	public void execute(INotification notification) {
		super.execute(notification);
	}
}
