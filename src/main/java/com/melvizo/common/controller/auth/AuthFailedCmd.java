/*
 * On a failed auth, the inherited handling logs the notification name, logs out and removes any
 * account proxy, and clears the saved account type.
 */
package com.melvizo.common.controller.auth;

import com.melvizo.common.controller.base.BaseFailedCommand;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 * Handles "managed_dialog_common_auth_failed" with the base failure handling.
 */
public class AuthFailedCmd extends BaseFailedCommand {

	private static final String CMD = "managed_dialog_common_auth_failed";

	@Override
	public void execute(INotification notification) {
		super.execute(notification);
	}
}
