package com.melvizo.common.controller;

import com.melvizo.common.controller.base.CommonBaseSimpleCommand;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 * Shows the critical error dialog, whose only button exits the game.
 */
public class CriticalErrorCmd extends CommonBaseSimpleCommand {

	private static final String CMD = "critical_error";

	@Override
	public void execute(INotification notification) {
		super.execute(notification);
		sendNotification("dialog_critical_error");
	}
}
