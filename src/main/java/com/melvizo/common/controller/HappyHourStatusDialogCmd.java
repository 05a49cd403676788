/*
 * The command reads the dialog data of the events proxy and goes on only when it is happy hour
 * data. It then takes the activity from the activity context proxy and posts a block to its UI
 * thread. That block builds a HappyHourStatusDialog whose listener does nothing, fills it and
 * shows it. Other data, or none, shows nothing.
 */
package com.melvizo.common.controller;

import android.app.Activity;

import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.model.ActivityContextProxy;
import com.melvizo.common.model.EventsProxy;
import com.melvizo.common.view.dialogs.managed.base.OnDialogResultListener;
import com.melvizo.common.view.dialogs.managed.base.eDialogsActions;
import com.melvizo.common.view.dialogs.unmanaged.events.HappyHourStatusDialog;
import com.melvizo.common.vo.sfs.HappyHourDialogData;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 * Shows the status of the running happy hour (what the events proxy holds) on the UI thread.
 */
public class HappyHourStatusDialogCmd extends CommonBaseSimpleCommand {

	private static final String CMD = "happy_hour_status_dialog";

	@Override
	public void execute(INotification notification) {
		super.execute(notification);
		final EventsProxy eventsProxy = (EventsProxy) getFacade().retrieveProxy("events_proxy");
		// A null value also fails instanceof, so no data means an early return.
		if (!(eventsProxy.getDialogData() instanceof HappyHourDialogData)) {
			return;
		}
		final Activity activity = ((ActivityContextProxy) getFacade().retrieveProxy("activity_context_proxy")).getActivityContext().getActivity();
		// A dialog may only be created on the main thread; runOnUiThread queues this block there.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				HappyHourStatusDialog dialog = new HappyHourStatusDialog(activity, new OnDialogResultListener() {
					@Override
					public void onResult(eDialogsActions action, Object data) {
						// The status dialog only informs; closing it needs nothing.
					}
				});
				// The cast is sound only because of the instanceof check above.
				dialog.setData((HappyHourDialogData) eventsProxy.getDialogData());
				dialog.show();
			}
		});
	}
}
