/*
 * Shuts the application down on "exit_application": it turns off the facade's restart, locks the
 * facade for exit, then finishes the activity held by the activity context proxy.
 */
package com.melvizo.common.controller.general;

import com.melvizo.common.CommonApplicationFacade;
import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.model.ActivityContextProxy;
import com.melvizo.common.utils.development.Logging;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 * Closes the game: stops the game server, timers and pending notifications, then finishes the
 * activity without a restart.
 */
public class ExitApplicationCmd extends CommonBaseSimpleCommand {

	private static final String CMD = "exit_application";
	private static final String TAG = ExitApplicationCmd.class.getSimpleName();

	@Override
	public void execute(INotification notification) {
		super.execute(notification);
		Logging.d(TAG, "exit application");

		CommonApplicationFacade facade = (CommonApplicationFacade) getFacade();
		// Both facade calls come before finish(), so the facade is already in its exit state when
		// the activity starts to close.
		facade.setRestartEnabled(false);
		facade.lockForExit();

		ActivityContextProxy activityContextProxy = (ActivityContextProxy) facade.retrieveProxy("activity_context_proxy");
		activityContextProxy.getActivityContext().getActivity().finish();
	}
}
