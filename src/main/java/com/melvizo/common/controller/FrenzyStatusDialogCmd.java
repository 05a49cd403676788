/*
 * When the events proxy holds frenzy dialog data, the command gets the activity from the activity
 * context proxy and posts a block to its UI thread. That block builds a FrenzyStatusDialog with a
 * listener that ignores the result, gives it the data and shows it. Any other data ends the
 * command with nothing shown.
 */
package com.melvizo.common.controller;

import android.app.Activity;

import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.model.ActivityContextProxy;
import com.melvizo.common.model.EventsProxy;
import com.melvizo.common.view.dialogs.managed.base.OnDialogResultListener;
import com.melvizo.common.view.dialogs.managed.base.eDialogsActions;
import com.melvizo.common.view.dialogs.unmanaged.events.FrenzyStatusDialog;
import com.melvizo.common.vo.sfs.FrenzyDialogData;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 * Shows the status of the running frenzy (what the events proxy holds) on the UI thread.
 */
public class FrenzyStatusDialogCmd extends CommonBaseSimpleCommand {

	private static final String CMD = "frenzy_status_dialog";

	@Override
	public void execute(INotification notification) {
		super.execute(notification);
		final EventsProxy eventsProxy = (EventsProxy) getFacade().retrieveProxy("events_proxy");
		// A null value fails instanceof as well, so an empty events proxy returns here.
		if (!(eventsProxy.getDialogData() instanceof FrenzyDialogData)) {
			return;
		}
		final Activity activity = ((ActivityContextProxy) getFacade().retrieveProxy("activity_context_proxy")).getActivityContext().getActivity();
		// Android dialogs must be built on the main thread, and runOnUiThread posts this block
		// there.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				FrenzyStatusDialog dialog = new FrenzyStatusDialog(activity, new OnDialogResultListener() {
					@Override
					public void onResult(eDialogsActions action, Object data) {
						// The status dialog only informs; closing it needs nothing.
					}
				});
				// The cast holds because the check above accepted only FrenzyDialogData.
				dialog.setData((FrenzyDialogData) eventsProxy.getDialogData());
				dialog.show();
			}
		});
	}
}
