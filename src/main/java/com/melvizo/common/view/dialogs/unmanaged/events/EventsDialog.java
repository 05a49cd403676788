/*
 * Shows a list of events in a loadable dialog: setDataReady takes the loaded list, builds one
 * EventItemView per event into the eventsView layout, then calls displayData on the base. Active
 * events are placed at the top in list order, and coming-soon ones go at the end. A dismiss
 * listener is told when the dialog closes, unless recycle has already cleared it.
 */
package com.melvizo.common.view.dialogs.unmanaged.events;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;

import com.melvizo.common.utils.Formatter;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.dialogs.base.LoadableDialog;
import com.melvizo.common.view.dialogs.unmanaged.IDismissDialogListener;
import com.melvizo.common.vo.EventInfo;

import java.util.List;

public class EventsDialog extends LoadableDialog
{
	private static final String TAG = EventsDialog.class.getSimpleName();
	private IDismissDialogListener dismissDialogListener;
	private Context context;
	
	public EventsDialog(Context context, IDismissDialogListener dismissDialogListener)
	{
		super(context, "ExtendedDialog", "events_dialog_layout");
		this.context = context;
		this.dismissDialogListener = dismissDialogListener;
	}
	
	private void setEventsData(List<EventInfo> eventsList)
	{
		LinearLayout eventsView = (LinearLayout) findViewById("eventsView");
		// Next insert slot for active events; e.g. for [A active, B soon, C active], A goes to
		// index 0, B is appended at 1, then C goes to 1, giving A, C, B.
		int i = 0;
		for (EventInfo eventInfo : eventsList)
		{
			EventItemView itemView = new EventItemView(context.getApplicationContext(), eventInfo.isComingSoon());
			itemView.setImage(eventInfo.getImageResourseId());
			itemView.setTitle("Next " + eventInfo.getEventTypeDescription());
			itemView.setDescription(eventInfo.getEventDesription());
			itemView.setBeginsIn(Formatter.friendlyTimeFormat(context, eventInfo.getTimeLeft(), false).toString());
			
			// Coming soon events go to the end, active ones keep their order at the top
			if (eventInfo.isComingSoon())
			{
				eventsView.addView(itemView, eventsView.getChildCount());
			}
			else
			{
				eventsView.addView(itemView, i);	
				i++;
			}
		}
	}
	
	@Override
	public void recycle()
	{
		Logging.d(TAG, "Recycling...");
		// Cleared so an onDismiss arriving after recycling notifies no one.
		dismissDialogListener = null;
		super.recycle();
	}

	
	public void setDataReady(Object data)
	{
		// The cast is unchecked: data must be a non-null list of EventInfo for the loop to run.
		List<EventInfo> list = (List<EventInfo>) data;
		setEventsData(list);
		super.displayData();
	}

	@Override
	public void onDismiss(DialogInterface dialog)
	{
		if (dismissDialogListener != null)
		{
			dismissDialogListener.dismissed();
		}
		
		super.onDismiss(dialog);
	}
	
	@Override
	public String getDialogName()
	{
		return "Events";
	}
}
