package com.melvizo.common.view.mediators;

import android.app.Activity;

import com.melvizo.common.model.EventsProxy;
import com.melvizo.common.view.dialogs.unmanaged.IDismissDialogListener;
import com.melvizo.common.view.dialogs.unmanaged.events.EventsDialog;
import com.melvizo.common.view.mediators.base.CommonBaseNativeMediator;
import com.melvizo.common.vo.DialogVO;
import com.melvizo.common.vo.sfs.challenges.ChallengeDialogData;

import org.puremvc.java.multicore.interfaces.INotification;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the events: the events list dialog on "launch_events_dialog", and the dialogs of an
 * event starting or ending. While isShowEvents says no, those are kept and shown on
 * "resume_saved_event".
 */
public abstract class BaseEventsMediator extends CommonBaseNativeMediator
{
	private EventsDialog eventsDialog;
	private boolean startSaved = false;
	private final List<INotification> savedEnds = new ArrayList<INotification>();

	private IDismissDialogListener eventsDialogDismissListener = new IDismissDialogListener()
	{
		@Override
		public void dismissed()
		{
			eventsDialog = null;
		}
	};

	public BaseEventsMediator(String name, Activity activity)
	{
		super(name, activity);
	}

	protected abstract boolean isShowEvents();

	private EventsProxy getEventsProxy()
	{
		return (EventsProxy) getFacade().retrieveProxy("events_proxy");
	}

	@Override
	public String[] listNotificationInterests()
	{
		return new String[] { "launch_events_dialog", "events_ready", "happy_hour_starts", "frenzy_starts", "challenge_starts",
				"happy_hour_ends", "frenzy_ends", "challenge_win", "challenge_ends", "resume_saved_event" };
	}

	@Override
	public void handleNativeNotification(INotification notification)
	{
		switch (notification.getName())
		{
			case "launch_events_dialog":
				eventsDialog = new EventsDialog(parentActivity(), eventsDialogDismissListener);
				eventsDialog.show();
				getEventsProxy().requestEvents();
				break;
			case "events_ready":
				if (eventsDialog != null)
				{
					eventsDialog.setDataReady(notification.getBody());
				}
				break;
			case "happy_hour_starts":
			case "frenzy_starts":
			case "challenge_starts":
				startSaved = !isShowEvents();
				if (!startSaved)
				{
					showStart();
				}
				break;
			case "resume_saved_event":
				if (startSaved)
				{
					startSaved = false;
					showStart();
				}
				for (INotification end : savedEnds)
				{
					showEnd(end);
				}
				savedEnds.clear();
				break;
			default:
				// An event ended.
				getEventsProxy().clearEvents();
				if (isShowEvents())
				{
					showEnd(notification);
				}
				else
				{
					savedEnds.add(notification);
				}
				break;
		}
	}

	/**
	 * The start dialog of the event, a challenge's as a start even if its status was shown
	 * meanwhile (the events button shows it as STATUS).
	 */
	private void showStart()
	{
		getEventsProxy().setChallengeType(ChallengeDialogData.eChallengeDialogType.START);
		getEventsProxy().displayEventDialogIfExists();
	}

	/**
	 * "happy_hour_ends" is shown by "managed_dialog_happy_hour_ends", and so on.
	 */
	private void showEnd(INotification end)
	{
		String name = end.getName();
		sendGameNotification("managed_dialog_" + name, new DialogVO(end.getBody()));
	}

	@Override
	public void onNativeRemove()
	{
		if (eventsDialog != null)
		{
			eventsDialog.dismiss();
		}
		savedEnds.clear();
	}
}
