/*
 * On a rejected permission, the inherited handling logs the notification name, logs out and
 * removes any account proxy, and clears the saved account type.
 */
package com.melvizo.common.controller.account;

import com.melvizo.common.controller.base.BaseFailedCommand;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 * Handles "managed_dialog_user_permission_reject" with the base failure handling.
 */
public class UserPremissionRejectCmd extends BaseFailedCommand {

	private static final String CMD = "managed_dialog_user_permission_reject";

	@Override
	public void execute(INotification notification) {
		super.execute(notification);
	}
}
