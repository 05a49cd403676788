/*
 * Chooses between another auth attempt and the failure dialog, based on the retry count carried in
 * the body.
 */
package com.melvizo.common.controller.auth;

import com.melvizo.common.CommonApplicationFacade;
import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.utils.development.Logging;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 * A failed auth request: tries again after a delay while retries are left (the body), else
 * reports the failure.
 */
public class AuthRetryCmd extends CommonBaseSimpleCommand {

	private static final String CMD = "common_auth_retry_failed";
	private static final String TAG = AuthRetryCmd.class.getSimpleName();
	private static final int RETRY_DELAY = 3000;

	@Override
	public void execute(INotification notification) {
		super.execute(notification);
		Integer retriesLeft = (Integer) notification.getBody();
		Logging.d(TAG, "auth failed, retries left " + retriesLeft);

		// A null body counts as no retries left. Example: body 2 schedules common_auth_connect
		// with body 1 after 3000 ms, while body 0 raises the auth failed dialog notification.
		if (retriesLeft != null && retriesLeft > 0) {
			((CommonApplicationFacade) getFacade()).sendDelayedGameNotification("common_auth_connect", retriesLeft - 1, RETRY_DELAY);
		} else {
			sendNotification("managed_dialog_common_auth_failed");
		}
	}
}
